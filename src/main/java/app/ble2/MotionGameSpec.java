/*
 * Holds one motion game's fixed description: its id, page and cover paths, paired Chinese and
 * English texts, a size label and a local-package flag. buildUrl turns the page path into an
 * address under a given API origin, and localizedTitle hands both titles to tr, which
 * chooses one. equals, hashCode and toString all cover the same thirteen fields in
 * declaration order.
 */
package app.ble2;

import cn.dradarex.aipassport.core.TrKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class MotionGameSpec {
    public final String id;
    public final String pagePath;
    public final String coverPath;
    public final String titleZh;
    public final String titleEn;
    public final String badgeZh;
    public final String badgeEn;
    public final String descZh;
    public final String descEn;
    public final String ctaZh;
    public final String ctaEn;
    public final String estimatedSizeLabel;
    public final boolean isLocalPackage;

    /**
     * Only id, pagePath and coverPath are checked for null; the text fields and the size label may
     * be null.
     */
    public MotionGameSpec(String id, String pagePath, String coverPath, String titleZh, String titleEn, String badgeZh, String badgeEn, String descZh, String descEn, String ctaZh, String ctaEn, String estimatedSizeLabel, boolean isLocalPackage) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(pagePath, "pagePath");
        Intrinsics.checkNotNullParameter(coverPath, "coverPath");
        this.id = id;
        this.pagePath = pagePath;
        this.coverPath = coverPath;
        this.titleZh = titleZh;
        this.titleEn = titleEn;
        this.badgeZh = badgeZh;
        this.badgeEn = badgeEn;
        this.descZh = descZh;
        this.descEn = descEn;
        this.ctaZh = ctaZh;
        this.ctaEn = ctaEn;
        this.estimatedSizeLabel = estimatedSizeLabel;
        this.isLocalPackage = isLocalPackage;
    }

    public final String buildUrl(String apiOrigin) {
        Intrinsics.checkNotNullParameter(apiOrigin, "apiOrigin");
        // The origin first loses its trailing '/' characters, then is joined with /motion-games/ and
        // the page path; for the badminton entry that page path is badminton/index.html.
        return StringsKt.trimEnd(apiOrigin, '/') + "/motion-games/" + this.pagePath;
    }

    public final String localizedTitle() {
        return TrKt.tr(this.titleZh, this.titleEn);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Each field is compared with Intrinsics.areEqual, which treats two nulls as equal, so
            // specs with the same missing texts still match.
            return (obj instanceof MotionGameSpec) && Intrinsics.areEqual(this.id, ((MotionGameSpec) obj).id) && Intrinsics.areEqual(this.pagePath, ((MotionGameSpec) obj).pagePath) && Intrinsics.areEqual(this.coverPath, ((MotionGameSpec) obj).coverPath) && Intrinsics.areEqual(this.titleZh, ((MotionGameSpec) obj).titleZh) && Intrinsics.areEqual(this.titleEn, ((MotionGameSpec) obj).titleEn) && Intrinsics.areEqual(this.badgeZh, ((MotionGameSpec) obj).badgeZh) && Intrinsics.areEqual(this.badgeEn, ((MotionGameSpec) obj).badgeEn) && Intrinsics.areEqual(this.descZh, ((MotionGameSpec) obj).descZh) && Intrinsics.areEqual(this.descEn, ((MotionGameSpec) obj).descEn) && Intrinsics.areEqual(this.ctaZh, ((MotionGameSpec) obj).ctaZh) && Intrinsics.areEqual(this.ctaEn, ((MotionGameSpec) obj).ctaEn) && Intrinsics.areEqual(this.estimatedSizeLabel, ((MotionGameSpec) obj).estimatedSizeLabel) && this.isLocalPackage == ((MotionGameSpec) obj).isLocalPackage;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash times 31 and folds in each later string field with factor 31; a
        // field added to equals must also be added here so that equal specs keep hashing alike.
        int hash = (((((((((((this.id.hashCode() * 31 + Objects.hashCode(this.pagePath)) * 31 + Objects.hashCode(this.coverPath)) * 31 + Objects.hashCode(this.titleZh)) * 31 + Objects.hashCode(this.titleEn)) * 31 + Objects.hashCode(this.badgeZh)) * 31 + Objects.hashCode(this.badgeEn)) * 31 + Objects.hashCode(this.descZh)) * 31 + Objects.hashCode(this.descEn)) * 31 + Objects.hashCode(this.ctaZh)) * 31 + Objects.hashCode(this.ctaEn)) * 31 + Objects.hashCode(this.estimatedSizeLabel)) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the local flag only shifts
        // the final sum.
        return hash + Boolean.hashCode(this.isLocalPackage);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MotionGameSpec(id=").append(this.id).append(", pagePath=").append(this.pagePath).append(", coverPath=");
        // Each line supplies the value for the label the previous line ended with,
        // then adds the next label and value and ends on another label.
        sb.append(this.coverPath).append(", titleZh=").append(this.titleZh).append(", titleEn=");
        sb.append(this.titleEn).append(", badgeZh=").append(this.badgeZh).append(", badgeEn=");
        sb.append(this.badgeEn).append(", descZh=").append(this.descZh).append(", descEn=");
        sb.append(this.descEn).append(", ctaZh=").append(this.ctaZh).append(", ctaEn=");
        sb.append(this.ctaEn).append(", estimatedSizeLabel=").append(this.estimatedSizeLabel).append(", isLocalPackage=");
        sb.append(this.isLocalPackage);
        sb.append(")");
        return sb.toString();
    }
}
