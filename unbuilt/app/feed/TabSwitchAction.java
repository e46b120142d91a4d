/*
 * Turns one feed click into a feed request. The mode fixed at construction decides two things:
 * whether run first writes a new category into the shared category state, and which pair of
 * category strings goes to FeedSupport.loadFeed. All feed state lives in MutableState and Counter
 * objects owned by the caller. The action only holds references to them, so a load it starts works
 * on the same objects the composable reads. TabContentItem creates and remembers the instances,
 * passing mode 0, 1, 2 or 4.
 */
package app.feed;

import app.core2.FeedSupport;
import la.Action;
import w5.AppSettings;
import wa.CoroutineScope;
import y1.Counter;
import y1.MutableState;
import y9.Unit;

/**
 * Click handler of the feed: depending on {@link #mode} it reloads the feed
 * or switches the selected category to "plays" or "posts" before loading.
 */
public final class TabSwitchAction implements Action {
    /**
     * Read as a String in mode 0, mode 3 and the default, and overwritten with "plays" or "posts"
     * in modes 1 and 2; a value of another type fails the cast in run.
     */
    public final MutableState category;
    public final CoroutineScope scope;
    /**
     * Must hold a Boolean: in modes 1 and 2 a true value suppresses the load, and a null value
     * would throw on unboxing.
     */
    public final MutableState loading;
    public final MutableState posts;
    public final MutableState plays;
    public final AppSettings settings;
    /**
     * This class never reads it; it is passed through unchanged to every loadFeed call.
     */
    public final long timestamp;
    public final MutableState postsCursor;
    public final Counter playsCount;
    public final Counter postsCount;
    public final MutableState playsCursor;
    public final MutableState postsPage;
    public final MutableState playsPage;
    public final MutableState searchQuery;
    public final MutableState sortOrder;
    public final MutableState filter;
    public final MutableState selectedId;
    public final MutableState errorMessage;
    public final MutableState refreshToken;
    public final MutableState retryCount;
    public final MutableState pageSize;
    /**
     * Selects the branch in run: 0, 1, 2 and 3 have their own cases, and every other value, 4
     * included, takes the default case.
     */
    public final int mode;

    /**
     * Stores arguments by position, with the coroutine scope second and the mode last. Most
     * parameters share the type MutableState, so two swapped arguments still compile; callers must
     * follow this signature exactly.
     */
    public TabSwitchAction(MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, AppSettings appSettings, long j, MutableState mutableState5, Counter counter, Counter counter2, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, int i) {
        this.mode = i;
        this.category = mutableState;
        this.scope = coroutineScope;
        this.loading = mutableState2;
        this.posts = mutableState3;
        this.settings = appSettings;
        this.timestamp = j;
        this.plays = mutableState4;
        this.postsCursor = mutableState5;
        this.playsCount = counter;
        this.postsCount = counter2;
        this.playsCursor = mutableState6;
        this.postsPage = mutableState7;
        this.playsPage = mutableState8;
        this.searchQuery = mutableState9;
        this.sortOrder = mutableState10;
        this.filter = mutableState11;
        this.selectedId = mutableState12;
        this.errorMessage = mutableState13;
        this.refreshToken = mutableState14;
        this.retryCount = mutableState15;
        this.pageSize = mutableState16;
    }

    /**
     * Fills the same fields but takes its parameters in a different order: loading second, scope
     * third, and postsCursor before settings. Java picks this constructor when the second argument
     * is a MutableState rather than a CoroutineScope.
     */
    public TabSwitchAction(MutableState mutableState, MutableState mutableState2, CoroutineScope coroutineScope, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, AppSettings appSettings, long j, MutableState mutableState6, Counter counter, Counter counter2, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, int i) {
        this.mode = i;
        this.category = mutableState;
        this.loading = mutableState2;
        this.scope = coroutineScope;
        this.posts = mutableState3;
        this.plays = mutableState4;
        this.postsCursor = mutableState5;
        this.settings = appSettings;
        this.timestamp = j;
        this.playsCursor = mutableState6;
        this.playsCount = counter;
        this.postsCount = counter2;
        this.postsPage = mutableState7;
        this.playsPage = mutableState8;
        this.searchQuery = mutableState9;
        this.sortOrder = mutableState10;
        this.filter = mutableState11;
        this.selectedId = mutableState12;
        this.errorMessage = mutableState13;
        this.refreshToken = mutableState14;
        this.retryCount = mutableState15;
        this.pageSize = mutableState16;
    }

