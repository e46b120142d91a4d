/*
 * Holds the feed screen's state in holders created by y1.b_2.w, with defaults such as an empty
 * query, "all" category and filter, "newest" sort, "list" layout and "hot" tab. The constructor
 * starts a load through reload$default and launches FeedRefresher variant 0. Loads are tracked in
 * loadJob and next-page fetches in filterJob. Each reload passes both earlier jobs to e(null),
 * clears filterJob and starts a DelayedSearchLoader. loadNextPage starts FeedRefresher variant 1
 * only when the model is idle, more pages are allowed, lastError is null and pendingItems is not
 * empty.
 */
package app.feed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.account.api.PlayRepository;
import app.common.ServiceLocator;

public final class FeedViewModel extends AndroidViewModel {
    /**
     * Replaced on every reload, after the previous job has been passed to e(null).
     */
    public wa.n1_2 loadJob;
    /**
     * Set only by loadNextPage and cleared to null by reload.
     */
    public wa.n1_2 filterJob;

    public final i2.r_2 pendingItems = new i2.r_2();
    public final PlayRepository repository;

    public final y1.d1_2 queryState;
    public final y1.d1_2 categoryState;
    public final y1.d1_2 sortState;
    public final y1.d1_2 filterState;
    public final y1.d1_2 layoutState;
    public final y1.d1_2 tabState;

    public final y1.d1_2 itemsState;
    public final y1.d1_2 pagesState;
    public final y1.d1_2 loadingState;
    public final y1.d1_2 refreshingState;

    /**
     * The server's count of plays for the current filter; starts at 0.
     */
    public final y1.a1_2 total = new y1.a1_2(0);

    public final y1.d1_2 canLoadMore;
    public final y1.d1_2 isLoading;
    public final y1.d1_2 isRefreshing;

    public final y1.d1_2 errorMessage;
    public final y1.d1_2 lastError;

    public final d1.a0_2 scrollPosition = new d1.a0_2(0, 0);

    public FeedViewModel(Application application) {
        super(application);
        this.repository = ServiceLocator.from(application).playRepository;
        this.queryState = y1.b_2.w("");
        this.categoryState = y1.b_2.w("all");
        this.sortState = y1.b_2.w("newest");
        this.filterState = y1.b_2.w("all");
        this.layoutState = y1.b_2.w("list");
        this.tabState = y1.b_2.w("hot");
        this.itemsState = y1.b_2.w(z9.u_2.K);
        this.pagesState = y1.b_2.w(z9.u_2.K);
        this.loadingState = y1.b_2.w(z9.u_2.K);
        this.refreshingState = y1.b_2.w(z9.u_2.K);
        Boolean bool = Boolean.FALSE;
        this.canLoadMore = y1.b_2.w(bool);
        this.isLoading = y1.b_2.w(bool);
        this.isRefreshing = y1.b_2.w(bool);
        this.errorMessage = y1.b_2.w(null);
        this.lastError = y1.b_2.w(null);
        // Mask 3 marks both optional arguments as omitted, so the first load runs with refreshing
        // false, resetPaging false and keepItems false.
        reload$default(this, false, 3);
        wa.a0_2.r(ViewModelKt.getViewModelScope(this), null, new FeedRefresher(0, ViewModelKt.getViewModelScope(this), this), 3);
    }

    // Default-argument bridge: each set bit in mask marks an omitted argument.
    public static void reload$default(FeedViewModel feedViewModel, boolean refresh, int mask) {
        boolean resetPaging = false;
        boolean refreshing = (mask & 1) != 0 ? false : refresh;
        if ((mask & 2) == 0) {
            resetPaging = true;
        }
        boolean keepItems = (mask & 4) != 0;
        wa.g1_2 previousLoad = feedViewModel.loadJob;
        if (previousLoad != null) {
            // A null job is skipped; both earlier jobs are handled before the new loader is
            // launched.
            previousLoad.e(null);
        }
        wa.g1_2 previousPage = feedViewModel.filterJob;
        if (previousPage != null) {
            previousPage.e(null);
        }
        feedViewModel.filterJob = null;
        feedViewModel.loadJob = wa.a0_2.r(ViewModelKt.getViewModelScope(feedViewModel), null,
                new DelayedSearchLoader(refreshing, resetPaging, feedViewModel, keepItems, null), 3);
    }

    public final String getFilter() {
        return (String) this.filterState.getValue();
    }

    public final boolean isLoadingNow() {
        return ((Boolean) this.isLoading.getValue()).booleanValue();
    }

    public final String getViewMode() {
        return (String) this.layoutState.getValue();
    }

    public final void loadNextPage() {
        // Setting isLoading before the launch means a second call made while the fetch runs fails
        // the isLoadingNow check and returns without starting another job.
        if (!isLoadingNow() && ((Boolean) this.canLoadMore.getValue()).booleanValue() && ((String) this.lastError.getValue()) == null && !this.pendingItems.isEmpty()) {
            setLoading(true);
            this.filterJob = wa.a0_2.r(ViewModelKt.getViewModelScope(this), null, new FeedRefresher(this, null, 1), 3);
        }
    }

    public final void setLoading(boolean loading) {
        this.isLoading.setValue(Boolean.valueOf(loading));
    }

    public final void setRefreshing(boolean refreshing) {
        this.isRefreshing.setValue(Boolean.valueOf(refreshing));
    }
}
