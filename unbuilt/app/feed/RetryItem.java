/*
 * Renders the error row of the feed list: a column with message in the warning tone above an
 * outlined Retry button. It captures about twenty pieces of screen state so that the retry
 * handler, a TabSwitchAction of kind 3, can be built with all of them. That handler is stored with
 * the composer and built again only when a captured value no longer matches. The column node is
 * set up by hand in a fixed order: create or reuse, then measure policy, locals, key hash and
 * modifier. The final composer.p(true) closes it.
 */
package app.feed;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.settings.AppSettings;

public final class RetryItem implements la.f_2 {
    public final String message;
    public final wa.y_2 scope;
    public final y1.u0_2 loadingState;
    public final y1.u0_2 errorState;
    public final y1.u0_2 itemsState;
    public final AppSettings settings;
    /**
     * accountId is a primitive long, so it is checked with composer.f, while the object captures
     * go through composer.g or composer.i.
     */
    public final long accountId;
    public final y1.u0_2 hasMoreState;
    /**
     * pageState and totalState are y1.a1_2, unlike the y1.u0_2 states around them. They are passed
     * through unchanged to the retry handler.
     */
    public final y1.a1_2 pageState;
    public final y1.a1_2 totalState;
    public final y1.u0_2 refreshingState;
    public final y1.u0_2 queryState;
    public final y1.u0_2 tabState;
    public final y1.u0_2 sortState;
    public final y1.u0_2 categoryState;
    public final y1.u0_2 filterState;
    public final y1.u0_2 viewModeState;
    public final y1.u0_2 selectedState;
    public final y1.u0_2 jobState;
    public final y1.u0_2 cacheState;
    public final y1.u0_2 lastUpdatedState;
    public final y1.u0_2 bannerState;

