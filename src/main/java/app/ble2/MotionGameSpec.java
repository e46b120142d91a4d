/*
 * Holds one motion game's fixed description: its id, page and cover paths, paired Chinese and
 * English texts, a size label and a local-package flag. buildUrl turns the page path into an
 * address under a given API origin, and localizedTitle hands both titles to LocalizedStrings,
 * which chooses one. equals, hashCode and toString all cover the same thirteen fields in
 * declaration order.
 */
package app.ble2;

import core.LocalizedStrings;

import kotlin.jvm.internal.Intrinsics;

import q.u_2;

import support.ApiPaths;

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
        // The origin first goes through ua.j_2.P with '/', then is joined with /motion-games/ and
        // the page path; for the badminton entry that page path is badminton/index.html.
        return ApiPaths.join(ua.j_2.P(apiOrigin, '/'), "/motion-games/", this.pagePath);
    }

    public final String localizedTitle() {
        return LocalizedStrings.localize(this.titleZh, this.titleEn);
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
        int hash = ApiPaths.mixHash(ApiPaths.mixHash(ApiPaths.mixHash(ApiPaths.mixHash(ApiPaths.mixHash(ApiPaths.mixHash(ApiPaths.mixHash(ApiPaths.mixHash(ApiPaths.mixHash(ApiPaths.mixHash(ApiPaths.mixHash(this.id.hashCode() * 31, 31, this.pagePath), 31, this.coverPath), 31, this.titleZh), 31, this.titleEn), 31, this.badgeZh), 31, this.badgeEn), 31, this.descZh), 31, this.descEn), 31, this.ctaZh), 31, this.ctaEn), 31, this.estimatedSizeLabel);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the local flag only shifts
        // the final sum.
        return hash + Boolean.hashCode(this.isLocalPackage);
    }

    @Override
    public final String toString() {
        StringBuilder sb = u_2.f("MotionGameSpec(id=", this.id, ", pagePath=", this.pagePath, ", coverPath=");
        // Each appendField call supplies the value for the label the previous call ended with,
        // then adds the next label and value and ends on another label.
        ApiPaths.appendField(sb, this.coverPath, ", titleZh=", this.titleZh, ", titleEn=");
        ApiPaths.appendField(sb, this.titleEn, ", badgeZh=", this.badgeZh, ", badgeEn=");
        ApiPaths.appendField(sb, this.badgeEn, ", descZh=", this.descZh, ", descEn=");
        ApiPaths.appendField(sb, this.descEn, ", ctaZh=", this.ctaZh, ", ctaEn=");
        ApiPaths.appendField(sb, this.ctaEn, ", estimatedSizeLabel=", this.estimatedSizeLabel, ", isLocalPackage=");
        sb.append(this.isLocalPackage);
        sb.append(")");
        return sb.toString();
    }
}
