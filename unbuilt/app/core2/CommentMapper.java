/*
 * Turns a JSON comment object into a PlayComment, recursing into its replies, and copies a
 * TextFieldValue into an ExtractedText for input method use. parseComment reads every field with
 * opt methods, so missing keys yield 0, false or empty strings rather than errors. It validates
 * the rating and parent id, and every avatar and media URL is passed through the callback's g
 * before being stored.
 */
package app.core2;

import android.view.inputmethod.ExtractedText;

import java.util.ArrayList;

import app.account.api.CommentImage;
import app.account.api.PlayComment;
import la.Callback;
import app.util2.Intrinsics;
import u3.TextRange;
import ua.StringUtils;
import z3.TextFieldValue;
import z9.CollectionUtils2;

import org.json.JSONObject;

public abstract class CommentMapper {

    public static PlayComment parseComment(JSONObject json, Callback callback) {
        Intrinsics.f(json, "o");
        long id = json.optLong("id");
        String body = json.optString("body");
        Intrinsics.e(body, "optString(...)");
        Integer rating;
        // isNull is also true for an absent key, so a missing, null or out-of-range rating ends up
        // null; 3 is kept, while 0 and 6 are not.
        if (!json.isNull("rating")) {
            int ratingValue = json.optInt("rating");
            rating = ratingValue;
            // Only ratings from 1 to 5 are kept
            if (1 > ratingValue || ratingValue >= 6) {
                rating = null;
            }
        } else {
            rating = null;
        }

        String status = json.optString("status", "approved");
        Intrinsics.e(status, "optString(...)");
        long creatorId = json.optLong("creatorId");
        String authorName = json.optString("authorName");
        // When StringUtils.y accepts the raw name, a localized user label is used instead.
        String author = StringUtils.y(authorName) ? LocalizedStrings.pick("用户", "User") : authorName;

        String avatarUrl = JsonUtils.optStringOrNull(json, "avatarUrl");
        String avatar = avatarUrl != null ? (String) callback.g(avatarUrl) : null;

        String createdAt = json.optString("createdAt");
        Intrinsics.e(createdAt, "optString(...)");
        Long parentId;
        if (!json.isNull("parentCommentId")) {
            long parentValue = json.optLong("parentCommentId");
            parentId = parentValue;
            // A non-positive parent is treated as no parent: 0 or -1 becomes null, while 42 stays
            // 42.
            if (parentValue <= 0L) {
                parentId = null;
            }
        } else {
            parentId = null;
        }
        boolean isAuthor = json.optBoolean("isAuthor");
        boolean isPinned = json.optBoolean("isPinned");
        boolean canDelete = json.optBoolean("canDelete");
        long likes = json.optLong("likes");
        boolean liked = json.optBoolean("liked");

        Iterable mediaItems = JsonUtils.objects(json.optJSONArray("media"));
        ArrayList media = new ArrayList();
        for (JSONObject item : (Iterable<JSONObject>) mediaItems) {
            String url = JsonUtils.optStringOrNull(item, "url");
            CommentImage commentImage = null;
            // Media items without a url are dropped, and a missing name becomes an empty string.
            if (url != null) {
                String name = item.optString("name");
                Intrinsics.e(name, "optString(...)");
                commentImage = new CommentImage(name, (String) callback.g(url));
            }
            if (commentImage != null) {
                media.add(commentImage);
            }
        }

        Iterable replyItems = JsonUtils.objects(json.optJSONArray("replies"));
        ArrayList replies = new ArrayList(CollectionUtils2.j(replyItems, 10));
        for (JSONObject reply : (Iterable<JSONObject>) replyItems) {
            // Replies are parsed with the same callback, so nesting depth follows the JSON and
            // each reply's URLs are mapped too.
            replies.add(parseComment(reply, callback));
        }
        return new PlayComment(id, body, rating, status, creatorId, author, avatar, createdAt, parentId, isAuthor, isPinned, canDelete, likes, liked, media, replies);
    }


    public static final ExtractedText toExtractedText(TextFieldValue value) {
        ExtractedText extractedText = new ExtractedText();
        String text = value.a.L;
        extractedText.text = text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        // A partialStartOffset of -1 tells the input method that the whole text is being reported,
        // not a changed range.
        extractedText.partialStartOffset = -1;
        // The selection is packed in one long, and its start and end are unpacked through
        // TextRange.
        long selection = value.b;
        extractedText.selectionStart = TextRange.e(selection);
        extractedText.selectionEnd = TextRange.d(selection);
        // 1 marks single-line text (no newline present)
        extractedText.flags = !StringUtils.p(value.a.L, '\n') ? 1 : 0;
        return extractedText;
    }
}