    public RetryItem(String message, wa.y_2 scope, y1.u0_2 loadingState, y1.u0_2 errorState, y1.u0_2 itemsState,
            AppSettings settings, long accountId, y1.u0_2 hasMoreState, y1.a1_2 pageState, y1.a1_2 totalState,
            y1.u0_2 refreshingState, y1.u0_2 queryState, y1.u0_2 tabState, y1.u0_2 sortState,
            y1.u0_2 categoryState, y1.u0_2 filterState, y1.u0_2 viewModeState, y1.u0_2 selectedState,
            y1.u0_2 jobState, y1.u0_2 cacheState, y1.u0_2 lastUpdatedState, y1.u0_2 bannerState) {
        this.message = message;
        this.scope = scope;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.itemsState = itemsState;
        this.settings = settings;
        this.accountId = accountId;
        this.hasMoreState = hasMoreState;
        this.pageState = pageState;
        this.totalState = totalState;
        this.refreshingState = refreshingState;
        this.queryState = queryState;
        this.tabState = tabState;
        this.sortState = sortState;
        this.categoryState = categoryState;
        this.filterState = filterState;
        this.viewModeState = viewModeState;
        this.selectedState = selectedState;
        this.jobState = jobState;
        this.cacheState = cacheState;
        this.lastUpdatedState = lastUpdatedState;
        this.bannerState = bannerState;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        d1.d_2 itemScope = (d1.d_2) obj;
        y1.n_2 composer = (y1.n_2) obj2;
        int changed = ((Number) obj3).intValue();
        ma.k_2.f(itemScope, "$this$item");
        // changed is masked with 17 here. The body is skipped only for values such as 16 or 48,
        // where the 16 bit is set and the 1 bit is clear, and only when composer.B() also holds.
        // Values like 0 or 17 always draw.
        if ((changed & 17) == 16 && composer.B()) {
            composer.R();
            return y9.o_2.a;
        }
        // The column is padded by SignalComponentsKt.spacing. Its measure policy is built from
        // b1.j_2.h(8) and k2.c_2.V.
        k2.p_2 columnModifier = androidx.compose.foundation.layout.a_2.k(k2.m_2.a, SignalComponentsKt.spacing);
        b1.z_2 measurePolicy = b1.x_2.a(b1.j_2.h(8), k2.c_2.V, composer, 6);
        int compositeKey = composer.P;
        y1.g1_2 localMap = composer.m();
        k2.p_2 materializedModifier = k2.a_2.c(columnModifier, composer);
        j3.k_2.f.getClass();
        j3.i_2 constructor = j3.j_2.b;
        composer.b0();
        // When composer.O is set, the node is made with constructor. Otherwise composer.l0() is
        // called instead. The setters below run in both cases.
        if (composer.O) {
            composer.l(constructor);
        } else {
            composer.l0();
        }
        y1.b_2.A(measurePolicy, j3.j_2.f, composer);
        y1.b_2.A(localMap, j3.j_2.e, composer);
        j3.h setCompositeKeyHash = j3.j_2.g;
        // The composite key hash is written only when composer.O is set or the stored value
        // differs from compositeKey. An unchanged key skips applyCompositeKeyHash.
        if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(compositeKey))) {
            CanvasUtils.applyCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKeyHash);
        }
        // The modifier is applied last, after the measure policy, the locals and the key hash.
        y1.b_2.A(materializedModifier, j3.j_2.d, composer);
        // message is shown as given, in the WARN tone. The retry label below goes through
        // LocalizedStrings, but the message does not.
        SignalComponentsKt.StyledText(this.message, BadgeTone.WARN, null, composer, 48, 4);
        String retryLabel = LocalizedStrings.of("重试", "Retry");
        composer.X(-1224400529);
        // The retry handler is recreated whenever any captured value changes
        wa.y_2 scope = this.scope;
        boolean changedScope = composer.i(scope);
        y1.u0_2 loadingState = this.loadingState;
        // The checks are chained with | rather than ||. This way every capture is checked on each
        // pass, even after an earlier one has already reported a change.
        boolean invalid = changedScope | composer.g(loadingState);
        y1.u0_2 errorState = this.errorState;
        invalid = invalid | composer.g(errorState);
        y1.u0_2 itemsState = this.itemsState;
        invalid = invalid | composer.g(itemsState);
        AppSettings settings = this.settings;
        invalid = invalid | composer.i(settings);
        long accountId = this.accountId;
        invalid = invalid | composer.f(accountId);
        y1.u0_2 hasMoreState = this.hasMoreState;
        invalid = invalid | composer.g(hasMoreState);
        y1.a1_2 pageState = this.pageState;
        invalid = invalid | composer.g(pageState);
        y1.a1_2 totalState = this.totalState;
        invalid = invalid | composer.g(totalState);
        y1.u0_2 refreshingState = this.refreshingState;
        invalid = invalid | composer.g(refreshingState);
        y1.u0_2 queryState = this.queryState;
        invalid = invalid | composer.g(queryState);
        y1.u0_2 tabState = this.tabState;
        invalid = invalid | composer.g(tabState);
        y1.u0_2 sortState = this.sortState;
        invalid = invalid | composer.g(sortState);
        y1.u0_2 categoryState = this.categoryState;
        invalid = invalid | composer.g(categoryState);
        y1.u0_2 filterState = this.filterState;
        invalid = invalid | composer.g(filterState);
        y1.u0_2 viewModeState = this.viewModeState;
        invalid = invalid | composer.g(viewModeState);
        y1.u0_2 selectedState = this.selectedState;
        invalid = invalid | composer.g(selectedState);
        y1.u0_2 jobState = this.jobState;
        invalid = invalid | composer.g(jobState);
        y1.u0_2 cacheState = this.cacheState;
        invalid = invalid | composer.g(cacheState);
        y1.u0_2 lastUpdatedState = this.lastUpdatedState;
        invalid = invalid | composer.g(lastUpdatedState);
        y1.u0_2 bannerState = this.bannerState;
        invalid = invalid | composer.g(bannerState);
        Object remembered = composer.L();
        if (invalid || remembered == y1.k_2.a) {
            // The argument order differs from this class's field order. jobState comes first, and
            // cacheState, lastUpdatedState and bannerState come before queryState. Most of these
            // share one type, so a reordering mistake would still compile and would pass states
            // into the wrong slots. The trailing 3 selects the handler's kind.
            TabSwitchAction action = new TabSwitchAction(jobState, scope, loadingState, errorState, itemsState, settings,
                    accountId, hasMoreState, pageState, totalState, refreshingState, cacheState, lastUpdatedState,
                    bannerState, queryState, tabState, sortState, categoryState, filterState, viewModeState,
                    selectedState, 3);
            composer.i0(action);
            remembered = action;
        }
        la.a_2 onRetry = (la.a_2) remembered;
        // p(false) closes the group opened by X(-1224400529) before the button is drawn. This
        // keeps the stored handler in its own group.
        composer.p(false);
        SignalComponentsKt.OutlinedActionButton(retryLabel, null, false, false, onRetry, composer, 0, 14);
        // Pairs with the b0() call above and closes the column. The message and the button are its
        // only children.
        composer.p(true);
        return y9.o_2.a;
    }
}
