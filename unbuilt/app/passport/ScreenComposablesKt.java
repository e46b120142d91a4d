/*
 * Provides three composable bodies behind one Function3, chosen by the kind each constructor
 * fixes. Kind 0 emits the "AI Passport" SlotRow with AiPassportContent inside. Kind 1 emits a
 * localized "Load more" ActionButton whose LoadMoreAction handler is held by the composer. Kind 2
 * emits a card for one backup File: its name, size and modification time, a green "Complete"
 * badge, a Restore button and three icon buttons. Every body receives a scope object, the composer
 * and an int of change flags. Click handlers are rebuilt only when one of their inputs differs,
 * and otherwise the object the composer already holds is reused.
 */
package app.passport;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.auth.LoadMoreAction;
import app.backup.ui.BackupComposables;
import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.feed.DeferredAction;

import controller.ControllerState;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import section.SectionState;

import settings.AppSettings;

import state.ScopeState;

import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

import u1.l3;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

public final class ScreenComposablesKt implements Function3 {
    // Selects which of the three bodies below runs.
    public final int kind;
    /**
     * The four Object slots change meaning by kind. Kind 0 holds ScopeState, SectionState, a
     * y1.i2_2 and a third y1.u0_2. Kind 1 holds a CoroutineScope, AppSettings, an i2.r_2 and a
     * third y1.u0_2. Kind 2 holds the File, ControllerState, a c.l_2 launcher and a Context.
     * invoke casts them back by kind, so a slot holding another type throws ClassCastException
     * there.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final y1.u0_2 firstState;
    public final y1.u0_2 secondState;
    public final Object fourthArg;

    /**
     * Kind 0: all six arguments are handed unchanged to AiPassportContent each time the header
     * body composes.
     */
    public ScreenComposablesKt(ScopeState scopeState, SectionState sectionState, y1.i2_2 snapshotState,
            y1.u0_2 firstState, y1.u0_2 secondState, y1.u0_2 thirdState) {
        kind = 0;
        firstArg = scopeState;
        secondArg = sectionState;
        thirdArg = snapshotState;
        this.firstState = firstState;
        this.secondState = secondState;
        fourthArg = thirdState;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        switch (kind) {
            case 0:
                {
                    d1.d_2 itemScope = (d1.d_2) o1;
                    y1.n_2 composer = (y1.n_2) o2;
                    int changed = ((Number) o3).intValue();
                    Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                    // The body is skipped only when changed masked with 0x11 equals 16 (bit 0x10
                    // set, bit 0x01 clear) and composer.B() is also true. For example, changed
                    // 0x12 masks to 0x10 and can skip, while 0x11 or 0x13 always composes. The
                    // same test guards all three bodies.
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        ScopeState scopeState = (ScopeState) firstArg;
                        SectionState sectionState = (SectionState) secondArg;
                        y1.i2_2 snapshotState = (y1.i2_2) thirdArg;
                        y1.u0_2 thirdState = (y1.u0_2) fourthArg;
                        y1.u0_2 stateOne = firstState;
                        y1.u0_2 stateTwo = secondState;
                        // The header text is a literal and is not passed through LocalizedStrings.
                        // AiPassportContent is given to g2.k_2.d together with a fixed integer and
                        // the composer, and the result becomes SlotRow's content.
                        SignalComponentsKt.SlotRow("AI Passport", null, 0.0F, null,
                                g2.k_2.d(1102359746,
                                        new AiPassportContent(scopeState, sectionState, snapshotState, stateOne,
                                                stateTwo, thirdState),
                                        composer),
                                composer, 24582, 14);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AppSettings appSettings = (AppSettings) secondArg;
                    d1.d_2 itemScope = (d1.d_2) o1;
                    y1.n_2 composer = (y1.n_2) o2;
                    int changed = ((Number) o3).intValue();
                    Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        String label = LocalizedStrings.text("\u52a0\u8f7d\u66f4\u591a", "Load more");
                        // Each composer.X call in this class is followed by exactly one
                        // composer.p(false) once its handler is chosen. A return or branch between
                        // them would break that pairing.
                        composer.X(-1224400529);
                        // The single | makes composer.i run for both inputs on every pass; with ||
                        // the second check would be skipped once the first returned true.
                        boolean inputsChanged = composer.i((CoroutineScope) firstArg) | composer.i(appSettings);
                        CoroutineScope scope = (CoroutineScope) firstArg;
                        i2.r_2 items = (i2.r_2) thirdArg;
                        y1.u0_2 thirdState = (y1.u0_2) fourthArg;
                        Object remembered = composer.L();
                        // A new LoadMoreAction is built and passed to composer.i0 when either
                        // input changed or the value from composer.L() is y1.k_2.a. Otherwise that
                        // value is reused, so the handler keeps the states and items captured when
                        // it was built.
                        if (inputsChanged || remembered == y1.k_2.a) {
                            y1.u0_2 stateOne = firstState;
                            y1.u0_2 stateTwo = secondState;
                            LoadMoreAction loadMore = new LoadMoreAction(scope, stateOne, appSettings, items,
                                    stateTwo, thirdState);
                            composer.i0(loadMore);
                            remembered = loadMore;
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.p(false);
                        SignalComponentsKt.ActionButton(label, null, false, false, onClick, composer, 0, 14);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The card body nests three layout nodes: an outer row holding a weighted
                    // column of file texts plus the badge, then a button row. Each node is emitted
                    // by the same steps: read composer.P and composer.m(), build the modifier
                    // through k2.a_2.c, and call composer.b0(). It then calls
                    // composer.l(nodeFactory) when composer.O is true, or composer.l0() otherwise.
                    // Finally it applies policy, locals, key hash and modifier through y1.b_2.A
                    // with the j3.j_2 setters.
                    b1.a0_2 cardScope = (b1.a0_2) o1;
                    y1.n_2 composer = (y1.n_2) o2;
                    int changed = ((Number) o3).intValue();
                    File file = (File) firstArg;
                    Intrinsics.checkNotNullParameter(cardScope, "$this$PassportCard");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.m_2 baseModifier = k2.m_2.a;
                        k2.p_2 rowModifier = androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0F);
                        k2.g_2 rowAlignment = k2.c_2.U;
                        b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.e, rowAlignment, composer, 54);
                        int rowKeyHash = composer.P;
                        y1.g1_2 rowLocals = composer.m();
                        k2.p_2 rowMaterialized = k2.a_2.c(rowModifier, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 nodeFactory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.l0();
                        }
                        j3.h setMeasurePolicy = j3.j_2.f;
                        y1.b_2.A(rowPolicy, setMeasurePolicy, composer);
                        j3.h setLocals = j3.j_2.e;
                        y1.b_2.A(rowLocals, setLocals, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        // The key-hash setter runs only when composer.O is true or the value from
                        // composer.L() differs from the key read from composer.P. Policy, locals
                        // and modifier are applied unconditionally.
                        if (composer.O || !Intrinsics.areEqual(composer.L(), rowKeyHash)) {
                            CanvasUtils.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        j3.h setModifier = j3.j_2.d;
                        y1.b_2.A(rowMaterialized, setModifier, composer);
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        float columnWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
                        // LayoutWeightElement with weight 1 and fill true gives the text column
                        // the row width left after the unweighted badge is measured.
                        LayoutWeightElement columnWeightElement = new LayoutWeightElement(columnWeight, true);
                        b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.h(3), k2.c_2.V, composer, 6);
                        int columnKeyHash = composer.P;
                        y1.g1_2 columnLocals = composer.m();
                        k2.p_2 columnMaterialized = k2.a_2.c(columnWeightElement, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(columnPolicy, setMeasurePolicy, composer);
                        y1.b_2.A(columnLocals, setLocals, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), columnKeyHash)) {
                            CanvasUtils.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        y1.b_2.A(columnMaterialized, setModifier, composer);
                        // Intrinsics.checkNotNullExpressionValue throws if File.getName() returned
                        // null. The name is drawn with the i style of the x5_2 read through
                        // composer.k(y5_2.a).
                        String fileName = file.getName();
                        Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                        y1.j2_2 typographyLocal = y5_2.a;
                        u3.l0_2 nameStyle = ((x5_2) composer.k(typographyLocal)).i;
                        // formatArgs is allocated here but filled only after the name text. The
                        // format string below expects exactly these two values, a double and a
                        // String.
                        Object[] formatArgs = new Object[2];
                        w5_2.b(fileName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, nameStyle,
                                composer, 0, 0, 65534);
                        // Size in MB and last-modified time of the backup file.
                        formatArgs[0] = file.length() / 1.048576E06;
                        // The date pattern is fixed to Locale.CHINA and uses SimpleDateFormat's
                        // default time zone. A missing file has lastModified 0, which formats as
                        // the epoch in that zone.
                        Locale locale = Locale.CHINA;
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                        long lastModified = file.lastModified();
                        formatArgs[1] = format.format(new Date(lastModified));
                        // String.format without a Locale uses the default locale, so the decimal
                        // separator follows the device while the date pattern does not. Example:
                        // 3,145,728 bytes divided by 1,048,576 is 3.0 and prints as "3.0 MB", and
                        // a missing file has length 0 and shows "0.0 MB". The colour follows
                        // ThemeChecks.isDarkTheme() at each composition.
                        w5_2.b(String.format("%.1f MB \u00b7 %s", Arrays.copyOf(formatArgs, 2)), null,
                                ThemeChecks.isDarkTheme() ? DarkColors.secondaryText : LightColors.secondaryText,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((x5_2) composer.k(typographyLocal)).l, composer, 0, 0, 65530);
                        // Each composer.b0() in this body is matched by one later
                        // composer.p(true). This one matches the column's, the one after HintText
                        // matches the outer row's, and the last one in the body matches the button
                        // row's. Moving a call across them moves its output into another node.
                        composer.p(true);
                        SignalComponentsKt.HintText(LocalizedStrings.text("\u5b8c\u6574", "Complete"),
                                BadgeTone.GREEN, composer, 48, 0);
                        composer.p(true);
                        // The button row spaces its children by b1.j_2.h(8). Restore gets its own
                        // weight-1 LayoutWeightElement, while the three icon buttons get no
                        // modifier.
                        k2.p_2 buttonRowModifier = androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0F);
                        b1.g_2 buttonSpacing = b1.j_2.h(8);
                        ControllerState controllerState = (ControllerState) secondArg;
                        c.l_2 launcher = (c.l_2) thirdArg;
                        Context context = (Context) fourthArg;
                        b1.t1_2 buttonRowPolicy = b1.r1.a(buttonSpacing, k2.c_2.T, composer, 6);
                        int buttonRowKeyHash = composer.P;
                        y1.g1_2 buttonRowLocals = composer.m();
                        k2.p_2 buttonRowMaterialized = k2.a_2.c(buttonRowModifier, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(buttonRowPolicy, setMeasurePolicy, composer);
                        y1.b_2.A(buttonRowLocals, setLocals, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), buttonRowKeyHash)) {
                            CanvasUtils.updateCompositeKeyHash(buttonRowKeyHash, composer, buttonRowKeyHash,
                                    setKeyHash);
                        }
                        y1.b_2.A(buttonRowMaterialized, setModifier, composer);
                        String restoreLabel = LocalizedStrings.text("\u5199\u56de\u8bbe\u5907", "Restore");
                        float baseWeight = 1.0F;
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        float buttonWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : baseWeight;
                        LayoutWeightElement buttonWeightElement = new LayoutWeightElement(buttonWeight, true);
                        // The restore handler is FileAction kind 3 over controllerState and file,
                        // and it is rebuilt only when one of those two changes.
                        composer.X(-1633490746);
                        boolean restoreChanged = composer.i(controllerState) | composer.i(file);
                        Object restoreRemembered = composer.L();
                        y1.q0_2 emptyValue = y1.k_2.a;
                        if (restoreChanged || restoreRemembered == emptyValue) {
                            restoreRemembered = new FileAction(3, controllerState, file);
                            composer.i0(restoreRemembered);
                        }
                        Function0 onRestore = (Function0) restoreRemembered;
                        composer.p(false);
                        SignalComponentsKt.ActionButton(restoreLabel, buttonWeightElement, false, false, onRestore,
                                composer, 0, 12);
                        // Only file and launcher are compared here; firstState is read only at the
                        // moment a new DeferredAction is built.
                        composer.X(-1746271574);
                        boolean launchChanged = composer.i(file) | composer.i(launcher);
                        Object launchRemembered = composer.L();
                        if (launchChanged || launchRemembered == emptyValue) {
                            y1.u0_2 stateOne = firstState;
                            launchRemembered = new DeferredAction(file, launcher, stateOne);
                            composer.i0(launchRemembered);
                        }
                        Function0 onLaunch = (Function0) launchRemembered;
                        composer.p(false);
                        // All three icon buttons pass the same flags, 805306368 and 510, to l3.k.
                        // They differ only in handler and icon, BackupComposables.fileActionIcon1
                        // through fileActionIcon3.
                        l3.k(onLaunch, null, false, null, null, null, BackupComposables.fileActionIcon1, composer,
                                805306368, 510);
                        composer.X(-1633490746);
                        boolean contextChanged = composer.i(context) | composer.i(file);
                        Object contextRemembered = composer.L();
                        if (contextChanged || contextRemembered == emptyValue) {
                            contextRemembered = new FileAction(4, context, file);
                            composer.i0(contextRemembered);
                        }
                        Function0 onContextAction = (Function0) contextRemembered;
                        composer.p(false);
                        l3.k(onContextAction, null, false, null, null, null, BackupComposables.fileActionIcon2,
                                composer, 805306368, 510);
                        // FileAction kind 5 captures both file and secondState, but only a change
                        // of file rebuilds it.
                        composer.X(-1633490746);
                        boolean fileChanged = composer.i(file);
                        Object stateRemembered = composer.L();
                        if (fileChanged || stateRemembered == emptyValue) {
                            y1.u0_2 stateTwo = secondState;
                            stateRemembered = new FileAction(5, file, stateTwo);
                            composer.i0(stateRemembered);
                        }
                        Function0 onStateAction = (Function0) stateRemembered;
                        composer.p(false);
                        l3.k(onStateAction, null, false, null, null, null, BackupComposables.fileActionIcon3,
                                composer, 805306368, 510);
                        composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Kind 2: firstState is used only by the DeferredAction handler, and secondState only by the
     * kind 5 FileAction.
     */
    public ScreenComposablesKt(File file, ControllerState controllerState, c.l_2 launcher, Context context,
            y1.u0_2 firstState, y1.u0_2 secondState) {
        kind = 2;
        firstArg = file;
        secondArg = controllerState;
        thirdArg = launcher;
        fourthArg = context;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    /**
     * Kind 1: items goes into thirdArg and thirdState into fourthArg, so the slot order differs
     * from the parameter order. All six values end up in LoadMoreAction.
     */
    public ScreenComposablesKt(CoroutineScope scope, AppSettings appSettings, y1.u0_2 firstState, i2.r_2 items,
            y1.u0_2 secondState, y1.u0_2 thirdState) {
        kind = 1;
        firstArg = scope;
        secondArg = appSettings;
        this.firstState = firstState;
        thirdArg = items;
        this.secondState = secondState;
        fourthArg = thirdState;
    }
}