    @Override
    public final Object run() {
        // Every branch ends by returning Unit.a; modes 1 and 2 return directly and the others
        // break to the shared return at the end.
        switch (this.mode) {
            case 0:
                // The current category is forwarded after the fixed "posts", e.g. a category of
                // "plays" gives the trailing pair "posts", "plays".
                String str = (String) this.category.getValue();
                FeedSupport.loadFeed(this.scope, this.loading, this.posts, this.plays, this.settings, this.timestamp, this.postsCursor, this.playsCount, this.postsCount, this.playsCursor, this.postsPage, this.category, this.playsPage, this.searchQuery, this.sortOrder, this.filter, this.selectedId, this.errorMessage, this.refreshToken, this.retryCount, this.pageSize, "posts", str);
                break;
            case 1:
                MutableState mutableState = this.category;
                // The category is written before the loading check. The tab selection therefore
                // changes at once even while a load is running, and in that case no new request
                // starts.
                mutableState.setValue("plays");
                MutableState mutableState2 = this.loading;
                // Only start loading when no load is already running
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    FeedSupport.loadFeed(this.scope, this.posts, this.plays, this.postsCursor, this.settings, this.timestamp, this.playsCursor, this.playsCount, this.postsCount, this.postsPage, this.playsPage, this.searchQuery, this.sortOrder, this.filter, this.selectedId, this.errorMessage, this.refreshToken, mutableState2, this.retryCount, this.pageSize, mutableState, "plays", (String) null);
                }
                return Unit.a;
            case 2:
                MutableState mutableState3 = this.category;
                // Mirror of mode 1 for "posts": the category is set first, and loadFeed gets
                // "posts" and null only when loading reads false.
                mutableState3.setValue("posts");
                MutableState mutableState4 = this.loading;
                if (!((Boolean) mutableState4.getValue()).booleanValue()) {
                    FeedSupport.loadFeed(this.scope, this.posts, this.plays, this.postsCursor, this.settings, this.timestamp, this.playsCursor, this.playsCount, this.postsCount, this.postsPage, this.playsPage, this.searchQuery, mutableState4, this.sortOrder, this.filter, this.selectedId, this.errorMessage, this.refreshToken, this.retryCount, this.pageSize, mutableState3, "posts", (String) null);
                }
                return Unit.a;
            case 3:
                // Unlike mode 0, the current category string is followed by a trailing null, and
                // no fixed category literal is passed.
                String str2 = (String) this.category.getValue();
                FeedSupport.loadFeed(this.scope, this.loading, this.posts, this.plays, this.settings, this.timestamp, this.postsCursor, this.playsCount, this.postsCount, this.playsCursor, this.postsPage, this.playsPage, this.searchQuery, this.sortOrder, this.filter, this.selectedId, this.errorMessage, this.refreshToken, this.retryCount, this.pageSize, this.category, str2, (String) null);
                break;
            default:
                // TabContentItem's load-more-apps item passes mode 4, which lands here. "plays"
                // goes ahead of the current category, the reverse of mode 0's placement of
                // "posts".
                String str3 = (String) this.category.getValue();
                FeedSupport.loadFeed(this.scope, this.loading, this.posts, this.plays, this.settings, this.timestamp, this.postsCursor, this.playsCount, this.postsCount, this.playsCursor, this.postsPage, this.playsPage, this.searchQuery, this.sortOrder, this.filter, this.selectedId, this.category, this.errorMessage, this.refreshToken, this.retryCount, this.pageSize, "plays", str3);
                break;
        }
        return Unit.a;
    }
}
