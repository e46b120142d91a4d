/*
 * Serves as one callback with four behaviours chosen by kind. Kinds 0 to 2 take the raw text typed
 * into one draft field and run it through PassportScreenKt.sanitizeInput with the shared input
 * state. They then pass the result to BootMusicViewModel.updatePreview together with the other two
 * draft fields unchanged. Any other kind fills a lazy list scope with the feed's sections. The
 * three Object slots are untyped and are cast back in g according to kind, so the constructor used
 * and the kind must agree.
 */
package app.passport;

import android.content.Context;

import java.util.List;

import app.camera2.ButtonSamples;
import app.core2.LocalizedStrings;
import app.device2.UnsupportedCharChecker;
import app.feed.ChipStyles;
import app.feed.FeedViewModel;
import app.feed.ItemCardsLambda;
import app.feed.ListSectionItem;
import app.feed.ValueMapper;
import app.navigation2.UiActionLambda;
import app.task.TaskLambda;

public final class FeedListContent implements la.c_2 {
    /**
     * For kinds 0 to 2, arg1, arg2 and arg3 hold the Draft, the UnsupportedCharChecker and the
     * Context. For the feed kind they hold the item list, the controller state and a String. If
     * kind does not match what the slots hold, the casts in g throw ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final int kind;
    public final y1.u0_2 input;
    public final androidx.lifecycle.a_2 model;
    public final Object arg3;

    /**
     * Only kinds 0, 1 and 2 have a branch in g for what this constructor stores. Any other value
     * lands in the default branch, which casts the BootMusicViewModel to FeedViewModel.
     */
    public FeedListContent(BootMusicViewModel bootMusicViewModel, Draft draft, UnsupportedCharChecker unsupportedCharChecker, Context context, y1.u0_2 input, int kind) {
        this.kind = kind;
        this.model = bootMusicViewModel;
        this.arg1 = draft;
        this.arg2 = unsupportedCharChecker;
        this.arg3 = context;
        this.input = input;
    }

    /**
     * Always sets kind 3, which g handles in its default branch.
     */
    public FeedListContent(FeedViewModel feedViewModel, i2.r_2 items, o5.e0_2 controllerState, y1.u0_2 input, String str) {
        this.kind = 3;
        this.model = feedViewModel;
        this.arg1 = items;
        this.arg2 = controllerState;
        this.input = input;
        this.arg3 = str;
    }

