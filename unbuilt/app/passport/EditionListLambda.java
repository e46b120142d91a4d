/*
 * Draws one of three parts of the edition list screen as a Compose content lambda, picked by the
 * mode that each constructor fixes: 0 draws the header pager of editions, 1 draws the load-earlier
 * button and 2 draws the pull-to-refresh body. The three constructors share six Object fields and
 * two mutable-state fields, so a field's type depends on the mode, and d casts each field back to
 * match that mode. Every branch first checks whether it may skip and otherwise builds its child
 * nodes. Each branch keeps its action objects in the composer and rebuilds them only when their
 * keys change, and all branches return y9.o_2.a.
 */
package app.passport;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;

import app.auth.LoadEarlierAction;
import app.camera2.SignalComponentsKt;
import app.core2.ComposerHelper;
import app.core2.DeviceScreens;
import app.core2.LocalizedStrings;
import app.core2.SyncBanner;
import app.feed.FeedViewModel;
import app.feed.StateUpdater;
import app.groups.GroupHelper;
import app.navigation.NavigateAction;
import app.settings.AppSettings;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

public final class EditionListLambda implements la.f_2 {
    /**
     * Holds 0, 1 or 2, set by whichever constructor ran, and is final so it never changes; d
     * switches on it, and any value other than 0 or 1 falls into the default branch, which is mode
     * 2.
     */
    public final int mode;
    /**
     * Holds the edition List in mode 0, the wa.y_2 coroutine scope in mode 1 and the d1.a0_2 list
     * state in mode 2; each branch of d casts it to the matching type.
     */
    public final Object editions;
    /**
     * Holds the y1.i2_2 scanning state in mode 0, a mutable state forwarded to LoadEarlierAction
     * in mode 1 and the FeedViewModel in mode 2.
     */
    public final Object holder;
    /**
     * Holds the o5.e0_2 controller state in modes 0 and 2, and a mutable state in mode 1.
     */
    public final Object onAction;
    /**
     * Holds a mutable state in modes 0 and 1, forwarded to ResetStateAction or LoadEarlierAction;
     * in mode 2 it holds the String that serves both as a change key and as a FeedListContent
     * argument.
     */
    public final Object title;
    /**
     * Holds AppSettings in modes 0 and 1 and the i2.r_2 edition field in mode 2.
     */
    public final Object callback;
    /**
     * In mode 1 its Boolean value chooses the button label and the enabled flag; the other modes
     * only pass it into the objects they build.
     */
    public final y1.u0_2 isLoading;
    public final y1.u0_2 loadingFlag;

    /**
     * Builds mode 2, and the argument order differs from the field order: the String lands in
     * title and the i2.r_2 lands in callback.
     */
    public EditionListLambda(d1.a0_2 lazyListScope, FeedViewModel feedViewModel, o5.e0_2 controllerState, String str, i2.r_2 editionField, y1.u0_2 mutableState, y1.u0_2 mutableState2) {
        this.mode = 2;
        this.editions = lazyListScope;
        this.holder = feedViewModel;
        this.onAction = controllerState;
        this.title = str;
        this.callback = editionField;
        this.isLoading = mutableState;
        this.loadingFlag = mutableState2;
    }

