/*
 * Immutable record of one play as the API lists it: identity, text, media, author details,
 * counters, firmware, links and device tags. Besides value equality, hashing and a readable dump,
 * it derives two things: the relative path of the play's page and whether the play targets the
 * motion device. The list-valued fields are stored as Object and cast back to List, Collection or
 * Iterable when read. Tags and supported devices must therefore hold strings, because
 * isMotionDevice joins the tags and casts each device entry to String.
 */
package app.account.api;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core2.CanvasUtils;
import app.passport2.PlatformBridge;
import app.util2.Intrinsics;

import collections.CollectionUtils;

import outline.ApiPaths;

import strings.StringUtils;
import strings.StringUtils2;

public final class Play {

    public static final PlatformBridge DEFAULT_INSTANCE = new PlatformBridge(3);

    public final long id;
    public final String slug;
    public final String source;
    public final long revisionId;
    public final String title;
    public final String description;
    public final String instructions;
    public final String changelog;
    public final String category;
    public final String image;
    public final String thumbnail;
    /**
     * Holds the constructor's list argument, which getImages casts back to List.
     */
    public final Object images;
    public final String author;
    public final String authorAvatar;
    public final boolean authorOfficial;
    public final long authorId;
    public final String authorBio;
    public final long authorFollowers;
    public final long authorPlays;
    public final long views;
    public final long downloads;
    public final long hearts;
    public final long comments;
    public final long favorites;
    public final boolean liked;
    public final String publishedAt;
    public final Firmware firmware;
    public final String githubUrl;
    public final boolean isOfficial;
    /**
     * Filled from the constructor parameter named items.
     */
    public final Object tags;
    /**
     * Filled from the constructor parameter named keywords.
     */
    public final Object supportedDevices;
    public final boolean motionOnly;


    /**
     * Stores every argument by reference with no null checks. The parameters named list, items and
     * keywords fill images, tags and supportedDevices.
     */
    public Play(long id, String slug, String source, long revisionId, String title, String description,
                String instructions, String changelog, String category, String image, String thumbnail, List list,
                String author, String authorAvatar, boolean authorOfficial, long authorId, String authorBio,
                long authorFollowers, long authorPlays, long views, long downloads, long hearts, long comments, long favorites,
                boolean liked, String publishedAt, Firmware firmware, String githubUrl, boolean isOfficial, List items,
                List keywords, boolean motionOnly) {
        this.id = id;
        this.slug = slug;
        this.source = source;
        this.revisionId = revisionId;
        this.title = title;
        this.description = description;
        this.instructions = instructions;
        this.changelog = changelog;
        this.category = category;
        this.image = image;
        this.thumbnail = thumbnail;
        this.images = list;
        this.author = author;
        this.authorAvatar = authorAvatar;
        this.authorOfficial = authorOfficial;
        this.authorId = authorId;
        this.authorBio = authorBio;
        this.authorFollowers = authorFollowers;
        this.authorPlays = authorPlays;
        this.views = views;
        this.downloads = downloads;
        this.hearts = hearts;
        this.comments = comments;
        this.favorites = favorites;
        this.liked = liked;
        this.publishedAt = publishedAt;
        this.firmware = firmware;
        this.githubUrl = githubUrl;
        this.isOfficial = isOfficial;
        this.tags = items;
        this.supportedDevices = keywords;
        this.motionOnly = motionOnly;
    }

    public final List getImages() {
        return (List) this.images;
    }

    public final Firmware getFirmware() {
        return firmware;
    }

    /**
     * Community plays are addressed by numeric id and all others by slug. The path is built from
     * "/plays/", that key and a trailing "/", so a community play with id 42 passes the pieces
     * "/plays/", "42" and "/". Any source other than "community" is treated as official.
     */
    public final String getPlayPath() {
        return ApiPaths.concat("/plays/", (Intrinsics.areEqual(source, "community") ? "community" : "official").equals("community") ? String.valueOf(id) : slug, "/");
    }

