/*
 * Holds one immutable snapshot of a profile being edited: name, title, intro, the traeAvatar
 * string, avatar PNG bytes with a preview bitmap, full-screen JPEG bytes with a preview bitmap,
 * and three flags marking which parts changed. Nothing is changed in place. copy builds a new
 * instance, taking each field from the arguments or, where its mask bit is set, from the source
 * draft. getDirtySections turns the set flags into localized section labels, and equals, hashCode
 * and toString cover all eleven fields in declaration order.
 */
package app.passport;

import android.graphics.Bitmap;

import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import builders.JsBuilder;
import common.ApiPaths;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class Draft {
    public final String name;
    public final String title;
    public final String intro;
    public final String traeAvatar;
    public final byte[] avatarPng;
    public final Bitmap avatarPreview;
    public final byte[] fullscreenJpeg;
    public final Bitmap fullscreenPreview;
    public final boolean infoDirty;
    public final boolean avatarDirty;
    public final boolean imageDirty;

    // The mask selects which arguments fall back to their defaults.
    public Draft(String name, int defaultsMask) {
        // Bit 1 empties the name. When bit 4 is clear, intro gets a fixed built-in text, and when
        // it is set, intro is empty. Bit 2 is never read. Title always starts empty, and
        // traeAvatar is whatever z9.m_2.q returns for AccountState.AVATAR_NAMES. All four image
        // fields start null and all flags false. Example: mask 5 gives an empty name and an empty
        // intro, while mask 0 keeps the name and uses the built-in intro.
        this((defaultsMask & 1) != 0 ? "" : name, "",
                (defaultsMask & 4) == 0 ? "\u63a2\u7d22 AI \u7684\u65e0\u9650\u53ef\u80fd" : "",
                (String) z9.m_2.q(AccountState.AVATAR_NAMES), null, null, null, null, false, false, false);
    }

    // Each set bit in the mask keeps the value from the source draft instead of the argument.
    public static Draft copy(Draft source, String name, String title, String intro, String traeAvatar,
            byte[] avatarPng, Bitmap avatarPreview, byte[] fullscreenJpeg, Bitmap fullscreenPreview,
            boolean infoDirty, boolean avatarDirty, boolean imageDirty, int mask) {
        // Bits 0x1 through 0x400 map to the eleven fields in declaration order. Example: mask
        // 0x301 keeps source.name, source.infoDirty and source.avatarDirty and takes the other
        // eight fields from the arguments. Mask 0x7FF ignores every argument and yields a
        // field-for-field copy.
        String newName = (mask & 1) != 0 ? source.name : name;
        String newTitle = (mask & 2) != 0 ? source.title : title;
        String newIntro = (mask & 4) != 0 ? source.intro : intro;
        String newTraeAvatar;
        if ((mask & 8) != 0) {
            newTraeAvatar = source.traeAvatar;
        } else {
            newTraeAvatar = traeAvatar;
        }
        byte[] newAvatarPng = (mask & 0x10) != 0 ? source.avatarPng : avatarPng;
        Bitmap newAvatarPreview = (mask & 0x20) != 0 ? source.avatarPreview : avatarPreview;
        byte[] newFullscreenJpeg = (mask & 0x40) != 0 ? source.fullscreenJpeg : fullscreenJpeg;
        Bitmap newFullscreenPreview = (mask & 0x80) != 0 ? source.fullscreenPreview : fullscreenPreview;
        boolean newInfoDirty = (mask & 0x100) != 0 ? source.infoDirty : infoDirty;
        boolean newAvatarDirty = (mask & 0x200) != 0 ? source.avatarDirty : avatarDirty;
        boolean newImageDirty = (mask & 0x400) != 0 ? source.imageDirty : imageDirty;
        source.getClass();
        // The chosen strings are checked before construction, so a null string argument throws
        // only when its mask bit is clear. The constructor then checks them again.
        Intrinsics.checkNotNullParameter(newName, "name");
        Intrinsics.checkNotNullParameter(newTitle, "title");
        Intrinsics.checkNotNullParameter(newIntro, "intro");
        Intrinsics.checkNotNullParameter(newTraeAvatar, "traeAvatar");
        return new Draft(newName, newTitle, newIntro, newTraeAvatar, newAvatarPng, newAvatarPreview,
                newFullscreenJpeg, newFullscreenPreview, newInfoDirty, newAvatarDirty, newImageDirty);
    }

    public final boolean getAvatarDirty() {
        return avatarDirty;
    }

    public final boolean getImageDirty() {
        return imageDirty;
    }

    public final boolean getInfoDirty() {
        return infoDirty;
    }

    public final String getIntro() {
        return intro;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Draft)) {
            return false;
        }
        Draft other = (Draft) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(intro, other.intro)) {
            return false;
        }
        if (!Intrinsics.areEqual(traeAvatar, other.traeAvatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(avatarPng, other.avatarPng)) {
            return false;
        }
        if (!Intrinsics.areEqual(avatarPreview, other.avatarPreview)) {
            return false;
        }
        if (!Intrinsics.areEqual(fullscreenJpeg, other.fullscreenJpeg)) {
            return false;
        }
        if (!Intrinsics.areEqual(fullscreenPreview, other.fullscreenPreview)) {
            return false;
        }
        if (infoDirty != other.infoDirty) {
            return false;
        }
        if (avatarDirty != other.avatarDirty) {
            return false;
        }
        return imageDirty == other.imageDirty;
    }

    public final String getName() {
        return name;
    }

    /**
     * Each localized label is fetched even when its flag is clear, and a clear flag puts null in
     * that slot. The array handed to z9.l_2.E always has three entries in the order profile,
     * avatar, full-screen picture. For example, with only avatarDirty set it is {null, avatar
     * label, null}.
     */
    public final ArrayList getDirtySections() {
        String profile = LocalizedStrings.text("\u4e2a\u4eba\u4fe1\u606f", "Profile");
        String profileEntry = !infoDirty ? null : profile;
        String avatar = LocalizedStrings.text("\u5934\u50cf", "Avatar");
        String avatarEntry = !avatarDirty ? null : avatar;
        String picture = LocalizedStrings.text("\u5168\u5c4f\u56fe\u7247", "Full-screen picture");
        return z9.l_2.E(new String[]{profileEntry, avatarEntry, imageDirty ? picture : null});
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier pattern. The four strings are folded in order through
        // ApiPaths.hashString, and each nullable image field adds 0 when null. The byte arrays add
        // their content hash from Arrays.hashCode. The three flags come last, and the final one is
        // added without a further multiply.
        int textHash = ApiPaths.hashString(
                ApiPaths.hashString(ApiPaths.hashString(name.hashCode() * 31, 31, title), 31, this.intro), 31,
                this.traeAvatar);
        byte[] avatarPng = this.avatarPng;
        int afterAvatarPng = (textHash + (avatarPng == null ? 0 : Arrays.hashCode(avatarPng))) * 31;
        Bitmap avatarPreview = this.avatarPreview;
        int afterAvatarPreview = (afterAvatarPng + (avatarPreview == null ? 0 : avatarPreview.hashCode())) * 31;
        byte[] fullscreenJpeg = this.fullscreenJpeg;
        int afterFullscreenJpeg = (afterAvatarPreview
                + (fullscreenJpeg == null ? 0 : Arrays.hashCode(fullscreenJpeg))) * 31;
        Bitmap fullscreenPreview = this.fullscreenPreview;
        int withFlags = CanvasUtils.hashBoolean(
                CanvasUtils.hashBoolean(
                        (afterFullscreenJpeg + (fullscreenPreview != null ? fullscreenPreview.hashCode() : 0)) * 31,
                        31, this.infoDirty),
                31, avatarDirty);
        return Boolean.hashCode(imageDirty) + withFlags;
    }

    @Override
    public final String toString() {
        // The byte arrays go through Arrays.toString, so their contents appear as a bracketed list
        // of numbers, while the bitmaps use their own toString. The whole text is built in one
        // StringBuilder, begun by JsBuilder.startBuilder and extended by ApiPaths.appendPairs.
        String avatarPngText = Arrays.toString(avatarPng);
        String fullscreenJpegText = Arrays.toString(fullscreenJpeg);
        StringBuilder builder = JsBuilder.startBuilder("Draft(name=", name, ", title=", title, ", intro=");
        ApiPaths.appendPairs(builder, intro, ", traeAvatar=", traeAvatar, ", avatarPng=");
        return builder.append(avatarPngText).append(", avatarPreview=").append(avatarPreview)
                .append(", fullscreenJpeg=").append(fullscreenJpegText)
                .append(", fullscreenPreview=").append(fullscreenPreview).append(", infoDirty=").append(infoDirty)
                .append(", avatarDirty=").append(avatarDirty).append(", imageDirty=").append(imageDirty).append(")")
                .toString();
    }

    public Draft(String name, String title, String intro, String traeAvatar, byte[] avatarPng, Bitmap avatarPreview,
            byte[] fullscreenJpeg, Bitmap fullscreenPreview, boolean infoDirty, boolean avatarDirty,
            boolean imageDirty) {
        // Only the four strings are checked, and a null one throws; the image fields may be null.
        // Arrays and bitmaps are stored as passed, so a caller that later writes into an array
        // changes this draft as well.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(intro, "intro");
        Intrinsics.checkNotNullParameter(traeAvatar, "traeAvatar");
        this.name = name;
        this.title = title;
        this.intro = intro;
        this.traeAvatar = traeAvatar;
        this.avatarPng = avatarPng;
        this.avatarPreview = avatarPreview;
        this.fullscreenJpeg = fullscreenJpeg;
        this.fullscreenPreview = fullscreenPreview;
        this.infoDirty = infoDirty;
        this.avatarDirty = avatarDirty;
        this.imageDirty = imageDirty;
    }
}