    @Override
    public final Object d(Object p0, Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                {
                    d1.d_2 $this$item = (d1.d_2) p0;
                    y1.n_2 $composer = (y1.n_2) p1;
                    int $changed = ((Number) p2).intValue();
                    o5.e0_2 controllerState = (o5.e0_2) this.onAction;
                    List editionList = (List) this.editions;
                    ma.k_2.f($this$item, "$this$item");
                    // Skip test: with $changed = 16, masking with 0x11 gives 16, so when B() is
                    // also true the body is replaced by R(); with $changed = 17 the mask gives 17
                    // and the content is drawn.
                    if (($changed & 0x11) == 16 && $composer.B()) {
                        $composer.R();
                    } else if (editionList.isEmpty()) {
                        // Empty list: show the scanner screen
                        $composer.X(1049500897);
                        // Only the empty-list branch reads the scanning state, and its Boolean
                        // becomes RadarScanner's first argument.
                        boolean booleanValue = (Boolean) ((y1.i2_2) this.holder).getValue();
                        $composer.X(-1746271574);
                        y1.u0_2 titleState = (y1.u0_2) this.title;
                        Object resetValue = $composer.L();
                        // Rebuilt only when L() returns the y1.k_2.a marker, with no change check,
                        // so a cached ResetStateAction keeps the isLoading, loadingFlag and
                        // titleState it first received.
                        if (resetValue == y1.k_2.a) {
                            resetValue = new ResetStateAction(this.isLoading, this.loadingFlag, titleState, 2);
                            $composer.i0(resetValue);
                        }
                        la.a_2 resetAction = (la.a_2) resetValue;
                        $composer.p(false);
                        $composer.X(5004770);
                        boolean controllerChanged = $composer.i(controllerState);
                        Object navigateValue = $composer.L();
                        // Unlike the reset action, this one is also rebuilt whenever
                        // i(controllerState) reports true, so a new controller state yields a new
                        // NavigateAction(controllerState, 7).
                        if (controllerChanged || navigateValue == y1.k_2.a) {
                            navigateValue = new NavigateAction(controllerState, 7);
                            $composer.i0(navigateValue);
                        }
                        la.a_2 navigateAction = (la.a_2) navigateValue;
                        $composer.p(false);
                        DeviceScreens.RadarScanner(booleanValue, resetAction, navigateAction, $composer, 48);
                        $composer.p(false);
                    } else {
                        $composer.X(1049849771);
                        $composer.X(5004770);
                        boolean listChanged = $composer.i(editionList);
                        Object countValue = $composer.L();
                        // The page-count object is a CategoryCount over editionList, and it is
                        // rebuilt whenever i(editionList) reports a change.
                        if (listChanged || countValue == y1.k_2.a) {
                            countValue = new CategoryCount(1, editionList);
                            $composer.i0(countValue);
                        }
                        la.a_2 pageCount = (la.a_2) countValue;
                        $composer.p(false);
                        float pagerDefault = g1.i0_2.a;
                        Object[] inputs = new Object[0];
                        a8.d_2 saver = g1.d_2.I;
                        boolean pageChanged = $composer.e(0);
                        // The three checks e(0), d(0.0F) and g(pageCount) are joined with the
                        // non-short-circuit |, so every one is evaluated; if any is true, a new
                        // g1.h0_2 is built.
                        boolean stateChanged = $composer.d(0.0F) | pageChanged | $composer.g(pageCount);
                        Object stateValue = $composer.L();
                        if (stateChanged || stateValue == y1.k_2.a) {
                            stateValue = new g1.h0_2(pageCount, 0);
                            $composer.i0(stateValue);
                        }
                        // The call receives an empty inputs array, the saver g1.d_2.I and the
                        // factory; later, each dot index is compared with row.j() to find the
                        // current page.
                        g1.d_2 row = (g1.d_2) p8.od.b(inputs, saver, (la.a_2) stateValue, $composer, 0, 4);
                        // Runs on every pass, even when the cached row was kept, so row.H always
                        // holds the pageCount built in this composition.
                        row.H.setValue(pageCount);
                        b1.g_2 columnSpacing = b1.j_2.h(8);
                        AppSettings appSettings = (AppSettings) this.callback;
                        b1.z_2 columnPolicy = b1.x_2.a(columnSpacing, k2.c_2.V, $composer, 6);
                        int columnHash = $composer.P;
                        y1.g1_2 columnLocals = $composer.m();
                        k2.p_2 columnModifier = k2.a_2.c(k2.m_2.a, $composer);
                        j3.k_2.f.getClass();
                        j3.i_2 ctor = j3.j_2.b;
                        // Each node here opens the same way: b0(), then l(ctor) when O is true or
                        // l0() otherwise, then the policy, locals, key hash and modifier are
                        // applied through the j3.j_2 setters.
                        $composer.b0();
                        if ($composer.O) {
                            $composer.l(ctor);
                        } else {
                            $composer.l0();
                        }
                        j3.h setPolicy = j3.j_2.f;
                        y1.b_2.A(columnPolicy, setPolicy, $composer);
                        j3.h setLocals = j3.j_2.e;
                        y1.b_2.A(columnLocals, setLocals, $composer);
                        j3.h setHash = j3.j_2.g;
                        // The key hash is applied again when O is true or when ma.k_2.a finds that
                        // L() differs from columnHash.
                        if ($composer.O || !ma.k_2.a($composer.L(), columnHash)) {
                            ComposerHelper.setCompositeKeyHash(columnHash, $composer, columnHash, setHash);
                        }
                        j3.h setModifier = j3.j_2.d;
                        y1.b_2.A(columnModifier, setModifier, $composer);
                        float horizontalPadding = 18;
                        float verticalPadding = 2;
                        // The pager gets GuidePagerPage content built from editionList,
                        // controllerState and appSettings, with padding given as b1.m1_2(18, 2,
                        // 18, 2).
                        p8.lc.a(row, null, new b1.m1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding), null, 1, 12, null, null, false, null, null, null,
                                g2.k_2.d(-836199965, new GuidePagerPage(editionList, controllerState, appSettings), $composer), $composer, 221568);
                        $composer.X(1650121301);
                        // Dots appear only when there are at least two editions: three editions
                        // give three dots, while a single edition draws the pager with no dot row.
                        if (editionList.size() > 1) {
                            // Page indicator dots
                            k2.p_2 rowModifier = androidx.compose.foundation.layout.d_2.d(k2.m_2.a, 1.0F);
                            b1.t1_2 rowPolicy = b1.r1.a(new b1.g_2(6, true, new b1.i_2(2, 1)), k2.c_2.U, $composer, 54);
                            int rowHash = $composer.P;
                            y1.g1_2 rowLocals = $composer.m();
                            k2.p_2 rowMaterialized = k2.a_2.c(rowModifier, $composer);
                            $composer.b0();
                            if ($composer.O) {
                                $composer.l(ctor);
                            } else {
                                $composer.l0();
                            }
                            y1.b_2.A(rowPolicy, setPolicy, $composer);
                            y1.b_2.A(rowLocals, setLocals, $composer);
                            if ($composer.O || !ma.k_2.a($composer.L(), rowHash)) {
                                ComposerHelper.setCompositeKeyHash(rowHash, $composer, rowHash, setHash);
                            }
                            y1.b_2.A(rowMaterialized, setModifier, $composer);
                            $composer.X(-928430580);
                            int count = editionList.size();
                            for (int i = 0; i < count; i++) {
                                // For three editions with row.j() = 1, only the second dot counts
                                // as selected: it gets width 20 and the accent colour, and the
                                // other two get width 5 and the r2.q_2.c(0.22F, r2.q_2.c) colour.
                                boolean selected = i == row.j();
                                float dotWidth = 5;
                                // dotModifier is built while dotWidth is still 5, so the widened
                                // value of 20 reaches only the later d_2.o call.
                                k2.p_2 dotModifier = androidx.compose.foundation.layout.d_2.f(k2.m_2.a, dotWidth);
                                // The current page gets a wider dot
                                if (selected) {
                                    dotWidth = 20;
                                }
                                // The accent colour comes from DarkColors or LightColors,
                                // depending on ThemeChecks.isDark() at the moment of composition.
                                b1.q_2.a(androidx.compose.foundation.a_2.b(p8.wf.a(androidx.compose.foundation.layout.d_2.o(dotModifier,
                                        dotWidth), j1.e_2.a),
                                        selected ? ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent : r2.q_2.c(0.22F, r2.q_2.c),
                                        r2.f0_2.a), $composer, 0);
                            }
                            // p(false) pairs with the X(-928430580) before the loop, and p(true)
                            // pairs with the row node opened by b0().
                            $composer.p(false);
                            $composer.p(true);
                        }
                        GroupHelper.endGroups($composer, false, true, false);
                    }
                    return y9.o_2.a;
                }
            case 1:
                {
                    d1.d_2 $this$item = (d1.d_2) p0;
                    y1.n_2 $composer = (y1.n_2) p1;
                    int $changed = ((Number) p2).intValue();
                    ma.k_2.f($this$item, "$this$item");
                    // Uses the same 0x11 skip test as mode 0.
                    if (($changed & 0x11) == 16 && $composer.B()) {
                        $composer.R();
                    } else {
                        // Load-more button at the end of the list
                        k2.p_2 modifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.d(k2.m_2.a,
                                1.0F), SignalComponentsKt.itemPadding);
                        // In this mode, editions holds the coroutine scope, and title, onAction
                        // and holder hold mutable states; all of them go unchanged into
                        // LoadEarlierAction.
                        wa.y_2 coroutineScope = (wa.y_2) this.editions;
                        AppSettings appSettings = (AppSettings) this.callback;
                        y1.u0_2 mutableState = (y1.u0_2) this.title;
                        y1.u0_2 mutableState2 = (y1.u0_2) this.onAction;
                        y1.u0_2 mutableState3 = (y1.u0_2) this.holder;
                        h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
                        int boxHash = $composer.P;
                        y1.g1_2 boxLocals = $composer.m();
                        k2.p_2 boxModifier = k2.a_2.c(modifier, $composer);
                        j3.k_2.f.getClass();
                        j3.i_2 ctor = j3.j_2.b;
                        $composer.b0();
                        if ($composer.O) {
                            $composer.l(ctor);
                        } else {
                            $composer.l0();
                        }
                        y1.b_2.A(boxPolicy, j3.j_2.f, $composer);
                        y1.b_2.A(boxLocals, j3.j_2.e, $composer);
                        j3.h setHash = j3.j_2.g;
                        if ($composer.O || !ma.k_2.a($composer.L(), boxHash)) {
                            ComposerHelper.setCompositeKeyHash(boxHash, $composer, boxHash, setHash);
                        }
                        y1.b_2.A(boxModifier, j3.j_2.d, $composer);
                        y1.u0_2 loading = this.isLoading;
                        String str;
                        String str2;
                        if ((Boolean) loading.getValue()) {
                            str = "正在加载…";
                            str2 = "Loading…";
                        } else {
                            str = "加载更早期次";
                            str2 = "Load earlier editions";
                        }
                        // Both the Chinese and the English text go to LocalizedStrings.pick, and
                        // its result is the button label.
                        String label = LocalizedStrings.pick(str, str2);
                        // The button is enabled exactly when isLoading is false, which is the
                        // inverse of the test that chose the label.
                        boolean enabled = !(Boolean) loading.getValue();
                        $composer.X(-1224400529);
                        // Only the scope and appSettings are change keys; the mutable states are
                        // not checked, so a cached action keeps the ones it was given.
                        boolean changed = $composer.i(coroutineScope) | $composer.i(appSettings);
                        Object actionValue = $composer.L();
                        if (changed || actionValue == y1.k_2.a) {
                            actionValue = new LoadEarlierAction(this.loadingFlag, coroutineScope, mutableState, loading, mutableState2, appSettings, mutableState3);
                            $composer.i0(actionValue);
                        }
                        la.a_2 loadAction = (la.a_2) actionValue;
                        $composer.p(false);
                        SignalComponentsKt.OutlinedActionButton(label, null, enabled, false, loadAction, $composer, 0, 10);
                        $composer.p(true);
                    }
                    return y9.o_2.a;
                }
            default:
                {
                    String str3 = (String) this.title;
                    FeedViewModel vm = (FeedViewModel) this.holder;
                    b1.u_2 $this$PullToRefreshBox = (b1.u_2) p0;
                    y1.n_2 $composer = (y1.n_2) p1;
                    int $changed = ((Number) p2).intValue();
                    ma.k_2.f($this$PullToRefreshBox, "$this$PullToRefreshBox");
                    // If the low bits 6 are clear, 4 or 2 is ORed in from g(scope) first; for
                    // example, $changed = 16 with g false gives 18, and 18 & 0x13 is 18, so B()
                    // decides whether to skip, while $changed = 0 gives 2 and always draws.
                    if (((($changed & 6) == 0 ? $changed | ($composer.g($this$PullToRefreshBox) ? 4 : 2) : $changed) & 0x13) == 18 && $composer.B()) {
                        $composer.R();
                    } else {
                        FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                        b1.m1_2 contentPadding = androidx.compose.foundation.layout.a_2.c(0.0F, 86, 7);
                        b1.g_2 verticalArrangement = b1.j_2.h(10);
                        // Scrolling uses the list state passed to the mode 2 constructor, not one
                        // created here.
                        d1.a0_2 listState = (d1.a0_2) this.editions;
                        $composer.X(-1224400529);
                        boolean vmChanged = $composer.i(vm);
                        // The change keys are the controller state, vm, str3 and the edition
                        // field; isLoading goes into FeedListContent but is not a key.
                        boolean changed = $composer.i((o5.e0_2) this.onAction) | vmChanged | $composer.g(str3) | $composer.g((i2.r_2) this.callback);
                        i2.r_2 editionField = (i2.r_2) this.callback;
                        o5.e0_2 controllerState = (o5.e0_2) this.onAction;
                        Object contentValue = $composer.L();
                        if (changed || contentValue == y1.k_2.a) {
                            contentValue = new FeedListContent(vm, editionField, controllerState, this.isLoading, str3);
                            $composer.i0(contentValue);
                        }
                        la.c_2 listContent = (la.c_2) contentValue;
                        $composer.p(false);
                        // The list fills the box, spaces its items by 10 and takes its items from
                        // FeedListContent.
                        p8.w2_2.a(fillMaxSize, listState, contentPadding, verticalArrangement, null, null, false, null, listContent, $composer, 24966, 488);
                        $composer.X(5004770);
                        Object updaterValue = $composer.L();
                        // StateUpdater(5, loadingFlag) has no change keys, so it is built once,
                        // when L() returns the marker.
                        if (updaterValue == y1.k_2.a) {
                            updaterValue = new StateUpdater(5, this.loadingFlag);
                            $composer.i0(updaterValue);
                        }
                        la.a_2 action4 = (la.a_2) updaterValue;
                        $composer.p(false);
                        float edgePadding = 16;
                        // SyncBanner is aligned inside the PullToRefreshBox scope at k2.c_2.S, and
                        // the edge padding of 16 is passed twice to a_2.p.
                        SyncBanner.render(action4, androidx.compose.foundation.layout.a_2.p($this$PullToRefreshBox.a(k2.m_2.a, k2.c_2.S), 0.0F, 0.0F, edgePadding, edgePadding,
                                3), $composer, 6);
                    }
                    return y9.o_2.a;
                }
        }
    }

    /**
     * Builds mode 0: scanningState goes to holder, the third mutable state goes to title and
     * appSettings goes to callback.
     */
    public EditionListLambda(List list, o5.e0_2 controllerState, y1.i2_2 scanningState, y1.u0_2 mutableState, y1.u0_2 mutableState2, y1.u0_2 mutableState3, AppSettings appSettings) {
        this.mode = 0;
        this.editions = list;
        this.onAction = controllerState;
        this.holder = scanningState;
        this.isLoading = mutableState;
        this.loadingFlag = mutableState2;
        this.title = mutableState3;
        this.callback = appSettings;
    }

    /**
     * Builds mode 1: the mutable states go in order to isLoading, loadingFlag, title, onAction and
     * holder, and the scope goes to editions.
     */
    public EditionListLambda(y1.u0_2 mutableState, wa.y_2 coroutineScope, y1.u0_2 mutableState2, y1.u0_2 mutableState3, y1.u0_2 mutableState4, AppSettings appSettings, y1.u0_2 mutableState5) {
        this.mode = 1;
        this.editions = coroutineScope;
        this.callback = appSettings;
        this.isLoading = mutableState;
        this.loadingFlag = mutableState2;
        this.title = mutableState3;
        this.onAction = mutableState4;
        this.holder = mutableState5;
    }
}
