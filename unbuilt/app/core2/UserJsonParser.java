/*
 * Builds a CreatorProfile from a user JSON object and tests whether a point lies inside Bounds,
 * counting the edges as inside.
 */
package app.core2;

import app.account.api.CreatorProfile;
import functions.Callback;
import geometry.Bounds;
import app.util2.Intrinsics;
import org.json.JSONObject;
import strings.StringUtils;

public abstract class UserJsonParser {
  /**
   * All four edges are inclusive, so a point exactly on bounds.right or bounds.top returns true.
   */
  public static final boolean containsPoint(Bounds bounds, float x, float y) {
    return x <= bounds.right && bounds.left <= x && y <= bounds.bottom && bounds.top <= y;
  }

  public static CreatorProfile parseUser(JSONObject jsonObject, Callback callback) {
    Object name = jsonObject.optString("name");
    // optString returns an empty string for a missing key, so an absent or blank name falls back
    // to the LocalizedStrings creator label.
    Object displayName = StringUtils.isBlank((String) name) ? LocalizedStrings.get("社区创作者", "Creator") : name;
    String url = jsonObject.optString("url");
    Intrinsics.checkNotNullExpressionValue(url, "optString(...)");
    String avatarUrl = JsonUtils.optNonBlankString(jsonObject, "avatarUrl");
    // Only a non-null avatarUrl goes through the callback; missing numeric and boolean keys become
    // 0 or false.
    return new CreatorProfile(jsonObject.optLong("id"), (String) displayName, jsonObject.optBoolean("isOfficial"), JsonUtils.optNullableString(jsonObject, "bio"), url, avatarUrl != null ? (String) callback.invoke(avatarUrl) : null, jsonObject.optLong("followers"), jsonObject.optBoolean("following"), jsonObject.optInt("publishedProjects"));
  }
}
