/*
 * Immutable snapshot of named text settings and two image byte arrays, with value-style equals,
 * hashCode and toString; any field may be null.
 */
package app.device2;

import java.util.Arrays;

import helpers.ApiPaths;

import kotlin.jvm.internal.Intrinsics;

import strings.JsBuilder;

public final class SyncedState {
    /**
     * The constructor keeps the passed arrays themselves, so later changes to those arrays show
     * through this snapshot.
     */
    public final byte[] avatar;
    /**
     * sleepMin, volume and score are kept as strings, not numbers, so equality is textual: "5" and
     * "05" differ.
     */
    public final String intro;
    public final byte[] fullscreen;
    public final String name;
    public final String score;
    public final String sleepMin;
    public final String title;
    public final String traeAvatar;
    public final String volume;

    /**
     * Stores each argument by reference without validation; null is accepted for every field.
     */
    public SyncedState(String name, String title, String intro, String sleepMin, String volume, String score, String traeAvatar, byte[] avatar, byte[] fullscreen) {
        this.name = name;
        this.title = title;
        this.intro = intro;
        this.sleepMin = sleepMin;
        this.volume = volume;
        this.score = score;
        this.traeAvatar = traeAvatar;
        this.avatar = avatar;
        this.fullscreen = fullscreen;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncedState)) {
            return false;
        }
        SyncedState syncedState = (SyncedState) obj;
        // All nine fields must match, each comparison null-safe through Intrinsics.areEqual.
        return Intrinsics.areEqual(this.name, syncedState.name) && Intrinsics.areEqual(this.title, syncedState.title) && Intrinsics.areEqual(this.intro, syncedState.intro) && Intrinsics.areEqual(this.sleepMin, syncedState.sleepMin) && Intrinsics.areEqual(this.volume, syncedState.volume) && Intrinsics.areEqual(this.score, syncedState.score) && Intrinsics.areEqual(this.traeAvatar, syncedState.traeAvatar) && Intrinsics.areEqual(this.avatar, syncedState.avatar) && Intrinsics.areEqual(this.fullscreen, syncedState.fullscreen);
    }

    /**
     * Classic 31-multiplier chain over all fields in declaration order. A null field adds 0, and
     * the byte arrays are hashed by content through Arrays.hashCode.
     */
    public final int hashCode() {
        String str = this.name;
        // If every field is null the result is 0.
        int nullHash = 0;
        int afterName = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.title;
        int afterTitle = (afterName + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.intro;
        int afterIntro = (afterTitle + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.sleepMin;
        int afterSleepMin = (afterIntro + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.volume;
        int afterVolume = (afterSleepMin + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.score;
        int afterScore = (afterVolume + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.traeAvatar;
        int afterTraeAvatar = (afterScore + (str7 == null ? 0 : str7.hashCode())) * 31;
        byte[] bArr = this.avatar;
        int afterAvatar = (afterTraeAvatar + (bArr == null ? 0 : Arrays.hashCode(bArr))) * 31;
        byte[] bArr2 = this.fullscreen;
        return afterAvatar + (bArr2 != null ? Arrays.hashCode(bArr2) : nullHash);
    }

    /**
     * Labels the text "Synced(" and prints each array as its element list, or "null", so large
     * images produce very long output.
     */
    public final String toString() {
        String avatarText = Arrays.toString(this.avatar);
        String fullscreenText = Arrays.toString(this.fullscreen);
        StringBuilder builder = JsBuilder.builderOf("Synced(name=", this.name, ", title=", this.title, ", intro=");
        ApiPaths.appendAll(builder, this.intro, ", sleepMin=", this.sleepMin, ", volume=");
        ApiPaths.appendAll(builder, this.volume, ", score=", this.score, ", traeAvatar=");
        ApiPaths.appendAll(builder, this.traeAvatar, ", avatar=", avatarText, ", fullscreen=");
        return ApiPaths.finish(builder, fullscreenText, ")");
    }
}
