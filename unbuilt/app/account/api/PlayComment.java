/*
 * Immutable record of one comment on a play: its text, optional rating, moderation status, author
 * details, creation time, optional parent id, author, pin and delete flags, like count and liked
 * flag, plus lists of images and replies. copy$default produces a new comment with only the like
 * count, liked flag or reply list replaced, passing every other field on from the source.
 * isPending reads the status alone. equals and hashCode cover all sixteen fields in declaration
 * order, and toString prints them all.
 */
package app.account.api;

import java.util.ArrayList;
import java.util.List;

import app.common.ApiPaths;
import app.core2.CanvasUtils;
import app.util2.k_2;

public final class PlayComment {
    public final long commentId;
    public final String body;
    /**
     * Nullable: equals passes it to k_2.a, and hashCode adds 0 when it is null.
     */
    public final Integer rating;
    public final String status;
    public final long authorId;
    public final String authorName;
    public final String avatarUrl;
    public final String createdAt;
    /**
     * Nullable like rating; a null parentId adds 0 to the hash.
     */
    public final Long parentId;
    public final boolean isAuthor;
    public final boolean isPinned;
    public final boolean canDelete;
    public final long likes;
    public final boolean liked;
    /**
     * Must be non-null along with replies, because hashCode calls hashCode on both lists without a
     * null guard.
     */
    public final List images;
    public final List replies;

    public PlayComment(long commentId, String body, Integer rating, String status, long authorId, String authorName, String avatarUrl, String createdAt, Long parentId, boolean isAuthor, boolean isPinned, boolean canDelete, long likes, boolean liked, List images, List replies) {
        this.commentId = commentId;
        this.body = body;
        this.rating = rating;
        this.status = status;
        this.authorId = authorId;
        this.authorName = authorName;
        this.avatarUrl = avatarUrl;
        this.createdAt = createdAt;
        this.parentId = parentId;
        this.isAuthor = isAuthor;
        this.isPinned = isPinned;
        this.canDelete = canDelete;
        this.likes = likes;
        this.liked = liked;
        this.images = images;
        this.replies = replies;
    }

    // Only likes, liked and replies can be replaced; a set bit in mask keeps the comment's own value.
    public static PlayComment copy$default(PlayComment playComment, long likes, boolean liked, ArrayList replies, int mask) {
        long commentId = playComment.commentId;
        String body = playComment.body;
        Integer rating = playComment.rating;
        String status = playComment.status;
        long authorId = playComment.authorId;
        String authorName = playComment.authorName;
        String avatarUrl = playComment.avatarUrl;
        String createdAt = playComment.createdAt;
        Long parentId = playComment.parentId;
        boolean isAuthor = playComment.isAuthor;
        boolean isPinned = playComment.isPinned;
        boolean canDelete = playComment.canDelete;
        long newLikes = (mask & 4096) != 0 ? playComment.likes : likes;
        boolean newLiked = (mask & 8192) != 0 ? playComment.liked : liked;
        List images = playComment.images;
        List newReplies = (mask & 32768) != 0 ? playComment.replies : replies;
        playComment.getClass();
        return new PlayComment(commentId, body, rating, status, authorId, authorName, avatarUrl, createdAt, parentId, isAuthor, isPinned, canDelete, newLikes, newLiked, images, newReplies);
    }

    /**
     * Decided by status alone; likes, replies and the flags play no part.
     */
    public final boolean isPending() {
        return k_2.a(this.status, "pending");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayComment)) {
            return false;
        }
        PlayComment playComment = (PlayComment) obj;
        // Checks run in declaration order and stop at the first difference.
        if (this.commentId != playComment.commentId || !k_2.a(this.body, playComment.body) || !k_2.a(this.rating, playComment.rating) || !k_2.a(this.status, playComment.status) || this.authorId != playComment.authorId || !k_2.a(this.authorName, playComment.authorName) || !k_2.a(this.avatarUrl, playComment.avatarUrl) || !k_2.a(this.createdAt, playComment.createdAt) || !k_2.a(this.parentId, playComment.parentId) || this.isAuthor != playComment.isAuthor || this.isPinned != playComment.isPinned || this.canDelete != playComment.canDelete || this.likes != playComment.likes || this.liked != playComment.liked || !k_2.a(this.images, playComment.images) || !k_2.a(this.replies, playComment.replies)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a factor of 31 in the same order equals checks them; a null
        // rating or avatarUrl adds 0.
        int bodyHash = ApiPaths.mixString(Long.hashCode(this.commentId) * 31, 31, this.body);
        Integer ratingValue = this.rating;
        int authorHash = ApiPaths.mixString(CanvasUtils.mixLong(ApiPaths.mixString((bodyHash + (ratingValue == null ? 0 : ratingValue.hashCode())) * 31, 31, this.status), 31, this.authorId), 31, this.authorName);
        String avatar = this.avatarUrl;
        int createdHash = ApiPaths.mixString((authorHash + (avatar == null ? 0 : avatar.hashCode())) * 31, 31, this.createdAt);
        Long parent = this.parentId;
        int flagsHash = CanvasUtils.mixBoolean(CanvasUtils.mixLong(CanvasUtils.mixBoolean(CanvasUtils.mixBoolean(CanvasUtils.mixBoolean((createdHash + (parent != null ? parent.hashCode() : 0)) * 31, 31, this.isAuthor), 31, this.isPinned), 31, this.canDelete), 31, this.likes), 31, this.liked);
        // images is added before the final multiply by 31, and replies is added last.
        return this.replies.hashCode() + ((this.images.hashCode() + flagsHash) * 31);
    }

    @Override
    public final String toString() {
        // The id is labelled "id=" rather than the field name; the authorName, avatarUrl and
        // createdAt labels in between go through ApiPaths.appendParts.
        StringBuilder sb = new StringBuilder("PlayComment(id=");
        sb.append(this.commentId);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", authorId=");
        sb.append(this.authorId);
        sb.append(", authorName=");
        ApiPaths.appendParts(sb, this.authorName, ", avatarUrl=", this.avatarUrl, ", createdAt=");
        sb.append(this.createdAt);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", isAuthor=");
        sb.append(this.isAuthor);
        sb.append(", isPinned=");
        sb.append(this.isPinned);
        sb.append(", canDelete=");
        sb.append(this.canDelete);
        sb.append(", likes=");
        sb.append(this.likes);
        sb.append(", liked=");
        sb.append(this.liked);
        sb.append(", images=");
        sb.append(this.images);
        sb.append(", replies=");
        sb.append(this.replies);
        sb.append(")");
        return sb.toString();
    }
}