    /**
     * Decides in three tiers. A set motionOnly flag alone answers true. Otherwise the device list
     * is searched, and the text search runs only if that list is empty or names no motion device.
     */
    public final boolean isMotionDevice() {
        boolean z2;
        boolean z3;
        if (!this.motionOnly) {
            // The device scan compares each entry with "p20" and "motion", passing true as the
            // third argument, and stops at the first hit.
            if (!((Collection) this.supportedDevices).isEmpty()) {
                Iterator it = ((Iterable) this.supportedDevices).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        z2 = false;
                        break;
                    }
                    String text = (String) it.next();
                    if (StringUtils2.equals(text, "p20", true) || StringUtils2.equals(text, "motion", true)) {
                        z2 = true;
                        break;
                    }
                }
                // A motion entry wins unless the list also names "p10" or "standard". So ["p20"]
                // gives true, while ["p20", "p10"] gives false without reaching the text search.
                if (z2) {
                    if (((Collection) this.supportedDevices).isEmpty()) {
                        return true;
                    }
                    Iterator it2 = ((Iterable) this.supportedDevices).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            z3 = false;
                            break;
                        }
                        String text2 = (String) it2.next();
                        if (StringUtils2.equals(text2, "p10", true) || StringUtils2.equals(text2, "standard", true)) {
                            z3 = true;
                            break;
                        }
                    }
                    if (!z3) {
                        return true;
                    }
                    return false;
                }
            }
            // As a fallback, the tags are joined with spaces and appended to title and
            // description. The whole text is then lowercased with Locale.ROOT, so the result does
            // not depend on the device language.
            String tagText = CollectionUtils.joinToString((Iterable) this.tags, " ", null, null, null, 62);
            Locale locale = java.util.Locale.ROOT;
            String searchText = (this.title + " " + this.description + " " + tagText).toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(searchText, "toLowerCase(...)");
            // Any of the Latin keywords or the two Chinese keywords anywhere in the text counts,
            // and they may match inside longer words. For example, a title of "Motion Race" with
            // an empty device list gives true.
            if (StringUtils.contains(searchText, "motion", false) || StringUtils.contains(searchText, "p-20", false) || StringUtils.contains(searchText, "p20", false) || StringUtils.contains(searchText, "体感", false) || StringUtils.contains(searchText, "陀螺仪", false)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Compares every field. The fields hashCode treats as nullable (image, thumbnail,
     * authorAvatar, firmware and githubUrl) go through areEqual; the rest are compared with equals
     * or ==.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Play)) return false;
        Play p = (Play) other;
        return this.id == p.id &&
                this.slug.equals(p.slug) &&
                this.source.equals(p.source) &&
                this.revisionId == p.revisionId &&
                this.title.equals(p.title) &&
                this.description.equals(p.description) &&
                this.instructions.equals(p.instructions) &&
                this.changelog.equals(p.changelog) &&
                this.category.equals(p.category) &&
                Intrinsics.areEqual(this.image, p.image) &&
                Intrinsics.areEqual(this.thumbnail, p.thumbnail) &&
                this.images.equals(p.images) &&
                this.author.equals(p.author) &&
                Intrinsics.areEqual(this.authorAvatar, p.authorAvatar) &&
                this.authorOfficial == p.authorOfficial &&
                this.authorId == p.authorId &&
                this.authorBio.equals(p.authorBio) &&
                this.authorFollowers == p.authorFollowers &&
                this.authorPlays == p.authorPlays &&
                this.views == p.views &&
                this.downloads == p.downloads &&
                this.hearts == p.hearts &&
                this.comments == p.comments &&
                this.favorites == p.favorites &&
                this.liked == p.liked &&
                this.publishedAt.equals(p.publishedAt) &&
                Intrinsics.areEqual(this.firmware, p.firmware) &&
                Intrinsics.areEqual(this.githubUrl, p.githubUrl) &&
                this.isOfficial == p.isOfficial &&
                this.tags.equals(p.tags) &&
                this.supportedDevices.equals(p.supportedDevices) &&
                this.motionOnly == p.motionOnly;
    }

    /**
     * Runs a 31-multiplier chain over the same fields equals compares, in declaration order, which
     * keeps the two consistent; a field added to one must be added to the other.
     */
    public int hashCode() {
        int h = Long.hashCode(id) * 31;

        h = ApiPaths.hashString(h, 31, slug);
        h = ApiPaths.hashString(h, 31, source);
        h = CanvasUtils.hashLong(h, 31, revisionId);
        h = ApiPaths.hashString(h, 31, title);
        h = ApiPaths.hashString(h, 31, description);
        h = ApiPaths.hashString(h, 31, instructions);
        h = ApiPaths.hashString(h, 31, changelog);
        h = ApiPaths.hashString(h, 31, category);

        // Nullable fields contribute 0 when absent, and the running value is then multiplied by 31
        // before the next field.
        String imageStr = this.image;
        h = (h + (imageStr == null ? 0 : imageStr.hashCode())) * 31;

        String thumbStr = this.thumbnail;
        h = (h + (thumbStr == null ? 0 : thumbStr.hashCode())) * 31;

        h = (h + images.hashCode()) * 31;

        h = ApiPaths.hashString(h, 31, author);

        String avatarStr = this.authorAvatar;
        h = (h + (avatarStr == null ? 0 : avatarStr.hashCode())) * 31;

        h = CanvasUtils.hashBoolean(h, 31, authorOfficial);
        h = CanvasUtils.hashLong(h, 31, authorId);
        h = ApiPaths.hashString(h, 31, authorBio);
        h = CanvasUtils.hashLong(h, 31, authorFollowers);
        h = CanvasUtils.hashLong(h, 31, authorPlays);
        h = CanvasUtils.hashLong(h, 31, views);
        h = CanvasUtils.hashLong(h, 31, downloads);
        h = CanvasUtils.hashLong(h, 31, hearts);
        h = CanvasUtils.hashLong(h, 31, comments);
        h = CanvasUtils.hashLong(h, 31, favorites);
        h = CanvasUtils.hashBoolean(h, 31, liked);
        h = ApiPaths.hashString(h, 31, publishedAt);

        Firmware fw = this.firmware;
        h = (h + (fw == null ? 0 : fw.hashCode())) * 31;

        String ghStr = this.githubUrl;
        h = (h + (ghStr == null ? 0 : ghStr.hashCode())) * 31;

        h = CanvasUtils.hashBoolean(h, 31, isOfficial);
        h = (h + tags.hashCode()) * 31;
        h = (h + supportedDevices.hashCode()) * 31;
        // The last field is added without a trailing multiply, which ends the chain.
        h = h + Boolean.hashCode(motionOnly);

        return h;
    }

    /**
     * Lists every field in declaration order in the form Play(id=..., slug=..., ...), with null
     * fields printed as null.
     */
    public String toString() {
        StringBuilder buf = new StringBuilder("Play(id=");
        buf.append(id);
        buf.append(", slug=");
        buf.append(slug);
        buf.append(", source=");
        buf.append(source);
        buf.append(", revisionId=");
        buf.append(revisionId);
        buf.append(", title=");
        buf.append(title);
        ApiPaths.appendAll(buf, ", description=", description, ", instructions=", instructions);
        ApiPaths.appendAll(buf, ", changelog=", changelog, ", category=", category);
        ApiPaths.appendAll(buf, ", image=", image, ", thumbnail=", thumbnail);
        return buf.append(", images=").append(images).append(", author=").append(author).append(", authorAvatar=").append(authorAvatar)
                .append(", authorOfficial=").append(authorOfficial).append(", authorId=").append(authorId).append(", authorBio=").append(authorBio)
                .append(", authorFollowers=").append(authorFollowers).append(", authorPlays=").append(authorPlays).append(", views=").append(views)
                .append(", downloads=").append(downloads).append(", hearts=").append(hearts).append(", comments=").append(comments)
                .append(", favorites=").append(favorites).append(", liked=").append(liked).append(", publishedAt=").append(publishedAt)
                .append(", firmware=").append(firmware).append(", githubUrl=").append(githubUrl).append(", isOfficial=").append(isOfficial)
                .append(", tags=").append(tags).append(", supportedDevices=").append(supportedDevices).append(", motionOnly=").append(motionOnly)
                .append(")").toString();
    }
}
