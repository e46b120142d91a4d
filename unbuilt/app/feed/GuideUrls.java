/*
 * Holds fixed lists of agent tool names and sample play titles in two languages, and builds the
 * agent play guide URL from a site base.
 */
package app.feed;

import java.util.List;

import app.core2.CanvasUtils;

public abstract class GuideUrls {
    public static final List toolNames = z9.n_2.f(new String[]{"TRAE", "Codex", "Claude Code", "WorkBuddy", "Cursor"});
    public static final List chineseTitles = z9.n_2.f(new String[]{"敲木鱼", "番茄钟", "电子宠物", "桌面时钟"});
    /**
     * Same length and order as chineseTitles, four entries each.
     */
    public static final List englishTitles = z9.n_2.f(new String[]{"Wooden Fish", "Pomodoro Timer", "Pocket Pet", "Desk Clock"});

    // English guides live under /en, except on .com sites.
    public static String guideUrl(String siteUrl, boolean english) {
        String trimmed = ua.j_2.P(siteUrl, '/');
        // A base that ua.q_2.f matches against ".com" gets the unprefixed path even when english
        // is true.
        if (!english || ua.q_2.f(trimmed, ".com", false)) {
            return CanvasUtils.concat(trimmed, "/guides/create-a-play-with-agent/");
        }
        return trimmed.concat("/en/guides/create-a-play-with-agent/");
    }
}
