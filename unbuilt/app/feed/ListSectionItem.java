/*
 * Draws the fixed sections of the feed list, one per kind, each bound to feedViewModel. Kind 0 is
 * the end-of-list footer with the item total. Kind 1 is the section header with an optional count
 * badge and the view-mode button. Kind 2 is the search field tied to queryState, kind 3 is a row
 * of two tab chips plus a live hint, and any other kind is the content area. Every branch first
 * checks the item scope and may return early without drawing. Handlers are FilterClickAction and
 * SearchStateAction instances stored with the composer and built again only when the view model
 * differs.
 */
package app.feed;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.core2.PullToRefreshUtils;
import app.core2.TabChipKt;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;
import u1.p2_2;
import u1.r5_2;
import u1.w2_2;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

public final class ListSectionItem implements la.f_2 {
    /**
     * Picks the section drawn by d(). Every value above 3 falls to the content area.
     */
    public final int kind;
    public final FeedViewModel viewModel;

    public ListSectionItem(FeedViewModel feedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = feedViewModel;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        k2.m_2 companion = k2.m_2.a;
        // Each remember check below treats this marker as "nothing stored yet" and builds a new
        // handler when it sees it.
        y1.q0_2 empty = y1.k_2.a;
        y9.o_2 unit = y9.o_2.a;
        FeedViewModel feedViewModel = this.viewModel;
        switch (kind) {
            case 0: {
                d1.d_2 itemScope = (d1.d_2) obj;
                y1.n_2 composer = (y1.n_2) obj2;
                int changed = ((Number) obj3).intValue();
                y1.a1_2 itemCount = feedViewModel.itemCount;
                ma.k_2.f(itemScope, "$this$item");
                // The body is skipped only when changed & 17 equals 16, for example 16 or 48 but
                // not 17, and only when composer.B() also holds.
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                    return unit;
                }
                // The other-language text is built here and passed to formatCount with the English
                // prefix and suffix. For 12 items, str is "已经到底了 · 共 12 款".
                String str = "已经到底了 · 共 " + itemCount.g() + " 款";
                String text = CanvasUtils.formatCount(itemCount.g(), "End of list · ", " total", str);
                // The footer uses the muted text color and style field l read through y5_2.a. It
                // spans the full width and has padding built from 16.
                long color = ThemeChecks.isDarkTheme() ? DarkColors.textMuted : LightColors.textMuted;
                u3.l0_2 textStyle = ((x5_2) composer.k(y5_2.a)).l;
                w5_2.b(text, androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.d(companion, 1.0f), 0.0f, 16, 1), color, 0L, null, null, 0L, new f4.k_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65016);
                return unit;
            }
            case 1: {
                d1.d_2 itemScope = (d1.d_2) obj;
                y1.n_2 composer = (y1.n_2) obj2;
                int changed = ((Number) obj3).intValue();
                ma.k_2.f(itemScope, "$this$item");
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                    return unit;
                }
                String title = LocalizedStrings.of("玩法社区", "All Apps");
                composer.X(-101867157);
                // The badge is built only when itemCount is above zero. At 0, countBadge is null
                // and SlotRow gets no badge. The X(-101867157) and p(false) pair wraps this
                // conditional in its own group.
                g2.e_2 countBadge = (feedViewModel.itemCount.g() <= 0 ? null : g2.k_2.d(-1721547373, new ListItemContent(feedViewModel, 0), composer));
                composer.p(false);
                // The trailing slot is ListItemContent of kind 1, the rank/list toggle button.
                SignalComponentsKt.SlotRow(title, null, 0.0f, countBadge, g2.k_2.d(-815066503, new ListItemContent(feedViewModel, 1), composer), composer, 24576, 6);
                return unit;
            }
            case 2: {
                d1.d_2 itemScope = (d1.d_2) obj;
                y1.n_2 composer = (y1.n_2) obj2;
                int changed = ((Number) obj3).intValue();
                ma.k_2.f(itemScope, "$this$item");
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                    return unit;
                }
                // The field always shows the current queryState value. Edits reach the view model
                // only through onQueryChange.
                String query = (String) feedViewModel.queryState.getValue();
                k2.p_2 fieldModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.d(companion, 1.0f), SignalComponentsKt.spacing);
                j1.d_2 shape = j1.e_2.b(13);
                p2_2 defaults = p2_2.a;
                long focusedBorder = ThemeChecks.isDarkTheme() ? DarkColors.accent : LightColors.accent;
                long unfocusedBorder = ThemeChecks.isDarkTheme() ? DarkColors.outlineSubtle : LightColors.outlineSubtle;
                // Both background arguments get the same inputBackground color. Only the border
                // changes, between focusedBorder (accent) and unfocusedBorder (outlineSubtle).
                r5_2 colors = p2_2.c(ThemeChecks.isDarkTheme() ? DarkColors.inputBackground : LightColors.inputBackground, ThemeChecks.isDarkTheme() ? DarkColors.inputBackground : LightColors.inputBackground, 0L, focusedBorder, unfocusedBorder, 0L, composer, 2147477455);
                composer.X(5004770);
                boolean changedViewModel = composer.i(feedViewModel);
                Object remembered = composer.L();
                // A new SearchStateAction of kind 0 is built only when the view model reference
                // changed or nothing has been stored yet. Otherwise the stored handler is reused.
                if (changedViewModel || remembered == empty) {
                    remembered = new SearchStateAction(feedViewModel, 0);
                    composer.i0(remembered);
                }
                la.c_2 onQueryChange = (la.c_2) remembered;
                composer.p(false);
                // The label and placeholder slots are the shared SearchFieldSlots values and are
                // not rebuilt here.
                w2_2.a(query, onQueryChange, fieldModifier, false, null, null, SearchFieldSlots.label, SearchFieldSlots.placeholder, null, null, false, null, null, null, true, 0, 0, shape, colors, composer, 113246208, 12582912, 1965688);
                return unit;
            }
            case 3: {
                d1.d_2 itemScope = (d1.d_2) obj;
                y1.n_2 composer = (y1.n_2) obj2;
                int changed = ((Number) obj3).intValue();
                ma.k_2.f(itemScope, "$this$item");
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                    return unit;
                }
                // Two nested rows are built by hand. The outer full-width row holds the chip row
                // and the hint, and the inner row lays out the two chips. Each row follows the
                // same order: create or reuse, measure policy, locals, key hash, modifier.
                k2.p_2 rowModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.d(companion, 1.0f), 18, 2);
                k2.g_2 verticalAlignment = k2.c_2.U;
                b1.e_2 horizontalArrangement = b1.j_2.e;
                y1.d1_2 tabState = feedViewModel.tabState;
                b1.t1_2 rowPolicy = b1.r1.a(horizontalArrangement, verticalAlignment, composer, 54);
                int rowKey = composer.P;
                y1.g1_2 rowLocals = composer.m();
                k2.p_2 rowMaterialized = k2.a_2.c(rowModifier, composer);
                j3.k_2.f.getClass();
                // constructor and the setters read here are reused for the inner chip row below.
                j3.i_2 constructor = j3.j_2.b;
                composer.b0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.l0();
                }
                j3.h setMeasurePolicy = j3.j_2.f;
                y1.b_2.A(rowPolicy, setMeasurePolicy, composer);
                j3.h setLocals = j3.j_2.e;
                y1.b_2.A(rowLocals, setLocals, composer);
                j3.h setCompositeKeyHash = j3.j_2.g;
                // The key hash is written again only when composer.O is set or the stored value
                // differs from rowKey.
                if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(rowKey))) {
                    CanvasUtils.applyCompositeKeyHash(rowKey, composer, rowKey, setCompositeKeyHash);
                }
                j3.h setModifier = j3.j_2.d;
                y1.b_2.A(rowMaterialized, setModifier, composer);
                b1.t1_2 chipRowPolicy = b1.r1.a(b1.j_2.h(8), k2.c_2.T, composer, 6);
                int chipRowKey = composer.P;
                y1.g1_2 chipRowLocals = composer.m();
                k2.p_2 chipRowMaterialized = k2.a_2.c(companion, composer);
                composer.b0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.l0();
                }
                y1.b_2.A(chipRowPolicy, setMeasurePolicy, composer);
                y1.b_2.A(chipRowLocals, setLocals, composer);
                if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(chipRowKey))) {
                    CanvasUtils.applyCompositeKeyHash(chipRowKey, composer, chipRowKey, setCompositeKeyHash);
                }
                y1.b_2.A(chipRowMaterialized, setModifier, composer);
                String hotLabel = LocalizedStrings.of("7 日下载榜", "7-Day Top");
                // Each chip's selected flag compares tabState with its own value. So at most one
                // of "hot" and "rising" is selected, and neither is when the tab holds any other
                // value.
                boolean hotSelected = ma.k_2.a((String) tabState.getValue(), "hot");
                composer.X(5004770);
                boolean changedForHot = composer.i(feedViewModel);
                Object rememberedHot = composer.L();
                // Each chip keeps its own stored handler in its own X and p(false) group. The hot
                // chip uses FilterClickAction kind 1, and the rising chip uses kind 2.
                if (changedForHot || rememberedHot == empty) {
                    rememberedHot = new FilterClickAction(feedViewModel, 1);
                    composer.i0(rememberedHot);
                }
                la.a_2 onHotClick = (la.a_2) rememberedHot;
                composer.p(false);
                TabChipKt.TabChip(hotLabel, hotSelected, onHotClick, composer, 0);
                String risingLabel = LocalizedStrings.of("飙升榜", "Rising");
                boolean risingSelected = ma.k_2.a((String) tabState.getValue(), "rising");
                composer.X(5004770);
                boolean changedForRising = composer.i(feedViewModel);
                Object rememberedRising = composer.L();
                if (changedForRising || rememberedRising == empty) {
                    rememberedRising = new FilterClickAction(feedViewModel, 2);
                    composer.i0(rememberedRising);
                }
                la.a_2 onRisingClick = (la.a_2) rememberedRising;
                composer.p(false);
                TabChipKt.TabChip(risingLabel, risingSelected, onRisingClick, composer, 0);
                // This p(true) closes the inner chip row, so the hint below lands in the outer row
                // next to it. The second p(true) closes the outer row.
                composer.p(true);
                SignalComponentsKt.HintText(LocalizedStrings.of("官网同步", "Live"), BadgeTone.GREEN, composer, 48, 0);
                composer.p(true);
                return unit;
            }
            default: {
                d1.d_2 itemScope = (d1.d_2) obj;
                y1.n_2 composer = (y1.n_2) obj2;
                int changed = ((Number) obj3).intValue();
                ma.k_2.f(itemScope, "$this$item");
                if ((changed & 17) == 16 && composer.B()) {
                    composer.R();
                    return unit;
                }
                // The padding from a_2.a(2, 18) and the spacing from b1.j_2.h(7) are passed to
                // PullToRefreshUtils.Content. Its handler is SearchStateAction kind 1, stored
                // under the same view-model check as the other handlers.
                b1.m1_2 contentPadding = androidx.compose.foundation.layout.a_2.a(2, 18);
                b1.g_2 spacing = b1.j_2.h(7);
                composer.X(5004770);
                boolean changedViewModel = composer.i(feedViewModel);
                Object remembered = composer.L();
                if (changedViewModel || remembered == empty) {
                    remembered = new SearchStateAction(feedViewModel, 1);
                    composer.i0(remembered);
                }
                la.c_2 onSelect = (la.c_2) remembered;
                composer.p(false);
                PullToRefreshUtils.Content(null, null, contentPadding, spacing, null, null, false, null, onSelect, composer, 24960);
                return unit;
            }
        }
    }
}
