/*
 * Immutable description of an available app update: version, release tag, title, notes, and the
 * downloadable package's URL, file name and size, with value equality, hashing and a readable
 * dump.
 */
package app.account.api;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateInfo {

    public final String version;
    public final String tag;
    public final String title;
    public final String notes;
    public final String apkUrl;
    public final String apkName;
    public final long apkSize;

    public AppUpdateInfo(String version, String tag, String title, String notes, String apkUrl, String apkName, long apkSize) {
        // tag, title and notes must be non-null, while version, apkUrl and apkName are stored
        // unchecked.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.version = version;
        this.tag = tag;
        this.title = title;
        this.notes = notes;
        this.apkUrl = apkUrl;
        this.apkName = apkName;
        this.apkSize = apkSize;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUpdateInfo)) {
            return false;
        }
        AppUpdateInfo other = (AppUpdateInfo) obj;
        if (!Intrinsics.areEqual(version, other.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(tag, other.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(notes, other.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual(apkUrl, other.apkUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(apkName, other.apkName)) {
            return false;
        }
        if (apkSize != other.apkSize) {
            return false;
        }
        return true;
    }

    /**
     * Starts from version's hash times 31, folds in tag, title, notes, apkUrl and apkName with
     * multiplier 31, and adds apkSize's hash last. These are the same fields equals compares, so
     * equal updates hash alike.
     */
    public int hashCode() {
        return Long.hashCode(apkSize) + ((((((version == null ? 0 : version.hashCode()) * 31 + tag.hashCode()) * 31 + title.hashCode()) * 31 + notes.hashCode()) * 31 + (apkUrl == null ? 0 : apkUrl.hashCode())) * 31 + (apkName == null ? 0 : apkName.hashCode())) * 31;
    }

    /**
     * Produces AppUpdateInfo(version=..., tag=..., title=..., notes=..., apkUrl=..., apkName=...,
     * apkSize=...).
     */
    public String toString() {
        return "AppUpdateInfo(version=" + version + ", tag=" + tag + ", title=" + title + ", notes=" + notes + ", apkUrl=" + apkUrl + ", apkName=" + apkName + ", apkSize=" + apkSize + ")";
    }
}
