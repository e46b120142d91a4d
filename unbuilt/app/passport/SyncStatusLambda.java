/*
 * Draws a sync panel for a BootMusicViewModel as a column: first a u1.l3.e element, then a
 * progress bar only while the send state is BATCH, then a row with status text, a retry button and
 * a sync button. The texts, their colours and both buttons' enabled flags come from the view
 * model's send state, isValid(), historyPosition and nameState, together with the pendingCount and
 * isBusy captured at construction. The ShutdownAction and ProfileSyncAction objects are kept
 * between passes and rebuilt only when their keys change.
 */
package app.passport;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.camera2.SignalComponentsKt;
import app.colors.ColorUtils;
import app.core2.ComposerHelper;
import app.core2.LocalizedStrings;
import app.text.StringConcat;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

public final class SyncStatusLambda implements la.e_2 {
    /**
     * When true, this disables both the retry button and the sync button.
     */
    public final boolean isBusy;
    /**
     * The sync button needs this to be above zero, and outside BATCH it also picks the status
     * message and fills in its count.
     */
    public final int pendingCount;
    public final BootMusicViewModel syncState;
    /**
     * Goes to ShutdownAction together with the view model; a change to it rebuilds that action.
     */
    public final la.a_2 onRetry;

    public SyncStatusLambda(BootMusicViewModel viewModel, la.a_2 action, boolean isBusy, int pendingCount) {
        this.syncState = viewModel;
        this.onRetry = action;
        this.isBusy = isBusy;
        this.pendingCount = pendingCount;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        y1.n_2 $composer = (y1.n_2) p0;
        // Skip test: p1 = 2 gives 2 & 3 = 2, so B() decides whether to skip, while p1 = 3 gives 3
        // and the panel is drawn.
        if ((((Number) p1).intValue() & 3) == 2 && $composer.B()) {
            $composer.R();
        } else {
            k2.m_2 base = k2.m_2.a;
            k2.p_2 modifier$iv = b1.c_2.l(androidx.compose.foundation.layout.d_2.d(base, 1.0F));
            BootMusicViewModel vm = this.syncState;
            // progress.g() feeds both the ProgressBar and the BATCH status text, which is built
            // from "Syncing ", that value and "%".
            y1.a1_2 progress = vm.historyPosition;
            b1.d_2 verticalArrangement = b1.j_2.c;
            k2.f_2 horizontalAlignment = k2.c_2.V;
            b1.z_2 measurePolicy = b1.x_2.a(verticalArrangement, horizontalAlignment, $composer, 0);
            int columnHash = $composer.P;
            y1.g1_2 columnLocals = $composer.m();
            k2.p_2 columnModifier = k2.a_2.c(modifier$iv, $composer);
            j3.k_2.f.getClass();
            j3.i_2 ctor = j3.j_2.b;
            $composer.b0();
            if ($composer.O) {
                $composer.l(ctor);
            } else {
                $composer.l0();
            }
            j3.h setPolicy = j3.j_2.f;
            y1.b_2.A(measurePolicy, setPolicy, $composer);
            j3.h setLocals = j3.j_2.e;
            y1.b_2.A(columnLocals, setLocals, $composer);
            j3.h setHash = j3.j_2.g;
            if ($composer.O || !ma.k_2.a($composer.L(), columnHash)) {
                ComposerHelper.setCompositeKeyHash(columnHash, $composer, columnHash, setHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(columnModifier, setModifier, $composer);
            u1.l3.e(null, 0.0F, ColorUtils.outline(), $composer, 0, 3);
            $composer.X(-2145170725);
            PassportAction sendState = vm.getSendState();
            PassportAction batch = PassportAction.BATCH;
            // The progress box is emitted only in BATCH, but the X(-2145170725) and p(false)
            // around it run either way.
            if (sendState == batch) {
                // Progress bar while a batch is being sent
                k2.p_2 modifierM = androidx.compose.foundation.layout.a_2.m(base, 16, 6);
                h3.j0_2 measurePolicyD = b1.q_2.d(k2.c_2.K, false);
                int boxHash = $composer.P;
                y1.g1_2 boxLocals = $composer.m();
                k2.p_2 boxModifier = k2.a_2.c(modifierM, $composer);
                $composer.b0();
                if ($composer.O) {
                    $composer.l(ctor);
                } else {
                    $composer.l0();
                }
                y1.b_2.A(measurePolicyD, setPolicy, $composer);
                y1.b_2.A(boxLocals, setLocals, $composer);
                if ($composer.O || !ma.k_2.a($composer.L(), boxHash)) {
                    ComposerHelper.setCompositeKeyHash(boxHash, $composer, boxHash, setHash);
                }
                y1.b_2.A(boxModifier, setModifier, $composer);
                SignalComponentsKt.ProgressBar(progress.g(), 0, $composer);
                $composer.p(true);
            }
            $composer.p(false);
            k2.p_2 modifierD2 = androidx.compose.foundation.layout.d_2.d(base, 1.0F);
            float horizontalPadding = 16;
            float verticalPadding = 12;
            k2.p_2 modifierM2 = androidx.compose.foundation.layout.a_2.m(modifierD2, horizontalPadding, verticalPadding);
            k2.g_2 verticalAlignment = k2.c_2.U;
            b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.h(10), verticalAlignment, $composer, 54);
            int rowHash = $composer.P;
            y1.g1_2 rowLocals = $composer.m();
            k2.p_2 rowModifier = k2.a_2.c(modifierM2, $composer);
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
            y1.b_2.A(rowModifier, setModifier, $composer);
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1.0 with fill set gives the text column the row width that the two
            // buttons leave free.
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            b1.z_2 measurePolicyA3 = b1.x_2.a(verticalArrangement, horizontalAlignment, $composer, 0);
            int textColumnHash = $composer.P;
            y1.g1_2 textColumnLocals = $composer.m();
            k2.p_2 textColumnModifier = k2.a_2.c(element, $composer);
            $composer.b0();
            if ($composer.O) {
                $composer.l(ctor);
            } else {
                $composer.l0();
            }
            y1.b_2.A(measurePolicyA3, setPolicy, $composer);
            y1.b_2.A(textColumnLocals, setLocals, $composer);
            if ($composer.O || !ma.k_2.a($composer.L(), textColumnHash)) {
                ComposerHelper.setCompositeKeyHash(textColumnHash, $composer, textColumnHash, setHash);
            }
            y1.b_2.A(textColumnModifier, setModifier, $composer);
            // The send state is read again here, and once more for the hint, instead of reusing
            // sendState.
            PassportAction currentState = vm.getSendState();
            int pending = this.pendingCount;
            String str;
            // The status text is chosen in priority order: BATCH, then an invalid form, then
            // pending changes, then fully synced; with pendingCount = 3 and a valid form it reads
            // "3 changes ready", but an invalid form with the same count shows the fix-fields
            // message.
            if (currentState == batch) {
                String chinese = StringConcat.wrap(progress.g(), "同步中 ", "%");
                str = ComposerHelper.localizedConcat(progress.g(), "Syncing ", "%", chinese);
            } else {
                str = !vm.isValid()
                        ? LocalizedStrings.pick("请先修正格式错误", "Please fix invalid fields")
                        : pending > 0
                        ? LocalizedStrings.pick(StringConcat.wrap(pending, "有 ", " 项修改待同步"),
                        pending + " changes ready")
                        : LocalizedStrings.pick("当前已是最新状态", "All changes synced");
            }
            y1.j2_2 typographyLocal = u1.y5_2.a;
            u3.l0_2 titleStyle = ((u1.x5_2) $composer.k(typographyLocal)).k;
            y3.j_2 fontWeight = y3.j_2.O;
            // The error colour is used whenever isValid() is false, even during BATCH, when the
            // text shows the sync percentage.
            u1.w5_2.b(str, null, !vm.isValid() ? ThemeChecks.isDark() ? DarkColors.error : LightColors.error : ColorUtils.textPrimary(), 0L, fontWeight, null, 0L, null, 0L, 0,
                    false, 0, 0, null, titleStyle, $composer, 196608, 0, 65498);
            String hint;
            // During BATCH the hint shows nameState's value, and the fixed nearby text replaces it
            // when ua.j_2.y(hint) returns true; outside BATCH the hint is always the fixed text.
            if (vm.getSendState() == batch) {
                hint = (String) vm.nameState.getValue();
                if (ua.j_2.y(hint)) {
                    hint = LocalizedStrings.pick("请保持设备靠近手机", "Keep device nearby");
                }
            } else {
                hint = LocalizedStrings.pick("保持设备靠近手机", "Keep device close to phone");
            }
            u3.l0_2 hintStyle = ((u1.x5_2) $composer.k(typographyLocal)).l;
            u1.w5_2.b(hint, null, ColorUtils.textSecondary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, $composer, 0, 0, 65530);
            $composer.p(true);
            $composer.X(-1633490746);
            boolean vmChanged = $composer.i(vm);
            la.a_2 retryCallback = this.onRetry;
            boolean retryChanged = vmChanged | $composer.g(retryCallback);
            Object retryValue = $composer.L();
            y1.q0_2 empty = y1.k_2.a;
            // The retry action is rebuilt when vm or onRetry reports a change, or when L() returns
            // the y1.k_2.a marker.
            if (retryChanged || retryValue == empty) {
                retryValue = new ShutdownAction(vm, retryCallback, 3);
                $composer.i0(retryValue);
            }
            la.a_2 retry = (la.a_2) retryValue;
            boolean fallback = false;
            $composer.p(false);
            boolean busy = this.isBusy;
            j1.d_2 retryShape = j1.e_2.b(verticalPadding);
            v0.n_2 border = q8.h9_2.a(1, ColorUtils.outline());
            float buttonHorizontal = 14;
            float buttonVertical = 9;
            // Retry is enabled whenever isBusy is false, whatever pendingCount or validity may be.
            u1.l3.h(retry, null, !busy, retryShape, null, border, new b1.m1_2(buttonHorizontal, buttonVertical, buttonHorizontal, buttonVertical), ButtonStyles.outlinedContent, $composer, 817889280, 306);
            $composer.X(5004770);
            boolean vmChanged2 = $composer.i(vm);
            Object syncValue = $composer.L();
            if (vmChanged2 || syncValue == empty) {
                syncValue = new ProfileSyncAction(vm, 0);
                $composer.i0(syncValue);
            }
            la.a_2 sync = (la.a_2) syncValue;
            $composer.p(false);
            // Sync is enabled only when all three hold: for example, pendingCount = 2 with a valid
            // form and isBusy false enables it, while pendingCount = 0 or isBusy = true disables
            // it; fallback is always false.
            boolean canSync = pending > 0 && vm.isValid() && !busy ? true : fallback;
            j1.d_2 syncShape = j1.e_2.b(verticalPadding);
            b1.m1_2 defaultContentPadding = u1.p_2.a;
            // When disabled, the button uses the theme's disabledContainer and disabledContent
            // colours, chosen by ThemeChecks.isDark().
            u1.l3.b(sync, null, canSync, syncShape,
                    u1.p_2.a(ColorUtils.buttonContainer(), ColorUtils.buttonContent(), ThemeChecks.isDark() ? DarkColors.disabledContainer : LightColors.disabledContainer, ThemeChecks.isDark() ? DarkColors.disabledContent : LightColors.disabledContent,
                    $composer, 0), null, null, new b1.m1_2(horizontalPadding, buttonVertical, horizontalPadding, buttonVertical), ButtonStyles.filledContent, $composer, 817889280, 354);
            // These two p(true) calls pair with the b0() of the row and of the outer column.
            $composer.p(true);
            $composer.p(true);
        }
        return y9.o_2.a;
    }
}