    @Override
    public final Object g(Object obj) {
        // Every path returns the same y9.o_2.a value. The real result is the side effect on the
        // view model or on the list scope.
        int i10 = this.kind;
        y1.u0_2 iVar = this.input;
        switch (i10) {
            case 0:
                BootMusicViewModel bootMusicViewModel = (BootMusicViewModel) this.model;
                Draft draft = (Draft) this.arg1;
                UnsupportedCharChecker unsupportedCharChecker = (UnsupportedCharChecker) this.arg2;
                Context context = (Context) this.arg3;
                String str = (String) obj;
                ma.k_2.f(str, "raw");
                // The message is picked per language by LocalizedStrings.select and passed as the
                // last argument to sanitizeInput.
                String strSelect = LocalizedStrings.select("\u663e\u793a\u540d\u5b57\u5df2\u8fbe\u6700\u5927\u957f\u5ea6", "Display name reached max length");
                // The name branch passes 47 and null as the numeric arguments, the same as the
                // title branch.
                String strA = PassportScreenKt.sanitizeInput(unsupportedCharChecker, context, iVar, str, 47, null, strSelect);
                // Only the name changes here. Title and intro are read back from the captured
                // Draft, so the preview always receives all three fields.
                bootMusicViewModel.updatePreview(strA, draft.title, draft.intro);
                break;
            case 1:
                BootMusicViewModel bootMusicViewModel2 = (BootMusicViewModel) this.model;
                Draft draft2 = (Draft) this.arg1;
                UnsupportedCharChecker unsupportedCharChecker2 = (UnsupportedCharChecker) this.arg2;
                Context context2 = (Context) this.arg3;
                String str2 = (String) obj;
                ma.k_2.f(str2, "raw");
                String strSelect2 = LocalizedStrings.select("\u804c\u4e1a/\u5934\u8854\u5df2\u8fbe\u6700\u5927\u957f\u5ea6", "Title reached max length");
                String strA2 = PassportScreenKt.sanitizeInput(unsupportedCharChecker2, context2, iVar, str2, 47, null, strSelect2);
                // The sanitized title goes in the middle position, and name and intro come from
                // the draft.
                bootMusicViewModel2.updatePreview(draft2.name, strA2, draft2.intro);
                break;
            case 2:
                BootMusicViewModel bootMusicViewModel3 = (BootMusicViewModel) this.model;
                Draft draft3 = (Draft) this.arg1;
                UnsupportedCharChecker unsupportedCharChecker3 = (UnsupportedCharChecker) this.arg2;
                Context context3 = (Context) this.arg3;
                String str3 = (String) obj;
                ma.k_2.f(str3, "raw");
                String strSelect3 = LocalizedStrings.select("\u4e2a\u4eba\u7b80\u4ecb\u6700\u591a 15 \u4e2a\u5b57", "Intro can be at most 15 characters");
                // The 15 matches the limit stated in the message. This is the only branch that
                // differs from the others in both numeric arguments, 45 and 15.
                String strA3 = PassportScreenKt.sanitizeInput(unsupportedCharChecker3, context3, iVar, str3, 45, 15, strSelect3);
                bootMusicViewModel3.updatePreview(draft3.name, draft3.title, strA3);
                break;
            default:
                FeedViewModel feedViewModel = (FeedViewModel) this.model;
                // Both error holders are read from the view model once here and reused by several
                // conditions further down.
                y1.d1_2 lastError = feedViewModel.lastError;
                y1.d1_2 errorMessage = feedViewModel.errorMessage;
                i2.r_2 items = (i2.r_2) this.arg1;
                o5.e0_2 controllerState = (o5.e0_2) this.arg2;
                String str4 = (String) this.arg3;
                // For the feed kind the argument is the list scope rather than a String.
                d1.i_2 lazyListScope = (d1.i_2) obj;
                ma.k_2.f(lazyListScope, "$this$LazyColumn");
                // The first three sections are added in every view mode, before the mode check:
                // ListSectionItem 1, the ContentSlotLambda over controllerState, and
                // ListSectionItem 2.
                ListSectionItem listSectionItem = new ListSectionItem(feedViewModel, 1);
                d1.i_2.n(lazyListScope, null, new g2.e_2(listSectionItem, true, -13513812), 3);
                ContentSlotLambda contentSlotLambda = new ContentSlotLambda(controllerState, 5);
                d1.i_2.n(lazyListScope, null, new g2.e_2(contentSlotLambda, true, 640878357), 3);
                ListSectionItem listSectionItem2 = new ListSectionItem(feedViewModel, 2);
                d1.i_2.n(lazyListScope, null, new g2.e_2(listSectionItem2, true, 506295668), 3);
                // When getViewMode() matches "rank", the rest of the list comes from the ranking
                // lists. The items argument and the error, loading and end sections below are then
                // never added.
                if (ma.k_2.a(feedViewModel.getViewMode(), "rank")) {
                    ListSectionItem listSectionItem3 = new ListSectionItem(feedViewModel, 3);
                    d1.i_2.n(lazyListScope, null, new g2.e_2(listSectionItem3, true, 1873617521), 3);
                    // A tabState of "rising" picks the list in loadingState, and any other tab
                    // picks the list in pagesState.
                    List list = ma.k_2.a((String) feedViewModel.tabState.getValue(), "rising") ? (List) feedViewModel.loadingState.getValue() : (List) feedViewModel.pagesState.getValue();
                    // An empty ranking list adds the single ChipStyles.sortStyle entry instead of
                    // one entry per item.
                    if (list.isEmpty()) {
                        d1.i_2.n(lazyListScope, null, ChipStyles.sortStyle, 3);
                    } else {
                        TaskLambda taskLambda = new TaskLambda(3, feedViewModel);
                        int size = list.size();
                        UiActionLambda uiActionLambda = new UiActionLambda(6, taskLambda, list);
                        IndexedItemAction indexedItemAction = new IndexedItemAction(8, list);
                        ItemCardsLambda itemCardsLambda = new ItemCardsLambda(list, controllerState, 3);
                        // The count and the three per-index lambdas are all built over the same
                        // list, so size and contents come from one snapshot. TaskLambda 3 is
                        // wrapped by UiActionLambda 6 together with the list.
                        lazyListScope.o(size, uiActionLambda, indexedItemAction, new g2.e_2(itemCardsLambda, true, -1091073711));
                    }
                } else {
                    // The two extra header sections need all four conditions: a non-empty
                    // itemsState, a queryState that passes ua.j_2.y, and both category and filter
                    // equal to "all". Changing the category to anything else, for example, hides
                    // both sections.
                    if (!((List) feedViewModel.itemsState.getValue()).isEmpty() && ua.j_2.y((String) feedViewModel.queryState.getValue()) && ma.k_2.a((String) feedViewModel.categoryState.getValue(), "all") && ma.k_2.a(feedViewModel.getFilter(), "all")) {
                        ContentSlotLambda contentSlotLambda2 = new ContentSlotLambda(controllerState, 6);
                        d1.i_2.n(lazyListScope, null, new g2.e_2(contentSlotLambda2, true, 435551309), 3);
                        PassportScreenContent2 passportScreenContent2 = new PassportScreenContent2(feedViewModel, controllerState);
                        d1.i_2.n(lazyListScope, null, new g2.e_2(passportScreenContent2, true, -2111795338), 3);
                    }
                    ListSectionItem listSectionItem4 = new ListSectionItem(feedViewModel, 4);
                    d1.i_2.n(lazyListScope, null, new g2.e_2(listSectionItem4, true, 1049049736), 3);
                    // Besides the view model, Job receives the input state and the String held in
                    // arg3.
                    Job job = new Job(feedViewModel, iVar, str4, 4);
                    d1.i_2.n(lazyListScope, null, new g2.e_2(job, true, 1781464305), 3);
                    String str5 = (String) errorMessage.getValue();
                    // The errorMessage section is added only when a message is present, and it
                    // sits ahead of the items.
                    if (str5 != null) {
                        ButtonSamples buttonSamples = new ButtonSamples(str5, 9);
                        d1.i_2.n(lazyListScope, null, new g2.e_2(buttonSamples, true, -1340986456), 3);
                    }
                    ValueMapper valueMapper = new ValueMapper(3);
                    int size2 = items.size();
                    UiActionLambda uiActionLambda2 = new UiActionLambda(5, valueMapper, items);
                    IndexedItemAction indexedItemAction2 = new IndexedItemAction(7, items);
                    ItemCardsLambda itemCardsLambda2 = new ItemCardsLambda(items, controllerState, 2);
                    // Items use the same count-plus-lambdas pattern as the rank list, here with
                    // ValueMapper 3 and the items from arg1.
                    lazyListScope.o(size2, uiActionLambda2, indexedItemAction2, new g2.e_2(itemCardsLambda2, true, -632812321));
                    // The loading footer appears only while a load is running and isRefreshing is
                    // false. For example, isLoadingNow true with isRefreshing true adds nothing.
                    if (feedViewModel.isLoadingNow() && !((Boolean) feedViewModel.isRefreshing.getValue()).booleanValue()) {
                        d1.i_2.n(lazyListScope, null, ChipStyles.filterStyle, 3);
                    }
                    String str6 = (String) lastError.getValue();
                    if (str6 != null) {
                        // A non-null lastError adds an entry built from that message and the view
                        // model, placed after the items.
                        PassportScreenContent2 passportScreenContent22 = new PassportScreenContent2(6, str6, feedViewModel);
                        d1.i_2.n(lazyListScope, null, new g2.e_2(passportScreenContent22, true, -1530780143), 3);
                    }
                    // The end entry needs four things: no load running, canLoadMore false, at
                    // least one item, and no lastError. If an error occurs after the last page,
                    // only the error entry shows.
                    if (!feedViewModel.isLoadingNow() && !((Boolean) feedViewModel.canLoadMore.getValue()).booleanValue() && !items.isEmpty() && ((String) lastError.getValue()) == null) {
                        ListSectionItem listSectionItem5 = new ListSectionItem(feedViewModel, 0);
                        d1.i_2.n(lazyListScope, null, new g2.e_2(listSectionItem5, true, -268042027), 3);
                    }
                    // The empty hint needs an empty list, no running load and a null errorMessage.
                    // So it never appears together with the errorMessage section, which needs a
                    // non-null message.
                    if (!feedViewModel.isLoadingNow() && items.isEmpty() && ((String) errorMessage.getValue()) == null) {
                        d1.i_2.n(lazyListScope, null, ChipStyles.hintStyle, 3);
                    }
                }
                return y9.o_2.a;
        }
        return y9.o_2.a;
    }
}
