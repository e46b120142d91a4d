/*
 * Shows a full-screen camera scanner with a scan frame, a hint panel, a zoom readout and an
 * optional torch button, either on its own or wrapped in ScanDialog. QrZoomContent keeps five
 * values across passes: the preview view, a camera holder that starts null, a torch flag that
 * starts false, a zoom ratio that starts at 1.0 and an AtomicBoolean that starts false.
 * CameraBindEffect receives all of these along with onResult. The pinch, tap and torch handlers
 * share cameraHolder, and the zoom text reads zoomRatio. QrZoomDialog only forwards its three
 * arguments into ScanScreenLambda and ScanDialog.
 */
package app.core2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.camera2.CameraBindEffect;
import app.camera2.ScreenRecomposer;
import app.camera2.TorchButtonContent;
import app.device.ActionInvoker;
import app.dialog.DialogLambda;
import app.gesture.PinchHandler;
import app.input.TapFocusHandler;
import app.navigation.ScanScreenLambda;
import app.preview.PreviewViewFactory;
import app.theme.DarkPalette;
import app.theme.LightPalette;
import app.theme.ThemeMode;
import app.torch.TorchToggle;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class QrZoomScreen {
    /**
     * Builds a dirty mask from the caller's changed bits and then either skips or calls
     * ScanDialog.show. It ends by giving the scope a ScreenRecomposer that holds the same
     * arguments and the original changed value, not dirty.
     */
    public static final void QrZoomDialog(final String title, final la.c_2 onResult, final la.a_2 onDismiss, y1.n_2 composer, final int changed) {
        ma.k_2.f(onResult, "onResult");
        ma.k_2.f(onDismiss, "onDismiss");
        composer.Z(-1706124167);
        // The title bits are always ORed in, as 4 when g(title) is true and 2 otherwise, so this
        // part of the mask is never zero.
        int dirty = changed | (composer.g(title) ? 4 : 2);
        // onResult's bits are computed only when the caller left bits 16 and 32 clear; otherwise
        // the caller's own bits for it are kept. onDismiss gets no bits here.
        if ((changed & 48) == 0) {
            dirty |= composer.i(onResult) ? 32 : 16;
        }
        // 147 is 128+16+2+1 and 146 is 128+16+2. With changed 0 and both checks false, dirty is
        // 2|16 = 18, and 18 & 147 = 18, which is not 146. So the skip test can pass only when the
        // caller already set bit 128.
        if ((dirty & 147) == 146 && composer.B()) {
            composer.R();
        } else {
            ScanDialog.show(onDismiss, new DialogLambda(7), g2.k_2.d(2002272528, new ScanScreenLambda(title, onResult, onDismiss, 1), composer), composer, 438);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ScreenRecomposer(title, onResult, onDismiss, changed);
        }
    }

    public static final void QrZoomContent(final String title, final la.c_2 onResult, y1.n_2 composer, final int changed) {
        composer.Z(-472291645);
        int dirty = changed | (composer.g(title) ? 4 : 2) | (composer.i(onResult) ? 32 : 16);
        // 19 is 16+2+1, so skipping needs both checks to have given their lower values (2 and 16),
        // bit 1 clear, and B() true.
        if ((dirty & 19) == 18 && composer.B()) {
            composer.R();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            final androidx.lifecycle.t_2 lifecycleOwner = (androidx.lifecycle.t_2) composer.k(k5.b_2.a);
            composer.X(1849434622);
            // Every remembered slot here follows one rule: the value read back is compared with
            // the sentinel y1.k_2.a, and only on a match is a new object built and stored with i0.
            // Later passes get the stored object back.
            Object remembered = composer.L();
            y1.q0_2 empty = y1.k_2.a;
            // Camera preview view, created once and kept across recompositions
            if (remembered == empty) {
                n0.k_2 view = new n0.k_2(context);
                remembered = view;
                view.setScaleType(n0.i_2.FILL_CENTER);
                composer.i0(remembered);
            }
            final n0.k_2 previewView = (n0.k_2) remembered;
            Object cameraState = ComposeSupport.nextRememberedValue(1849434622, composer, false);
            if (cameraState == empty) {
                cameraState = y1.b_2.w(null);
                composer.i0(cameraState);
            }
            // cameraHolder starts at null, and the torch branch below stays skipped until a camera
            // is stored in it.
            final y1.u0_2 cameraHolder = (y1.u0_2) cameraState;
            Object torchState = ComposeSupport.nextRememberedValue(1849434622, composer, false);
            if (torchState == empty) {
                torchState = y1.b_2.w(Boolean.FALSE);
                composer.i0(torchState);
            }
            final y1.u0_2 torchOn = (y1.u0_2) torchState;
            Object zoomState = ComposeSupport.nextRememberedValue(1849434622, composer, false);
            if (zoomState == empty) {
                zoomState = new y1.z0_2(1.0f);
                composer.i0(zoomState);
            }
            final y1.z0_2 zoomRatio = (y1.z0_2) zoomState;
            Object flagState = ComposeSupport.nextRememberedValue(1849434622, composer, false);
            if (flagState == empty) {
                flagState = new AtomicBoolean(false);
                composer.i0(flagState);
            }
            // The AtomicBoolean is not read in this method; it only goes into the rebuild check
            // and into CameraBindEffect.
            final AtomicBoolean atomicBoolean = (AtomicBoolean) flagState;
            composer.p(false);
            composer.X(-1224400529);
            // 0x70 (112) covers onResult's three bits, which equal 32 when i(onResult) gave true.
            // The non-short-circuit | runs all four i() calls on every pass. Any true result
            // builds a new CameraBindEffect, so a new onResult or lifecycle owner gets a fresh
            // effect object.
            boolean inputsChanged = (dirty & 0x70) == 32 | (composer.i(context) | composer.i(previewView) | composer.i(lifecycleOwner) | composer.i(atomicBoolean));
            Object effect = composer.L();
            if (inputsChanged || effect == empty) {
                effect = new CameraBindEffect(context, lifecycleOwner, previewView, cameraHolder, zoomRatio, torchOn, atomicBoolean, onResult);
                composer.i0(effect);
            }
            la.c_2 effectBody = (la.c_2) effect;
            composer.p(false);
            y9.o_2 unit = y9.o_2.a;
            // Binds the camera while this screen is shown
            y1.b_2.d(unit, effectBody, composer);
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
            // The box, the column, the row and the torch column repeat one sequence. They read P
            // and the locals, build the modifier, and call b0. Then they call l with the node
            // constructor when O is true and l0 otherwise. Finally they apply the policy, the
            // locals, the key hash and the modifier through the shared setters.
            int boxKeyHash = composer.P;
            y1.g1_2 boxLocals = composer.m();
            k2.p_2 boxModifier = k2.a_2.c(fillMaxSize, composer);
            j3.k_2.f.getClass();
            j3.i_2 nodeConstructor = j3.j_2.b;
            composer.b0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.l0();
            }
            j3.h setMeasurePolicy = j3.j_2.f;
            y1.b_2.A(boxPolicy, setMeasurePolicy, composer);
            j3.h setLocals = j3.j_2.e;
            y1.b_2.A(boxLocals, setLocals, composer);
            j3.h setKeyHash = j3.j_2.g;
            // The key hash is written when O is true or when the value read back differs from
            // boxKeyHash; otherwise the write is skipped.
            if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(boxKeyHash))) {
                ComposeSupport.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(boxModifier, setModifier, composer);
            composer.X(5004770);
            boolean viewChanged = composer.i(previewView);
            Object factory = composer.L();
            // The factory and the tap handler are rebuilt when i(previewView) is true. The pinch
            // handler is built once, because it takes only cameraHolder, which is itself kept for
            // the screen's life.
            if (viewChanged || factory == empty) {
                factory = new PreviewViewFactory(3, previewView);
                composer.i0(factory);
            }
            final la.c_2 viewFactory = (la.c_2) factory;
            Object pinch = ComposeSupport.nextRememberedValue(5004770, composer, false);
            if (pinch == empty) {
                pinch = new PinchHandler(1, cameraHolder);
                composer.i0(pinch);
            }
            PointerInputEventHandler pinchHandler = (PointerInputEventHandler) pinch;
            composer.p(false);
            k2.p_2 pinchModifier = d3.f0_2.a(fillMaxSize, unit, pinchHandler);
            composer.X(-1633490746);
            boolean viewChanged2 = composer.i(previewView);
            Object tap = composer.L();
            if (viewChanged2 || tap == empty) {
                tap = new TapFocusHandler(1, cameraHolder, previewView);
                composer.i0(tap);
            }
            PointerInputEventHandler tapHandler = (PointerInputEventHandler) tap;
            composer.p(false);
            androidx.compose.ui.viewinterop.a_2.b(viewFactory, d3.f0_2.a(pinchModifier, unit, tapHandler), null, composer, 0);
            k2.h frameAlignment = k2.c_2.O;
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            k2.m_2 modifier = k2.m_2.a;
            k2.p_2 frameModifier = androidx.compose.foundation.layout.d_2.k(boxScope.a(modifier, frameAlignment), 240);
            float borderWidth = 2;
            // Scan frame outline
            b1.q_2.a(q8.g9_2.a(frameModifier, borderWidth, ThemeMode.isDark() ? DarkPalette.primary : LightPalette.primary, j1.e_2.b(16)), composer, 0);
            float horizontalPadding = 24;
            k2.p_2 panelModifier = androidx.compose.foundation.layout.a_2.p(b1.c_2.l(androidx.compose.foundation.layout.d_2.d(boxScope.a(modifier, k2.c_2.R), 1.0f)), horizontalPadding, 0.0f, horizontalPadding, 40, 2);
            k2.f_2 centerHorizontally = k2.c_2.W;
            b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.h(14), centerHorizontally, composer, 54);
            int columnKeyHash = composer.P;
            y1.g1_2 columnLocals = composer.m();
            k2.p_2 columnModifier = k2.a_2.c(panelModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(columnPolicy, setMeasurePolicy, composer);
            y1.b_2.A(columnLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(columnKeyHash))) {
                ComposeSupport.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            y1.b_2.A(columnModifier, setModifier, composer);
            long textColor = r2.q_2.c;
            y1.j2_2 localTypography = u1.y5_2.a;
            u3.l0_2 titleStyle = ((u1.x5_2) composer.k(localTypography)).j;
            // (dirty & 14) forwards the title's own bits from dirty to the text call, with 384
            // added as fixed flags.
            u1.w5_2.b(title, null, textColor, 0L, null, null, 0L, new f4.k_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, (dirty & 14) | 384, 0, 65018);
            // ThemeStatus.pick chooses between a Chinese and an English version of the same hint;
            // the torch label below is chosen the same way.
            String hint = ThemeStatus.pick("二维码太小会自动放大；也可以双指缩放、双击放大，轻点画面对焦。", "Auto-zooms small codes. Pinch to zoom, tap to focus.");
            long hintColor = r2.q_2.c(0.7f, textColor);
            u3.l0_2 hintStyle = ((u1.x5_2) composer.k(localTypography)).l;
            u1.w5_2.b(hint, null, hintColor, 0L, null, null, 0L, new f4.k_2(3), 0L, 0, false, 0, 0, null, hintStyle, composer, 384, 0, 65018);
            k2.g_2 centerVertically = k2.c_2.U;
            b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.h(20), centerVertically, composer, 54);
            int rowKeyHash = composer.P;
            y1.g1_2 rowLocals = composer.m();
            k2.p_2 rowModifier = k2.a_2.c(modifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(rowPolicy, setMeasurePolicy, composer);
            y1.b_2.A(rowLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(rowKeyHash))) {
                ComposeSupport.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            y1.b_2.A(rowModifier, setModifier, composer);
            // String.format uses the default locale, so the decimal separator can be a comma. A
            // ratio of 2.5 reads "2.5×" and 1.26 rounds to "1.3×". The value is read during this
            // pass, so a new ratio appears only when the content is composed again.
            u1.w5_2.b(String.format("%.1f×", Arrays.copyOf(new Object[]{Float.valueOf(zoomRatio.g())}, 1)), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((u1.x5_2) composer.k(localTypography)).m, composer, 384, 0, 65530);
            composer.X(1921832503);
            // The camera is read from the holder on every pass. While it is null no torch control
            // is built, and the keyed group opened just above is still closed after the check.
            x.k_2 camera = (x.k_2) cameraHolder.getValue();
            if (camera != null) {
                z.w_2 cameraInfo = camera.b();
                // Torch button, only when the camera reports a flash unit
                if (cameraInfo != null && cameraInfo.g()) {
                    b1.z_2 torchColumnPolicy = b1.x_2.a(b1.j_2.c, centerHorizontally, composer, 48);
                    int torchKeyHash = composer.P;
                    y1.g1_2 torchLocals = composer.m();
                    k2.p_2 torchColumnModifier = k2.a_2.c(modifier, composer);
                    composer.b0();
                    if (composer.O) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.l0();
                    }
                    y1.b_2.A(torchColumnPolicy, setMeasurePolicy, composer);
                    y1.b_2.A(torchLocals, setLocals, composer);
                    if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(torchKeyHash))) {
                        ComposeSupport.setCompositeKeyHash(torchKeyHash, composer, torchKeyHash, setKeyHash);
                    }
                    y1.b_2.A(torchColumnModifier, setModifier, composer);
                    composer.X(-1633490746);
                    Object toggle = composer.L();
                    if (toggle == empty) {
                        // TorchToggle is created once, with no key. It captures the two holders
                        // rather than their current values, so it is not rebuilt when the camera
                        // or the torch state changes.
                        toggle = new TorchToggle(2, cameraHolder, torchOn);
                        composer.i0(toggle);
                    }
                    la.a_2 onToggle = (la.a_2) toggle;
                    composer.p(false);
                    k2.p_2 buttonModifier = androidx.compose.foundation.layout.d_2.k(modifier, 56);
                    // With the torch on, the button background is the palette primary for the
                    // current theme; with it off, it is r2.q_2.c(0.18f, textColor).
                    long containerColor = ((Boolean) torchOn.getValue()).booleanValue() ? ThemeMode.isDark() ? DarkPalette.primary : LightPalette.primary
                            : r2.q_2.c(0.18f, textColor);
                    y1.y_2 localContentColor = u1.u0_2.a;
                    long contentColor = ((r2.q_2) composer.k(localContentColor)).a;
                    long disabledContainerColor = r2.q_2.g;
                    long disabledContentColor = r2.q_2.c(0.38f, contentColor);
                    u1.l0_2 colorScheme = (u1.l0_2) composer.k(u1.n0_2.a);
                    long schemeContentColor = ((r2.q_2) composer.k(localContentColor)).a;
                    u1.n1_2 defaultColors = colorScheme.Q;
                    // colorScheme.Q is filled lazily. The first pass that finds it null stores a
                    // default set built from the current content colour on the scheme object, and
                    // later passes reuse that set whatever their own content colour.
                    if (defaultColors == null) {
                        long transparent = r2.q_2.f;
                        defaultColors = new u1.n1_2(transparent, schemeContentColor, transparent, r2.q_2.c(0.38f, schemeContentColor));
                        colorScheme.Q = defaultColors;
                    }
                    u1.l3.f(onToggle, buttonModifier, false, defaultColors.a(containerColor, contentColor, disabledContainerColor, disabledContentColor), g2.k_2.d(-1296179823, new TorchButtonContent(3, torchOn), composer), composer,
                            196662, 20);
                    String chineseLabel;
                    String englishLabel;
                    // The label follows the same torchOn value as the button colour, so the two
                    // change together.
                    if ((Boolean) torchOn.getValue()) {
                        chineseLabel = "关闭手电筒";
                        englishLabel = "Turn off light";
                    } else {
                        chineseLabel = "打开手电筒";
                        englishLabel = "Turn on light";
                    }
                    String torchLabel = ThemeStatus.pick(chineseLabel, englishLabel);
                    u3.l0_2 labelStyle = ((u1.x5_2) composer.k(localTypography)).o;
                    u1.w5_2.b(torchLabel, androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 4, 0.0f, 0.0f, 13), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 432, 0, 65528);
                    // This close belongs to the torch column and sits inside the branch, so the
                    // opens and closes stay balanced whether or not that column was built.
                    composer.p(true);
                }
            }
            // These four closes mirror the opens, innermost first: the keyed group before the
            // camera check, then the row, the column and the box.
            composer.p(false);
            composer.p(true);
            composer.p(true);
            composer.p(true);
        }
        // As in the dialog, ActionInvoker gets the original changed value together with title and
        // onResult.
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ActionInvoker(changed, 2, onResult, title);
        }
    }
}
