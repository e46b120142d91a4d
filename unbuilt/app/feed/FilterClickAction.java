/*
 * Click handlers for the feed's view toggle and tab chips, picked by kind. Kind 0 writes "list" to
 * layoutState when getViewMode() matches "rank", and "rank" otherwise. Kind 1 sets tabState to
 * "hot", and any other kind sets it to "rising".
 */
package app.feed;

public final class FilterClickAction implements la.a_2 {
    public final int kind;
    public final FeedViewModel viewModel;

    public FilterClickAction(FeedViewModel feedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = feedViewModel;
    }

    @Override
    public final Object b() {
        FeedViewModel feedViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                feedViewModel.layoutState.setValue(ma.k_2.a(feedViewModel.getViewMode(), "rank") ? "list" : "rank");
                break;
            case 1:
                feedViewModel.tabState.setValue("hot");
                break;
            default:
                feedViewModel.tabState.setValue("rising");
                break;
        }
        return y9.o_2.a;
    }
}
