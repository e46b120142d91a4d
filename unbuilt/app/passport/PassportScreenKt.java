/*
 * Builds the passport editing screen and its sub-sections. PassportEditScreen obtains the
 * AccountState view model, remembers a set of state holders (open panel, picked image, image size,
 * busy flag, leave-dialog flag) and, based on state.getPage(), shows either a status message for
 * the connecting, failure, unsupported-firmware and partner-edition pages or the editable content
 * for the ready page. On the ready page it also adds AvatarGrid, a snackbar host whose padding
 * depends on the page, and an overlay for whichever PanelSection is open. The other methods read
 * AccountState and write changes back through callbacks. sanitizeInput filters typed text against
 * the device's supported code points and size limits, and reports through showThrottledToast,
 * which shares one timestamp holder with every field.
 */
package app.passport;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.camera2.ButtonLambda;
import app.camera2.DismissButtonContent;
import app.passport.PassportCardContent;
import app.camera2.PromptContent;
import app.camera2.SignalComponentsKt;
import app.camera2.StateUpdateAction;
import app.camera2.ValueForwardAction;
import app.camera2.ValueSetter;
import app.core2.LocalizedStrings;
import app.device.ActionInvoker;
import app.device2.ImageSize;
import app.device2.ImageUtils;
import app.device2.UnsupportedCharChecker;
import app.effect.PermissionEffect;
import app.navigation.BinaryLambdaDispatcher;
import app.navigation.NavigateAction;
import app.navigation.ScanScreenLambda;
import app.nfc.ToggleLambda;
import app.permission.ScopeState;
import app.style.FieldColors;
import app.task.BackgroundTask;
import app.task.MessageEffect;
import app.text.CharLabelTransform;
import app.theme.DarkPalette;
import app.theme.LightPalette;
import app.theme.ThemeMode;

import app.core2.e7_2;
import app.core2.g3_2;
import app.core2.kf;
import app.core2.le;
import app.core2.wf;

import q8.g9_2;
import q8.o9_2;

import u1.e5_2;
import u1.l3;
import u1.q5_2;
import u1.r5_2;
import u1.w2_2;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

/**
 * Holds the screen's colour constants and all of its composable functions as static members. It
 * has no instance state, so everything is reached through the statics.
 */
public abstract class PassportScreenKt {
    public static final int INITIAL_VALUE;
    /**
     * Colour values computed once through r2.f0_2.d. CARD_BACKGROUND fills PassportPreviewCard.
     * CHIP_TEXT, CHIP_BACKGROUND, CHIP_BORDER and SELECTED_BORDER style ChipButton.
     */
    public static final long CARD_BACKGROUND;
    public static final long LIGHT_SURFACE;
    public static final long CHIP_TEXT;
    public static final long SELECTED_BORDER;
    public static final long ACCENT_GREEN;
    public static final long CHIP_BACKGROUND;
    public static final long CHIP_BORDER;

    static {
        INITIAL_VALUE = 0;
        CARD_BACKGROUND = r2.f0_2.d(4279112978L);
        LIGHT_SURFACE = r2.f0_2.d(4294112755L);
        CHIP_TEXT = r2.f0_2.d(4285562231L);
        SELECTED_BORDER = r2.f0_2.d(4281720958L);
        ACCENT_GREEN = r2.f0_2.d(4282828669L);
        CHIP_BACKGROUND = r2.f0_2.d(4279507992L);
        CHIP_BORDER = r2.f0_2.d(4280957491L);
    }

    /**
     * Draws the preview card for state.getPreview(). It loads the avatar with rememberAvatarImage,
     * takes the caller's modifier through a fixed 0.7504363 ratio call, and then combines a
     * radius-10 shape, the CARD_BACKGROUND fill and a width-1 edge whose colour is
     * DarkPalette.border or LightPalette.border depending on ThemeMode.isDark(). The body itself
     * is supplied by PreviewCardContent.
     */
    public static final void PassportPreviewCard(AccountState state, k2.p_2 modifier, y1.n_2 composer, int changed) {
        composer.Z(-1576312012);
        // The body is skipped only when the flags masked with 0x13 equal 18 and composer.B()
        // holds. With changed = 16 and composer.i(state) false, the value is 16|2 = 18, so the
        // body can be skipped. If composer.i(state) is true, the value is 16|4 = 20 and the body
        // always runs.
        if ((((composer.i(state) ? 4 : 2) | changed) & 0x13) == 18 && composer.B()) {
            composer.R();
        } else {
            PassportProfile profile = state.getPreview();
            // A built-in avatar uses the profile's builtInAvatar key. Any other case passes the
            // fixed key "avatar-01". The image holder behind rememberAvatarImage starts as null,
            // so avatar can be null on early passes.
            r2.e_2 avatar = rememberAvatarImage(state.isBuiltInAvatar() ? profile.builtInAvatar : "avatar-01", composer);
            k2.p_2 ratioModifier = androidx.compose.foundation.layout.a_2.d(modifier, 0.7504363F);
            float radius = 10;
            b1.c_2.a(g9_2.a(androidx.compose.foundation.a_2.b(wf.a(ratioModifier, j1.e_2.b(radius)), CARD_BACKGROUND, r2.f0_2.a), 1,
                    ThemeMode.isDark() ? DarkPalette.border : LightPalette.border, j1.e_2.b(radius)), null,
                    g2.k_2.d(871807006, new PreviewCardContent(profile, state, avatar, 0), composer), composer, 3072);
        }
        // Every composable in this class ends this way. When composer.t() returns a scope, an
        // object capturing the same arguments and changed is stored in scope.d, so the call can be
        // replayed with identical inputs.
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ActionInvoker(changed, 4, state, modifier);
        }
    }

    /**
     * Draws a selectable chip whose every dimension is scaled. The base size is 122 by 108 with
     * corner radius 14, then a 12-unit gap below the label and a 38-unit icon slot. With scale 0.5
     * the chip is 61 by 54, the radius is 7, the gap is 6 and iconContent receives 19.
     */
    public static final void ChipButton(String label, float scale, boolean selected, long fontSize, g2.e_2 iconContent,
            y1.n_2 composer, int changed) {
        composer.Z(789202925);
        // The label flag is added only when the caller left the low bits 6 of changed empty. The
        // scale and fontSize flags are always recomputed. The flags for selected and iconContent
        // (128 and 8192 under the 0x2493 mask) come only from changed, because no check for them
        // is made here.
        int dirty = ((changed & 6) == 0 ? changed | (composer.g(label) ? 4 : 2) : changed) | (composer.d(scale) ? 32 : 16)
                | (composer.f(fontSize) ? 2048 : 1024);
        // 0x2493 is 9363 and the target 9362 is the mask without its lowest bit. So the body is
        // skipped only when each checked group carries its low "same" flag, for example 16 for
        // scale and 1024 for fontSize.
        if ((dirty & 0x2493) == 9362 && composer.B()) {
            composer.R();
        } else {
            float width = 122.0F * scale;
            float height = 108.0F * scale;
            k2.m_2 base = k2.m_2.a;
            k2.p_2 sized = androidx.compose.foundation.layout.d_2.l(base, width, height);
            float radius = 14.0F * scale;
            // Selection changes three values together. The fill becomes a fixed colour instead of
            // CHIP_BACKGROUND, the edge width becomes 4 × scale instead of an unscaled 1, and the
            // edge colour becomes SELECTED_BORDER instead of CHIP_BORDER. At scale 0.5 a selected
            // chip therefore has width 2 against 1 for an unselected one.
            k2.p_2 styled = g9_2.a(androidx.compose.foundation.a_2.b(wf.a(sized, j1.e_2.b(radius)),
                    selected ? r2.f0_2.d(4279379484L) : CHIP_BACKGROUND, r2.f0_2.a), selected ? 4.0F * scale : 1,
                    selected ? SELECTED_BORDER : CHIP_BORDER, j1.e_2.b(radius));
            k2.f_2 alignment = k2.c_2.W;
            b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.d, alignment, composer, 54);
            // This sequence is repeated for every layout node in the file. It captures the
            // composer.P hash and the composer.m() locals, materializes the modifier, and passes
            // factory to composer.l when composer.O is true (calling composer.l0() otherwise). It
            // then writes the policy, locals, hash and modifier through y1.b_2.A. The hash is
            // rewritten only when composer.O is set or the stored value differs.
            int hash = composer.P;
            y1.g1_2 locals = composer.m();
            k2.p_2 materialized = k2.a_2.c(styled, composer);
            j3.k_2.f.getClass();
            j3.i_2 factory = j3.j_2.b;
            composer.b0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.l0();
            }
            y1.b_2.A(columnPolicy, j3.j_2.f, composer);
            y1.b_2.A(locals, j3.j_2.e, composer);
            j3.h setHash = j3.j_2.g;
            if (composer.O || !ma.k_2.a(composer.L(), hash)) {
                e7_2.p(hash, composer, hash, setHash);
            }
            y1.b_2.A(materialized, j3.j_2.d, composer);
            u3.l0_2 style = new u3.l0_2(0L, fontSize, null, 0L, 0, 0L, 16777181);
            // Only the label's own flags (dirty & 0xe) are forwarded, with 0x180 added. The text
            // is always drawn in CHIP_TEXT, whether or not the chip is selected.
            w5_2.b(label, null, CHIP_TEXT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                    dirty & 0xe | 0x180, 0, 65530);
            b1.c_2.d(androidx.compose.foundation.layout.d_2.f(base, 12.0F * scale), composer);
            iconContent.d(new g4.f_2(38.0F * scale), composer, 48);
            // Closes the node opened with composer.b0() above. Every such b0 in this file is
            // matched by a p(true) after its children.
            composer.p(true);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ChipButtonRecompose(label, scale, selected, fontSize, iconContent, changed);
        }
    }

    /**
     * Fills the full width with a fixed background colour and hands the body to InstallRecord.
     * InstallRecord receives onBack, whether any send is in progress (getSendState() is non-null)
     * and how many preview sections are dirty; with two edited sections it gets 2.
     */
    public static final void AvatarGrid(AccountState state, la.a_2 onBack, y1.n_2 composer, int changed) {
        composer.Z(445818285);
        if ((((composer.i(state) ? 4 : 2) | changed | (composer.i(onBack) ? 32 : 16)) & 0x13) == 18 && composer.B()) {
            composer.R();
        } else {
            PassportProfile profile = state.getPreview();
            boolean sending = state.getSendState() != null;
            int dirtyCount = profile.getDirtySections().size();
            long background = r2.f0_2.d(4195029012L);
            q5_2.a(androidx.compose.foundation.layout.d_2.d(k2.m_2.a, 1.0F), null, background, 0L, 0.0F, 0.0F, null,
                    g2.k_2.d(-787623096, new InstallRecord(state, onBack, sending, dirtyCount), composer), composer, 12583302,
                    122);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new SectionLambda(state, onBack, changed, 0);
        }
    }

    /**
     * Shows a title and a message inside a SectionCard. The defaults bits mark omitted arguments:
     * bit 4 resets loading to false and bit 8 replaces actions with
     * PassportScreenSingletons.emptyActions.
     */
    public static final void StatusMessage(String title, String message, boolean loading, la.e_2 actions, y1.n_2 composer,
            int changed, int defaults) {
        composer.Z(1793930167);
        int dirty = (composer.g(title) ? 4 : 2) | changed | (composer.g(message) ? 32 : 16);
        // PassportEditScreen's connecting call passes defaults 8 with actions null, so
        // emptyActions is used while loading stays true. The failure, firmware and partner calls
        // pass defaults 4, so loading is reset to false even though false is already passed.
        int loadingDefault = defaults & 4;
        if (loadingDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.h(loading) ? 256 : 128;
        }
        int actionsDefault = defaults & 8;
        if (actionsDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.i(actions) ? 2048 : 1024;
        }
        la.e_2 content;
        // 0x493 is 1171 and the target 1170 is the mask without its lowest bit. The
        // omitted-argument branches above set both flag bits (0x180, 0xc00), so an omitted
        // argument never blocks the skip.
        if ((dirty & 0x493) == 1170 && composer.B()) {
            composer.R();
            content = actions;
        } else {
            if (loadingDefault != 0) {
                loading = false;
            }
            if (actionsDefault != 0) {
                content = PassportScreenSingletons.emptyActions;
            } else {
                content = actions;
            }
            SignalComponentsKt.SectionCard(null, false, null, null,
                    g2.k_2.d(-798217100, new PassportScreenContent(title, message, loading, content), composer), composer,
                    24576, 15);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new StatusMessageRecompose(title, message, loading, content, changed, defaults);
        }
    }

    /**
     * Builds the whole edit screen for one device. deviceId reaches the permission callback and
     * the permission effect, and nav is used for back navigation and for the status pages'
     * actions. All state lives either in AccountState or in holders remembered here. The body is
     * drawn as a full-size box containing a column (top bar plus page body), AvatarGrid on the
     * ready page, the snackbar host, the open panel and the leave dialog, in that order.
     */
    public static final void PassportEditScreen(o5.e0_2 nav, String deviceId, y1.n_2 composer, int changed) {
        ma.k_2.f(nav, "nav");
        composer.Z(566597329);
        int dirty = changed | (composer.i(nav) ? 4 : 2) | (composer.g(deviceId) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.R();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            composer.Y(1729797275);
            // The view model comes from the owner returned by m5.b_2.a. Without an owner the
            // screen cannot be built, so it throws. Owners that are androidx.lifecycle.j_2 supply
            // their own extras; all others fall back to l5.a_2.b.
            androidx.lifecycle.d1_2 owner = m5.b_2.a(composer);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            l5.b_2 extras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).d() : l5.a_2.b;
            androidx.lifecycle.x0_2 viewModel = kf.a(ma.w_2.a(AccountState.class), owner, extras, composer);
            composer.p(false);
            AccountState state = (AccountState) viewModel;
            composer.X(-1633490746);
            boolean stateChanged = composer.i(state);
            int deviceIdBits = dirty & 0x70;
            // deviceIdBits is 32 only when composer.g(deviceId) reported a change. The grant
            // callback is therefore rebuilt when either the state or the device id changes, and
            // otherwise the stored ToggleLambda is reused.
            boolean grantedInvalid = stateChanged | deviceIdBits == 32;
            Object grantedCached = composer.L();
            y1.q0_2 empty = y1.k_2.a;
            if (grantedInvalid || grantedCached == empty) {
                grantedCached = new ToggleLambda(5, state, deviceId);
                composer.i0(grantedCached);
            }
            la.a_2 onGranted = (la.a_2) grantedCached;
            composer.p(false);
            ScopeState permission = SignalComponentsKt.rememberPermissionState(onGranted, composer, 0);
            composer.X(1849434622);
            Object snackbarCached = composer.L();
            // This holder and the coroutine scope below are stored once with no keys, so they
            // persist for the life of this call site. The image-pick handler and the panel content
            // both receive the same instances.
            if (snackbarCached == empty) {
                snackbarCached = new e5_2();
                composer.i0(snackbarCached);
            }
            e5_2 snackbarHost = (e5_2) snackbarCached;
            composer.p(false);
            Object coroutineCached = composer.L();
            if (coroutineCached == empty) {
                coroutineCached = y1.b_2.o(composer);
                composer.i0(coroutineCached);
            }
            wa.y_2 coroutineScope = (wa.y_2) coroutineCached;
            composer.X(1849434622);
            Object panelCached = composer.L();
            // Five holders are created once each. panelState starts null, meaning no panel is
            // open, pickedImageState starts null, imageSizeState starts at ImageSize.AVATAR, and
            // the busy and leave-dialog flags start false. Later code reads and writes them only
            // through the lambdas built from them.
            if (panelCached == empty) {
                panelCached = y1.b_2.w(null);
                composer.i0(panelCached);
            }
            y1.u0_2 panelState = (y1.u0_2) panelCached;
            Object pickedCached = e7_2.g(1849434622, composer, false);
            if (pickedCached == empty) {
                pickedCached = y1.b_2.w(null);
                composer.i0(pickedCached);
            }
            y1.u0_2 pickedImageState = (y1.u0_2) pickedCached;
            Object sizeCached = e7_2.g(1849434622, composer, false);
            if (sizeCached == empty) {
                sizeCached = y1.b_2.w(ImageSize.AVATAR);
                composer.i0(sizeCached);
            }
            y1.u0_2 imageSizeState = (y1.u0_2) sizeCached;
            Object busyCached = e7_2.g(1849434622, composer, false);
            if (busyCached == empty) {
                busyCached = y1.b_2.w(Boolean.FALSE);
                composer.i0(busyCached);
            }
            y1.u0_2 busyState = (y1.u0_2) busyCached;
            Object leaveDialogCached = e7_2.g(1849434622, composer, false);
            if (leaveDialogCached == empty) {
                leaveDialogCached = y1.b_2.w(Boolean.FALSE);
                composer.i0(leaveDialogCached);
            }
            y1.u0_2 leaveDialogState = (y1.u0_2) leaveDialogCached;
            composer.p(false);
            // The permission effect is rebuilt when the permission object, the state or the device
            // id changes. It is passed to y1.b_2.h with permission.result as the key, so a new
            // result value is what drives it.
            Boolean permissionResult = permission.result;
            composer.X(-1746271574);
            boolean permissionInvalid = composer.g(permission) | composer.i(state) | deviceIdBits == 32;
            Object permissionCached = composer.L();
            if (permissionInvalid || permissionCached == empty) {
                permissionCached = new PermissionEffect(permission, state, deviceId, null, 3);
                composer.i0(permissionCached);
            }
            la.e_2 permissionEffect = (la.e_2) permissionCached;
            composer.p(false);
            y1.b_2.h(permissionResult, permissionEffect, composer);
            // The snackbar effect is keyed by the current text of state.message and captures
            // snackbarHost. The same message text in a row gives the same key.
            String message = (String) state.message.getValue();
            composer.X(-1633490746);
            boolean messageInvalid = composer.i(state);
            Object messageCached = composer.L();
            if (messageInvalid || messageCached == empty) {
                messageCached = new MessageEffect(state, snackbarHost, null, 12);
                composer.i0(messageCached);
            }
            la.e_2 messageEffect = (la.e_2) messageCached;
            composer.p(false);
            y1.b_2.h(message, messageEffect, composer);
            f.a_2 contract = new f.a_2(3);
            composer.X(-1224400529);
            boolean pickInvalid = composer.i(coroutineScope) | composer.i(context);
            Object pickCached = composer.L();
            // The pick handler captures the scope, snackbar host, context and three holders. It is
            // rebuilt only when the scope or the context changes, and the launcher below is
            // created from it.
            if (pickInvalid || pickCached == empty) {
                ImagePickHandler handler = new ImagePickHandler(coroutineScope, snackbarHost, context, pickedImageState,
                        imageSizeState, panelState);
                composer.i0(handler);
                pickCached = handler;
            }
            la.c_2 onImagePicked = (la.c_2) pickCached;
            composer.p(false);
            c.l_2 launcher = p8.h2_2.b(contract, onImagePicked, composer, 0);
            composer.X(5004770);
            boolean navChanged = composer.i(nav);
            Object backCached = composer.L();
            if (navChanged || backCached == empty) {
                backCached = new NavigateAction(nav, 15);
                composer.i0(backCached);
            }
            la.a_2 onBack = (la.a_2) backCached;
            composer.p(false);
            // interceptBack needs both a non-empty dirty-section set and the ReadyStatus page. For
            // example, one dirty section while connecting gives false, so back is not routed to
            // the dialog.
            boolean noChanges = state.getPreview().getDirtySections().isEmpty();
            ReadyStatus ready = ReadyStatus.INSTANCE;
            // Unsaved changes on a ready device: ask before leaving
            boolean interceptBack = !noChanges && ma.k_2.a(state.getPage(), ready);
            composer.X(5004770);
            Object showDialogCached = composer.L();
            // StateUpdateAction(9, …) is created once, because it depends only on
            // leaveDialogState, which is itself stored once. p8.i2_2.a receives it together with
            // interceptBack.
            if (showDialogCached == empty) {
                showDialogCached = new StateUpdateAction(9, leaveDialogState);
                composer.i0(showDialogCached);
            }
            la.a_2 showLeaveDialog = (la.a_2) showDialogCached;
            composer.p(false);
            p8.i2_2.a(interceptBack, showLeaveDialog, composer, 48, 0);
            // The outer box fills the available size and stacks the column, AvatarGrid, the
            // snackbar host, the panel and the leave dialog, in that order.
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
            int boxHash = composer.P;
            y1.g1_2 boxLocals = composer.m();
            k2.p_2 boxModifier = k2.a_2.c(fillMaxSize, composer);
            j3.k_2.f.getClass();
            j3.i_2 factory = j3.j_2.b;
            composer.b0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.l0();
            }
            j3.h setPolicy = j3.j_2.f;
            y1.b_2.A(boxPolicy, setPolicy, composer);
            j3.h setLocals = j3.j_2.e;
            y1.b_2.A(boxLocals, setLocals, composer);
            j3.h setHash = j3.j_2.g;
            if (composer.O || !ma.k_2.a(composer.L(), boxHash)) {
                e7_2.p(boxHash, composer, boxHash, setHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(boxModifier, setModifier, composer);
            b1.d_2 top = b1.j_2.c;
            k2.f_2 start = k2.c_2.V;
            b1.z_2 columnPolicy = b1.x_2.a(top, start, composer, 0);
            int columnHash = composer.P;
            y1.g1_2 columnLocals = composer.m();
            k2.p_2 columnModifier = k2.a_2.c(fillMaxSize, composer);
            composer.b0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.l0();
            }
            y1.b_2.A(columnPolicy, setPolicy, composer);
            y1.b_2.A(columnLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), columnHash)) {
                e7_2.p(columnHash, composer, columnHash, setHash);
            }
            y1.b_2.A(columnModifier, setModifier, composer);
            String title = LocalizedStrings.pick("\u7f16\u8f91\u901a\u884c\u8bc1", "Edit Passport");
            composer.X(-1746271574);
            // The top-bar back action is rebuilt when the state or onBack changes. It also
            // receives leaveDialogState, so the title bar can open the same dialog that the back
            // interception uses.
            boolean titleInvalid = composer.i(state) | composer.g(onBack);
            Object titleCached = composer.L();
            if (titleInvalid || titleCached == empty) {
                titleCached = new TitleLambda(state, onBack, leaveDialogState, 2);
                composer.i0(titleCached);
            }
            la.a_2 onTitleBack = (la.a_2) titleCached;
            composer.p(false);
            SignalComponentsKt.TopBar(title, onTitleBack, g2.k_2.d(546843418, new ActionTask(0, state), composer), composer, 384, 0);
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            // The weight-1 element lets the page body, not the top bar, take the remaining height.
            // screenPadding and the extra padding are then applied on top of that.
            k2.p_2 contentModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.k(o9_2.b(
                    new LayoutWeightElement(1.0F, true), o9_2.a(composer), true), SignalComponentsKt.screenPadding), 0.0F, 6, 0.0F,
                    20, 5);
            b1.z_2 contentPolicy = b1.x_2.a(b1.j_2.h(12), start, composer, 6);
            int contentHash = composer.P;
            y1.g1_2 contentLocals = composer.m();
            k2.p_2 contentMaterialized = k2.a_2.c(contentModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.l0();
            }
            y1.b_2.A(contentPolicy, setPolicy, composer);
            y1.b_2.A(contentLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), contentHash)) {
                e7_2.p(contentHash, composer, contentHash, setHash);
            }
            y1.b_2.A(contentMaterialized, setModifier, composer);
            // The page is read once here, but it is read again later for AvatarGrid, the snackbar
            // padding and interceptBack.
            PassportPage page = state.getPage();
            if (ma.k_2.a(page, ConnectingStatus.INSTANCE)) {
                composer.X(346991522);
                StatusMessage(LocalizedStrings.pick("\u6b63\u5728\u8fde\u63a5 AI Passport", "Connecting to AI Passport"),
                        LocalizedStrings.pick("\u8bf7\u4fdd\u6301\u8bbe\u5907\u9760\u8fd1\u624b\u673a\u3002",
                        "Keep the device close to your phone."), true, null, composer, 384, 8);
                composer.p(false);
            } else if (page instanceof FailureStatus) {
                composer.X(347000802);
                FailureStatus failure = (FailureStatus) page;
                String zhTitle;
                String enTitle;
                if (failure.featuresMissing) {
                    zhTitle = "\u672a\u8bc6\u522b\u5230\u901a\u884c\u8bc1\u529f\u80fd";
                    enTitle = "Passport features not found";
                } else {
                    zhTitle = "\u8fde\u63a5\u6ca1\u6709\u5b8c\u6210";
                    enTitle = "Connection didn't finish";
                }
                StatusMessage(LocalizedStrings.pick(zhTitle, enTitle), failure.message, false,
                        g2.k_2.d(-1147595841, new PlaysPage(permission, state, failure, nav, onBack, 0), composer), composer,
                        3072, 4);
                composer.p(false);
            } else if (ma.k_2.a(page, UnsupportedFirmwareStatus.INSTANCE)) {
                composer.X(347019170);
                StatusMessage(LocalizedStrings.pick("\u901a\u884c\u8bc1\u529f\u80fd\u6682\u4e0d\u53ef\u7528", "Passport features unavailable"),
                        LocalizedStrings.pick("\u5f53\u524d\u56fa\u4ef6\u4e0d\u652f\u6301\u901a\u884c\u8bc1\u7f16\u8f91\u3002\u6062\u590d\u9ed8\u8ba4\u56fa\u4ef6\u540e\uff0c\u5373\u53ef\u8bbe\u7f6e\u5934\u50cf\u3001\u540d\u7247\u548c\u76f8\u518c\u3002",
                        "Restore default firmware to edit badge."), false,
                        g2.k_2.d(731930782, new ScanScreenLambda(nav, state, onBack), composer), composer, 3072, 4);
                composer.p(false);
            } else if (ma.k_2.a(page, PartnerEditionStatus.INSTANCE)) {
                composer.X(347039934);
                StatusMessage(LocalizedStrings.pick("\u8fd9\u53f0\u8bbe\u5907\u8bf7\u5728 Acme \u5c0f\u7a0b\u5e8f\u4e2d\u8bbe\u7f6e",
                        "Set up in the Acme mini program"),
                        LocalizedStrings.pick("\u8fd9\u662f Acme \u5b9a\u5236\u7248 AI \u901a\u884c\u8bc1\uff0c\u8d44\u6599\u7f16\u8f91\u9700\u8981\u5728 Acme \u5c0f\u7a0b\u5e8f\u4e2d\u5b8c\u6210\u3002",
                        "Edit Acme Edition inside the Acme mini program."), false,
                        g2.k_2.d(-1683509891, new BackButtonContent(onBack, 0), composer), composer, 3072, 4);
                composer.p(false);
            } else {
                // Any page not matched above must be ReadyStatus. Anything else closes its group
                // and throws d7.e_2, so a new PassportPage kind needs its own branch here.
                if (!ma.k_2.a(page, ready)) {
                    composer.X(346990849);
                    composer.p(false);
                    throw new d7.e_2();
                }
                composer.X(347051808);
                composer.X(-1224400529);
                // The avatar action is rebuilt when the state or the launcher changes. The
                // fullscreen action depends only on the launcher. The card and album actions are
                // stored once and only set panelState, through StateUpdateAction codes 10 and 7.
                boolean avatarInvalid = composer.i(state) | composer.i(launcher);
                Object avatarCached = composer.L();
                if (avatarInvalid || avatarCached == empty) {
                    avatarCached = new FirmwareFileComparator(state, panelState, launcher, imageSizeState, pickedImageState);
                    composer.i0(avatarCached);
                }
                la.a_2 onAvatarClick = (la.a_2) avatarCached;
                composer.p(false);
                composer.X(-1746271574);
                boolean launcherChanged = composer.i(launcher);
                Object fullscreenCached = composer.L();
                if (launcherChanged || fullscreenCached == empty) {
                    fullscreenCached = new TitleLambda(launcher, imageSizeState, pickedImageState, 3);
                    composer.i0(fullscreenCached);
                }
                la.a_2 onFullscreenClick = (la.a_2) fullscreenCached;
                Object cardCached = e7_2.g(5004770, composer, false);
                if (cardCached == empty) {
                    cardCached = new StateUpdateAction(10, panelState);
                    composer.i0(cardCached);
                }
                la.a_2 onCardClick = (la.a_2) cardCached;
                Object albumCached = e7_2.g(5004770, composer, false);
                if (albumCached == empty) {
                    albumCached = new StateUpdateAction(7, panelState);
                    composer.i0(albumCached);
                }
                la.a_2 onAlbumClick = (la.a_2) albumCached;
                composer.p(false);
                ArrayList avatarNames = AccountState.AVATAR_NAMES;
                PassportContent(state, onAvatarClick, onFullscreenClick, onCardClick, onAlbumClick, composer, 27656);
                composer.p(false);
            }
            composer.p(true);
            composer.X(-408490397);
            // AvatarGrid is added as a sibling of the column inside the box, not inside the
            // weighted body. It is drawn only on the ready page.
            if (ma.k_2.a(state.getPage(), ready)) {
                ArrayList avatarNames = AccountState.AVATAR_NAMES;
                AvatarGrid(state, onBack, composer, 8);
            }
            composer.p(false);
            composer.p(true);
            k2.h bottomCenter = k2.c_2.R;
            k2.p_2 snackbarModifier = b1.c_2.l(androidx.compose.foundation.layout.b_2.a.a(k2.m_2.a, bottomCenter));
            // The bottom padding is 82 on the ready page, where AvatarGrid is also present in the
            // box, and 16 otherwise. The sides are always 16.
            float bottomPadding = ma.k_2.a(state.getPage(), ready) ? (float) 82 : 16;
            float sidePadding = 16;
            l3.j(snackbarHost, androidx.compose.foundation.layout.a_2.p(snackbarModifier, sidePadding, 0.0F, sidePadding,
                    bottomPadding, 2), PassportScreenSingletons.snackbarContent, composer, 390);
            composer.p(true);
            PanelSection panel = (PanelSection) panelState.getValue();
            composer.X(-960619174);
            if (panel != null) {
                // Two panel cases open a dialog: the avatar panel when the avatar is not built-in,
                // and the fullscreen panel. Every other case uses the u1.l2_2.a container. For
                // example, AVATAR with a built-in avatar goes to the container, while AVATAR with
                // a custom image goes to the dialog.
                boolean useDialog = panel == PanelSection.AVATAR && !state.isBuiltInAvatar() || panel == PanelSection.FULLSCREEN;
                composer.X(-1224400529);
                boolean dismissInvalid = composer.i(state);
                Object dismissCached = composer.L();
                if (dismissInvalid || dismissCached == empty) {
                    // The dismiss action receives the state, the busy flag, the panel and the
                    // picked image. It is shared by both containers and is rebuilt only when the
                    // state changes.
                    dismissCached = new ButtonLambda(state, busyState, panelState, pickedImageState, 2);
                    composer.i0(dismissCached);
                }
                la.a_2 onDismiss = (la.a_2) dismissCached;
                composer.p(false);
                // The panel body is built once per pass and wrapped differently in each branch, so
                // both containers show the same ContentBlock.
                g2.e_2 panelContent = g2.k_2.d(954695436, new ContentBlock(panel, state, panelState, pickedImageState,
                        busyState, coroutineScope, snackbarHost), composer);
                if (useDialog) {
                    composer.X(1960364771);
                    le.a(onDismiss, new k4.p_2(3, 0), g2.k_2.d(-1482327299, new DialogContent(panelContent, 1), composer),
                            composer, 432);
                    composer.p(false);
                } else {
                    composer.X(1960374891);
                    u1.l2_2.a(onDismiss, null, u1.l2_2.f(6, 2, composer), 0.0F, null,
                            ThemeMode.isDark() ? DarkPalette.surface : LightPalette.surface, 0L, 0.0F, 0L, null, null, null,
                            g2.k_2.d(-464433780, new ContentLambda(0, panelContent), composer), composer, 0, 4058);
                    composer.p(false);
                }
            }
            composer.p(false);
            // The leave dialog is visible while leaveDialogState holds true. Closing it goes
            // through StateUpdateAction(8, …). The confirm content receives onBack and the dismiss
            // content receives only the flag holder.
            if ((Boolean) leaveDialogState.getValue()) {
                long containerColor = ThemeMode.isDark() ? DarkPalette.surface : LightPalette.surface;
                composer.X(5004770);
                Object hideCached = composer.L();
                if (hideCached == empty) {
                    hideCached = new StateUpdateAction(8, leaveDialogState);
                    composer.i0(hideCached);
                }
                la.a_2 hideLeaveDialog = (la.a_2) hideCached;
                composer.p(false);
                l3.a(hideLeaveDialog, g2.k_2.d(418844068, new CountryCodeContent(0, onBack, leaveDialogState), composer), null,
                        g2.k_2.d(836732770, new DismissButtonContent(4, leaveDialogState), composer),
                        PassportScreenSingletons.dialogTitle, PassportScreenSingletons.dialogText, null, containerColor, 0L, 0L,
                        0L, 0.0F, null, composer, 1772598, 16020);
            }
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new CreatorInfo(nav, deviceId, changed, 1);
        }
    }

    /**
     * Clears the first two holders and then lowers the flag. Callers pass the holders in the order
     * they expect to be nulled.
     */
    public static final void resetPanelState(y1.u0_2 first, y1.u0_2 second, y1.u0_2 flagState) {
        first.setValue(null);
        second.setValue(null);
        setFlag(flagState, false);
    }

    /**
     * setFlag and setToggle have identical bodies: both store value into the holder.
     */
    public static final void setFlag(y1.u0_2 state, boolean value) {
        state.setValue(value);
    }

    public static final void setToggle(y1.u0_2 state, boolean value) {
        state.setValue(value);
    }

    /**
     * Shows a button that navigates through NavigateAction(nav, 14), followed by a hint in the
     * secondary text colour.
     */
    public static final void UsbRestoreSection(o5.e0_2 nav, y1.n_2 composer, int changed) {
        composer.Z(-757269224);
        // Only the two lowest bits are checked. composer.i(nav) true gives 4, which those bits
        // ignore, so with changed = 0 the value is 2 either way. The body is skipped whenever
        // composer.B() holds, and a new nav is only seen through changed.
        if (((changed | (composer.i(nav) ? 4 : 2)) & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            String label = LocalizedStrings.pick("\u7528\u6570\u636e\u7ebf\u6062\u590d\u901a\u884c\u8bc1", "Restore with USB cable");
            composer.X(5004770);
            boolean navChanged = composer.i(nav);
            Object cached = composer.L();
            if (navChanged || cached == y1.k_2.a) {
                cached = new NavigateAction(nav, 14);
                composer.i0(cached);
            }
            la.a_2 onRestore = (la.a_2) cached;
            composer.p(false);
            SignalComponentsKt.PrimaryButton(label, null, false, false, onRestore, composer, 0, 14);
            String hint = LocalizedStrings.pick("\u7528\u6570\u636e\u7ebf\u628a\u8bbe\u5907\u8fde\u5230\u8fd9\u53f0\u624b\u673a\uff0c\u6062\u590d\u9ed8\u8ba4\u56fa\u4ef6\u540e\u518d\u56de\u6765\u8fde\u63a5\u3002",
                    "Restore default firmware via USB-C first.");
            u3.l0_2 style = ((x5_2) composer.k(y5_2.a)).l;
            w5_2.b(hint, null, ThemeMode.isDark() ? DarkPalette.secondaryText : LightPalette.secondaryText, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new BinaryLambdaDispatcher(nav, changed, 2);
        }
    }

    /**
     * Edits and sends the boot-music score kept in state.scoreText. It shows a byte counter, a
     * progress bar while sending, and send and clear buttons that call onDone through
     * RevisionContinuation codes 0 and 1.
     */
    public static final void BootMusicSection(AccountState state, la.a_2 onDone, y1.n_2 composer, int changed) {
        y1.a1_2 progress = state.sendProgress;
        y1.d1_2 score = state.scoreText;
        composer.Z(-390068944);
        int dirty = changed | (composer.i(state) ? 4 : 2);
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.R();
        } else {
            PlayOrder sendState = state.getSendState();
            PlayOrder scoreSending = PlayOrder.SCORE;
            boolean sending = sendState == scoreSending;
            boolean clearing = state.getSendState() == PlayOrder.SCORE_CLEAR;
            // The counter and the error use the byte length of the trimmed score from ua.a_2.a.
            // For example, a score of "  abc  " counts 3 and shows "3/1024". Anything over 1024
            // shows the limit error.
            String trimmed = ua.j_2.O((String) score.getValue()).toString();
            ma.k_2.f(trimmed, "value");
            byte[] bytes = trimmed.getBytes(ua.a_2.a);
            ma.k_2.e(bytes, "getBytes(...)");
            int length = bytes.length;
            SectionHeader(LocalizedStrings.pick("\u5f00\u673a\u97f3\u4e50", "Boot music"),
                    LocalizedStrings.pick("\u8bbe\u7f6e\u8bbe\u5907\u5f00\u673a\u65f6\u64ad\u653e\u7684\u97f3\u4e50\uff08RTTTL \u94c3\u58f0\u4e50\u8c31\uff09",
                    "Set the boot music (RTTTL ringtone score)"), composer, 0);
            String value = (String) score.getValue();
            composer.X(5004770);
            int stateBits = dirty & 0xe;
            // stateBits == 4 means the caller flagged state as changed. Either that or
            // composer.i(state) rebuilds the callback. The same test guards the send and clear
            // actions below.
            boolean changeInvalid = stateBits == 4 || composer.i(state);
            Object changeCached = composer.L();
            y1.q0_2 empty = y1.k_2.a;
            if (changeInvalid || changeCached == empty) {
                changeCached = new InputFilterAction(state, 0);
                composer.i0(changeCached);
            }
            la.c_2 onScoreChange = (la.c_2) changeCached;
            composer.p(false);
            // defaults 128 marks keyboardType as omitted, so it becomes 1. singleLine false is
            // kept, which gives three lines, and monospace true is kept.
            ValidatedTextField(value, onScoreChange, LocalizedStrings.pick("\u4e50\u8c31", "Score"), "passport:d=4,o=5,b=120:c,e,g,c6",
                    length > 1024
                    ? LocalizedStrings.pick("\u4e50\u8c31\u4e0d\u80fd\u8d85\u8fc7 1024 \u5b57\u8282", "Max 1024 bytes") : null,
                    LocalizedStrings.pick(length + "/1024 \u5b57\u8282", length + "/1024 bytes"), false, 0, true, composer,
                    102239232, 128);
            w5_2.b(LocalizedStrings.pick("\u683c\u5f0f\uff1a\u540d\u79f0:d=\u9ed8\u8ba4\u65f6\u503c,o=\u9ed8\u8ba4\u516b\u5ea6,b=\u901f\u5ea6:\u97f3\u7b26\u2026  \u4f8b\u5982 c6 \u8868\u793a\u9ad8\u516b\u5ea6\u7684 do\u3002",
                    "Format: name:d=duration,o=octave,b=tempo:notes\u2026"), null,
                    ThemeMode.isDark() ? DarkPalette.secondaryText : LightPalette.secondaryText, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).l, composer, 0, 0, 65530);
            composer.X(-1194073486);
            if (sending) {
                SignalComponentsKt.ProgressBar(progress.g(), 0, composer);
            }
            composer.p(false);
            String sendLabel;
            if (sending) {
                // The percentage comes from progress.g() and is read again for each label, so both
                // language variants show the same number.
                String zhLabel = "\u53d1\u9001\u4e2d " + progress.g() + "%";
                sendLabel = e7_2.h(progress.g(), "Sending ", "%", zhLabel);
            } else {
                sendLabel = LocalizedStrings.pick("\u53d1\u9001\u5230\u8bbe\u5907", "Send to device");
            }
            String currentScore = (String) score.getValue();
            ma.k_2.f(currentScore, "score");
            String trimmedScore = ua.j_2.O(currentScore).toString();
            // Sending needs a non-empty trimmed score, at most 1024 bytes by
            // ImageUtils.byteLength, and no send already running. A score being cleared also
            // blocks it, because getSendState() is then non-null.
            boolean canSend = trimmedScore.length() > 0 && ImageUtils.byteLength(trimmedScore) <= 1024
                    && state.getSendState() == null;
            composer.X(-1633490746);
            boolean sendInvalid = stateBits == 4 || composer.i(state);
            Object sendCached = composer.L();
            if (sendInvalid || sendCached == empty) {
                sendCached = new RevisionContinuation(state, onDone, 0);
                composer.i0(sendCached);
            }
            la.a_2 onSend = (la.a_2) sendCached;
            composer.p(false);
            SignalComponentsKt.PrimaryButton(sendLabel, null, canSend, false, onSend, composer, 0, 10);
            String zhClear;
            String enClear;
            if (clearing) {
                zhClear = "\u6e05\u7a7a\u4e2d\u2026";
                enClear = "Clearing\u2026";
            } else {
                zhClear = "\u6e05\u7a7a\u97f3\u4e50";
                enClear = "Clear music";
            }
            String clearLabel = LocalizedStrings.pick(zhClear, enClear);
            // The clear button is enabled only while nothing is being sent. Its label switches to
            // the clearing text while the state is SCORE_CLEAR.
            boolean idle = state.getSendState() == null;
            composer.X(-1633490746);
            boolean clearInvalid = stateBits == 4 || composer.i(state);
            Object clearCached = composer.L();
            if (clearInvalid || clearCached == empty) {
                clearCached = new RevisionContinuation(state, onDone, 1);
                composer.i0(clearCached);
            }
            la.a_2 onClear = (la.a_2) clearCached;
            composer.p(false);
            SignalComponentsKt.SecondaryButton(clearLabel, null, idle, true, onClear, composer, 3072, 2);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new SectionLambda(state, onDone, changed, 1);
        }
    }

    /**
     * Edits two numbers in a row of two equal-weight boxes. getOctave() holds the screen-off
     * minutes and getTempo() holds the volume. Saving calls RevisionContinuation code 2 with
     * onDone.
     */
    public static final void DeviceSettingsSection(AccountState state, la.a_2 onDone, y1.n_2 composer, int changed) {
        composer.Z(1910318755);
        int dirty = changed | (composer.i(state) ? 4 : 2);
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.R();
        } else {
            // Each value is trimmed and parsed with ua.q_2.m. A null parse result is invalid. The
            // screen-off value must be 0 or more, and the volume must lie between 0 and 100, so
            // "101" fails and "100" passes.
            Number screenOff = ua.q_2.m(ua.j_2.O(state.getOctave()).toString());
            boolean screenOffValid = screenOff != null && screenOff.intValue() >= 0;
            Number volume = ua.q_2.m(ua.j_2.O(state.getTempo()).toString());
            int volumeValue;
            boolean volumeValid = volume != null && (volumeValue = volume.intValue()) >= 0 && volumeValue < 101;
            SectionHeader(LocalizedStrings.pick("\u8bbe\u5907\u8bbe\u7f6e", "Device settings"),
                    LocalizedStrings.pick("\u8c03\u6574 AI \u901a\u884c\u8bc1\u7684\u81ea\u52a8\u606f\u5c4f\u4e0e\u97f3\u91cf",
                    "Adjust auto screen-off and volume"), composer, 0);
            b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.h(10), k2.c_2.T, composer, 6);
            int rowHash = composer.P;
            y1.g1_2 rowLocals = composer.m();
            k2.p_2 rowModifier = k2.a_2.c(k2.m_2.a, composer);
            j3.k_2.f.getClass();
            j3.i_2 factory = j3.j_2.b;
            composer.b0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.l0();
            }
            j3.h setPolicy = j3.j_2.f;
            y1.b_2.A(rowPolicy, setPolicy, composer);
            j3.h setLocals = j3.j_2.e;
            y1.b_2.A(rowLocals, setLocals, composer);
            j3.h setHash = j3.j_2.g;
            if (composer.O || !ma.k_2.a(composer.L(), rowHash)) {
                e7_2.p(rowHash, composer, rowHash, setHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(rowModifier, setModifier, composer);
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement firstWeight = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            k2.h topStart = k2.c_2.K;
            h3.j0_2 firstBoxPolicy = b1.q_2.d(topStart, false);
            int firstHash = composer.P;
            y1.g1_2 firstLocals = composer.m();
            k2.p_2 firstModifier = k2.a_2.c(firstWeight, composer);
            composer.b0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.l0();
            }
            y1.b_2.A(firstBoxPolicy, setPolicy, composer);
            y1.b_2.A(firstLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), firstHash)) {
                e7_2.p(firstHash, composer, firstHash, setHash);
            }
            y1.b_2.A(firstModifier, setModifier, composer);
            String screenOffText = state.getOctave();
            composer.X(5004770);
            int stateBits = dirty & 0xe;
            boolean screenOffInvalid = stateBits == 4 || composer.i(state);
            Object screenOffCached = composer.L();
            y1.q0_2 empty = y1.k_2.a;
            if (screenOffInvalid || screenOffCached == empty) {
                screenOffCached = new InputFilterAction(state, 1);
                composer.i0(screenOffCached);
            }
            la.c_2 onScreenOffChange = (la.c_2) screenOffCached;
            composer.p(false);
            String screenOffLabel = LocalizedStrings.pick("\u81ea\u52a8\u606f\u5c4f\uff08\u5206\u949f\uff09", "Screen-off (min)");
            int screenOffLength = state.getOctave().length();
            String noError = null;
            String screenOffError;
            // An error is shown only when the text is non-empty and invalid. An empty field shows
            // just the hint, but Save still requires both values to be valid.
            if (screenOffLength > 0 && !screenOffValid) {
                screenOffError = LocalizedStrings.pick("\u8bf7\u8f93\u5165\u975e\u8d1f\u6574\u6570", "Non-negative integer");
            } else {
                screenOffError = null;
            }
            String screenOffHint = LocalizedStrings.pick("0 \u8868\u793a\u6c38\u4e0d\u606f\u5c4f", "0 = never");
            // defaults 320 is 0x140. It marks singleLine (0x40) and monospace (0x100) as omitted,
            // so they become true and false, while keyboardType 3 is kept because bit 0x80 is
            // clear.
            ValidatedTextField(screenOffText, onScreenOffChange, screenOffLabel, "5", screenOffError, screenOffHint, false, 3,
                    false, composer, 12585984, 320);
            composer.p(true);
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement secondWeight = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F,
                    true);
            h3.j0_2 secondBoxPolicy = b1.q_2.d(topStart, false);
            int secondHash = composer.P;
            y1.g1_2 secondLocals = composer.m();
            k2.p_2 secondModifier = k2.a_2.c(secondWeight, composer);
            composer.b0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.l0();
            }
            y1.b_2.A(secondBoxPolicy, setPolicy, composer);
            y1.b_2.A(secondLocals, setLocals, composer);
            if (composer.O || !ma.k_2.a(composer.L(), secondHash)) {
                e7_2.p(secondHash, composer, secondHash, setHash);
            }
            y1.b_2.A(secondModifier, setModifier, composer);
            String volumeText = state.getTempo();
            composer.X(5004770);
            boolean volumeInvalid = stateBits == 4 || composer.i(state);
            Object volumeCached = composer.L();
            if (volumeInvalid || volumeCached == empty) {
                volumeCached = new InputFilterAction(state, 2);
                composer.i0(volumeCached);
            }
            la.c_2 onVolumeChange = (la.c_2) volumeCached;
            composer.p(false);
            // The volume field uses the same defaults as the screen-off field. Its error and hint
            // show the same 0–100 text, and only the error depends on validity.
            ValidatedTextField(volumeText, onVolumeChange, LocalizedStrings.pick("\u8bbe\u5907\u97f3\u91cf\uff08%\uff09", "Volume (%)"), "50",
                    state.getTempo().length() > 0 && !volumeValid
                    ? LocalizedStrings.pick("\u8303\u56f4 0\u2013100", "0\u2013100") : noError,
                    LocalizedStrings.pick("\u8303\u56f4 0\u2013100", "0\u2013100"), false, 3, false, composer, 12585984, 320);
            composer.p(true);
            composer.p(true);
            PlayOrder sendState = state.getSendState();
            PlayOrder settingsSending = PlayOrder.SETTINGS;
            String zhSave;
            String enSave;
            if (sendState == settingsSending) {
                zhSave = "\u4fdd\u5b58\u4e2d";
                enSave = "Saving";
            } else {
                zhSave = "\u4fdd\u5b58\u5230\u8bbe\u5907";
                enSave = "Save to device";
            }
            String saveLabel = LocalizedStrings.pick(zhSave, enSave);
            // Save is enabled only when both values are valid. While the send state is SETTINGS
            // the button is passed saving = true and the label changes to the saving text.
            boolean canSave = screenOffValid && volumeValid;
            boolean saving = state.getSendState() == settingsSending;
            composer.X(-1633490746);
            boolean saveInvalid = stateBits == 4 || composer.i(state);
            Object saveCached = composer.L();
            if (saveInvalid || saveCached == empty) {
                saveCached = new RevisionContinuation(state, onDone, 2);
                composer.i0(saveCached);
            }
            la.a_2 onSave = (la.a_2) saveCached;
            composer.p(false);
            SignalComponentsKt.PrimaryButton(saveLabel, null, canSave, saving, onSave, composer, 0, 2);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new SectionLambda(state, onDone, changed, 2);
        }
    }

    /**
     * Draws an outlined text field with a label, placeholder and optional error text. defaults
     * bits 0x40, 0x80 and 0x100 select default values for singleLine (true), keyboardType (1) and
     * monospace (false).
     */
    public static final void ValidatedTextField(String value, la.c_2 onValueChange, String label, String placeholder,
            String error, String supporting, boolean singleLine, int keyboardType, boolean monospace, y1.n_2 composer,
            int changed, int defaults) {
        String errorText = error;
        composer.Z(263285743);
        int dirty = changed | (composer.g(value) ? 4 : 2) | (composer.i(onValueChange) ? 32 : 16)
                | (composer.g(label) ? 256 : 128) | (composer.g(error) ? 16384 : 8192);
        String supportingText = supporting;
        int dirtyAll = dirty | (composer.g(supporting) ? 131072 : 65536);
        int singleLineDefault = defaults & 0x40;
        if (singleLineDefault != 0) {
            dirtyAll |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirtyAll |= composer.h(singleLine) ? 1048576 : 524288;
        }
        int keyboardDefault = defaults & 0x80;
        if (keyboardDefault != 0) {
            dirtyAll |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirtyAll |= composer.e(keyboardType) ? 8388608 : 4194304;
        }
        int monospaceDefault = defaults & 0x100;
        if (monospaceDefault != 0) {
            dirtyAll |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirtyAll |= composer.h(monospace) ? 67108864 : 33554432;
        }
        // 38347922 is 0x2492492, the mask without its lowest bit. The body is skipped only when
        // every checked group carries its "same" flag and composer.B() holds.
        if ((0x2492493 & dirtyAll) == 38347922 && composer.B()) {
            composer.R();
        } else {
            if (singleLineDefault != 0) {
                singleLine = true;
            }
            if (keyboardDefault != 0) {
                keyboardType = 1;
            }
            if (monospaceDefault != 0) {
                monospace = false;
            }
            // singleLine selects 1 line, otherwise 3. The same flag is also passed to the field
            // itself.
            int lines = singleLine ? 1 : 3;
            boolean isError = error != null;
            // An error replaces the supporting text
            if (error != null) {
                supportingText = errorText;
            }
            composer.X(-385454237);
            g2.e_2 supportingContent = supportingText == null ? null
                    : g2.k_2.d(-1709387888, new PromptContent(supportingText, 4), composer);
            composer.p(false);
            k1.a1_2 keyboardOptions = new k1.a1_2(keyboardType, 123);
            composer.X(-385450643);
            // Monospace uses a fresh u3.l0_2 style. Otherwise the j style from the typography
            // local is used.
            u3.l0_2 textStyle = monospace ? new u3.l0_2(0L, 0L, null, 0L, 0, 0L, 16777183) : ((x5_2) composer.k(y5_2.a)).j;
            composer.p(false);
            k2.p_2 fieldModifier = androidx.compose.foundation.layout.d_2.d(k2.m_2.a, 1.0F);
            j1.d_2 shape = j1.e_2.b(12);
            r5_2 colors = defaultTextFieldColors(composer);
            w2_2.a(value, onValueChange, fieldModifier, false, textStyle, g2.k_2.d(1969247893, new PromptContent(label, 5), composer),
                    g2.k_2.d(-1526144874, new PromptContent(placeholder, 6), composer), null, null, supportingContent, isError,
                    null, keyboardOptions, null, singleLine, 0, lines, shape,
                    colors, composer, dirtyAll & 0xe | 0xd80180 | dirtyAll & 0x70, dirtyAll << 3 & 0x1c00000, 1396504);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new SyncStatusLambda(value, onValueChange, label, placeholder, error, supporting, singleLine,
                    keyboardType, monospace, changed, defaults);
        }
    }

    /**
     * Draws a title in the h typography style and a subtitle in the l style, using the secondary
     * text colour for the theme. The subtitle's flags are taken from dirty shifted right by 3.
     */
    public static final void SectionHeader(String title, String subtitle, y1.n_2 composer, int changed) {
        composer.Z(-845959094);
        int dirty = changed | (composer.g(title) ? 4 : 2) | (composer.g(subtitle) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.R();
        } else {
            y1.j2_2 typography = y5_2.a;
            w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(typography)).h,
                    composer, dirty & 0xe, 0, 65534);
            w5_2.b(subtitle, null, ThemeMode.isDark() ? DarkPalette.secondaryText : LightPalette.secondaryText, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(typography)).l, composer, dirty >> 3 & 0xe, 0,
                    65530);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new PassportCardContent(changed, 1, title, subtitle);
        }
    }

    /**
     * Builds the ready page as four SectionCards in a fixed order: header, profile fields,
     * fullscreen, then card and album. Only the fields card receives the char checker, the context
     * and the toast timestamp, which it needs for sanitizeInput.
     */
    public static final void PassportContent(AccountState state, la.a_2 onAvatarClick, la.a_2 onFullscreenClick,
            la.a_2 onCardClick, la.a_2 onAlbumClick, y1.n_2 composer, int changed) {
        composer.Z(177317119);
        if (((changed | (composer.i(state) ? 4 : 2) | (composer.i(onAvatarClick) ? 32 : 16)
                | (composer.i(onFullscreenClick) ? 256 : 128)) & 0x2493) == 9362 && composer.B()) {
            composer.R();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            PassportProfile profile = state.getPreview();
            boolean sending = state.getSendState() != null;
            UnsupportedCharChecker checker = state.charChecker;
            composer.X(1849434622);
            Object cached = composer.L();
            // The timestamp holder starts at 0 and is stored once. Every field that reports
            // through it therefore shares one throttle window.
            if (cached == y1.k_2.a) {
                cached = y1.b_2.w(0L);
                composer.i0(cached);
            }
            y1.u0_2 lastToastTime = (y1.u0_2) cached;
            composer.p(false);
            SignalComponentsKt.SectionCard(null, false, null, null,
                    g2.k_2.d(-257637892, new PassportHeaderContent(1, state, profile), composer), composer, 24576, 15);
            SignalComponentsKt.SectionCard(null, false, null, null, g2.k_2.d(548707621,
                    new PassportFieldsContent(profile, checker, context, state, sending, onAvatarClick, lastToastTime), composer),
                    composer, 24576, 15);
            SignalComponentsKt.SectionCard(null, false, null, null,
                    g2.k_2.d(1628249668, new PassportContentDevice(onFullscreenClick, sending, profile), composer), composer,
                    24576, 15);
            SignalComponentsKt.SectionCard(null, false, null, null,
                    g2.k_2.d(-1587175581, new PassportScreenContent(sending, onCardClick, onAlbumClick, state), composer),
                    composer, 24576, 15);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new PassportContentRecompose(state, onAvatarClick, onFullscreenClick, onCardClick, onAlbumClick,
                    changed);
        }
    }

    /**
     * Returns value with unsupported code points removed. It then truncates the result first to
     * maxChars code points (when maxChars is given) and then to maxBytes bytes. Each step that
     * changes the text may raise a toast through the shared throttle.
     */
    public static final String sanitizeInput(UnsupportedCharChecker checker, Context context, y1.u0_2 lastToastTime,
            String value, int maxBytes, Integer maxChars, String limitMessage) {
        checker.getClass();
        ma.k_2.f(value, "value");
        StringBuilder kept = new StringBuilder(value.length());
        // A LinkedHashSet keeps each rejected character once, in the order it first appeared.
        // Three typed copies of the same symbol are therefore listed once in the toast.
        Collection rejected = new LinkedHashSet<>();
        int offset = 0;
        int charCount;
        for (int index = 0; index < value.length(); index += charCount) {
            int codePoint = value.codePointAt(index);
            charCount = Character.charCount(codePoint);
            if (checker.supportedCodePoints.contains(codePoint)) {
                kept.appendCodePoint(codePoint);
            } else if (codePoint != 65039 && codePoint != 8205) {
                // Variation selector-16 and zero-width joiner are dropped without a warning
                char[] chars = Character.toChars(codePoint);
                ma.k_2.e(chars, "toChars(...)");
                rejected.add(new String(chars));
            }
        }
        String result = kept.toString();
        ma.k_2.e(result, "toString(...)");
        // The toast text has three forms. If any rejected character has a fullWidthMap
        // replacement, it shows "x → y" suggestions. Otherwise, if shown is non-empty, it lists
        // the characters. Otherwise it uses a generic line.
        List rejectedList = z9.m_2.I(rejected);
        if (!rejectedList.isEmpty()) {
            String separator = LocalizedStrings.pick("\u3001", ", ");
            String shown = z9.m_2.w(z9.m_2.E(rejectedList, 4), separator, null, null, new CharLabelTransform(7), 30);
            ArrayList suggestions = new ArrayList<>();
            for (String character : (List<String>) rejectedList) {
                String replacement = (String) ((Map) UnsupportedCharChecker.fullWidthMap).get(character);
                String suggestion;
                if (replacement != null) {
                    suggestion = character + " \u2192 " + replacement;
                } else {
                    suggestion = null;
                }
                if (suggestion != null) {
                    suggestions.add(suggestion);
                }
            }
            String suggestionText = z9.m_2.w(suggestions, separator, null, null, null, 62);
            showThrottledToast(context, lastToastTime,
                    suggestionText.length() > 0
                    ? LocalizedStrings.pick("\u8bbe\u5907\u4e0d\u652f\u6301 " + shown
                    + "\uff0c\u8bf7\u6539\u7528\u82f1\u6587\u6807\u70b9\uff08" + suggestionText + "\uff09",
                    "Unsupported: " + shown + ". Try English punctuation (" + suggestionText + ").")
                    : shown.length() > 0
                    ? LocalizedStrings.pick("\u8bbe\u5907\u6682\u4e0d\u652f\u6301\u8868\u60c5\u6216\u7279\u6b8a\u5b57\u7b26\uff08"
                    + shown + "\uff09", "Device doesn't support emojis or special characters (" + shown + ").")
                    : LocalizedStrings.pick("\u8bbe\u5907\u6682\u4e0d\u652f\u6301\u8868\u60c5\u6216\u7279\u6b8a\u5b57\u7b26",
                    "Device doesn't support emojis or special characters."));
        }
        // Truncation counts code points, not chars, so a surrogate pair counts as one. For
        // example, maxChars 2 keeps the first two code points of a three-emoji string.
        if (maxChars != null && result.codePointCount(0, result.length()) > maxChars.intValue()) {
            StringBuilder truncated = new StringBuilder();
            int count = 0;
            int codePoint;
            for (int index = 0; index < result.length() && count < maxChars.intValue();
                    index += Character.charCount(codePoint), count++) {
                codePoint = result.codePointAt(index);
                truncated.appendCodePoint(codePoint);
            }
            result = truncated.toString();
            ma.k_2.e(result, "toString(...)");
            // All toasts here go through the 900 ms throttle. A later toast in the same call is
            // dropped, because the earlier one just set the timestamp.
            showThrottledToast(context, lastToastTime, limitMessage);
        }
        byte[] bytes = result.getBytes(ua.a_2.a);
        ma.k_2.e(bytes, "getBytes(...)");
        if (bytes.length > maxBytes) {
            // Cut at a whole code point so the UTF-8 size stays within the limit
            StringBuilder truncated = new StringBuilder();
            int byteCount = 0;
            int codePoint;
            // Bytes are added per whole code point and the loop stops before the one that would
            // overflow. With maxBytes 5 and per-character sizes 1, 1, 3, 3, the totals run 2, 5,
            // 8, so the first three characters are kept.
            for (; offset < result.length(); offset += Character.charCount(codePoint)) {
                codePoint = result.codePointAt(offset);
                char[] chars = Character.toChars(codePoint);
                ma.k_2.e(chars, "toChars(...)");
                String character = new String(chars);
                byte[] characterBytes = character.getBytes(ua.a_2.a);
                ma.k_2.e(characterBytes, "getBytes(...)");
                byteCount += characterBytes.length;
                if (byteCount > maxBytes) {
                    break;
                }
                truncated.append(character);
            }
            result = truncated.toString();
            ma.k_2.e(result, "toString(...)");
            showThrottledToast(context, lastToastTime, limitMessage);
            return result;
        }
        return result;
    }

    /** Shows the toast only if the previous one was more than 900 ms ago. */
    public static final void showThrottledToast(Context context, y1.u0_2 lastShown, String message) {
        long now = System.currentTimeMillis();
        // The timestamp starts at 0, so the first call always shows. Calls at 1000 and 1500 ms
        // show only the first. A call at 2000 shows again, because 2000 − 1000 exceeds 900.
        if (now - ((Number) lastShown.getValue()).longValue() > 900L) {
            lastShown.setValue(now);
            // A duration of 0 is the short toast length.
            Toast.makeText(context, message, 0).show();
        }
    }

    /**
     * Draws a single-line outlined field with no error or supporting text. Unlike
     * ValidatedTextField, it passes enabled through. Its flags are taken from dirty shifted right
     * by 3.
     */
    public static final void TextInputField(String value, la.c_2 onValueChange, String label, String placeholder,
            boolean enabled, y1.n_2 composer, int changed) {
        composer.Z(-1728977084);
        int dirty = changed | (composer.g(value) ? 4 : 2) | (composer.i(onValueChange) ? 32 : 16)
                | (composer.g(label) ? 256 : 128) | (composer.g(placeholder) ? 2048 : 1024)
                | (composer.h(enabled) ? 16384 : 8192);
        if ((dirty & 0x2493) == 9362 && composer.B()) {
            composer.R();
        } else {
            k2.p_2 fieldModifier = androidx.compose.foundation.layout.d_2.d(k2.m_2.a, 1.0F);
            j1.d_2 shape = j1.e_2.b(12);
            r5_2 colors = defaultTextFieldColors(composer);
            w2_2.a(value, onValueChange, fieldModifier, enabled, null, g2.k_2.d(-2062080278, new PromptContent(label, 7), composer),
                    g2.k_2.d(-1869149077, new PromptContent(placeholder, 8), composer), null, null, null, false, null, null,
                    null, true, 0, 0, shape, colors, composer, dirty & 0xe | 0xd80180 | dirty & 0x70 | dirty >> 3 & 0x1c00,
                    12582912, 1965872);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new TextActionPair(value, onValueChange, label, placeholder, enabled, changed);
        }
    }

    /**
     * Lets the user pick a built-in avatar in a 300-high grid with 10-unit spacing. The apply
     * button forwards the selection to onApply.
     */
    public static final void AvatarPicker(AccountState state, la.c_2 onApply, y1.n_2 composer, int changed) {
        composer.Z(-1802199508);
        int dirty = (composer.i(state) ? 4 : 2) | changed | (composer.i(onApply) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.R();
        } else {
            composer.X(1849434622);
            Object selectedCached = composer.L();
            y1.q0_2 empty = y1.k_2.a;
            if (selectedCached == empty) {
                // The selection is seeded from the preview's builtInAvatar only on the first pass.
                // Later changes to the preview do not reset what the user picked here.
                selectedCached = y1.b_2.w(state.getPreview().builtInAvatar);
                composer.i0(selectedCached);
            }
            y1.u0_2 selected = (y1.u0_2) selectedCached;
            composer.p(false);
            SectionHeader(LocalizedStrings.pick("Nova \u5934\u50cf", "Nova Avatar"),
                    LocalizedStrings.pick("\u9009\u62e9\u4e00\u6b3e\u5185\u7f6e\u5934\u50cf", "Pick a built-in avatar"), composer, 0);
            e1.a_2 columns = new e1.a_2();
            k2.p_2 gridModifier = androidx.compose.foundation.layout.d_2.f(k2.m_2.a, 300);
            float spacing = 10;
            b1.g_2 rowSpacing = b1.j_2.h(spacing);
            b1.g_2 columnSpacing = b1.j_2.h(spacing);
            composer.X(5004770);
            Object itemsCached = composer.L();
            if (itemsCached == empty) {
                itemsCached = new ValueSetter(3, selected);
                composer.i0(itemsCached);
            }
            la.c_2 gridContent = (la.c_2) itemsCached;
            composer.p(false);
            g3_2.a(columns, gridModifier, null, null, columnSpacing, rowSpacing, null, false, null, gridContent, composer,
                    1769520);
            String applyLabel = LocalizedStrings.pick("\u5e94\u7528\u5934\u50cf", "Apply avatar");
            composer.X(-1633490746);
            // The apply action is rebuilt only when onApply is flagged as changed (bit 32). It
            // reads the selection holder when clicked, so it always uses the current choice.
            boolean applyInvalid = (dirty & 0x70) == 32;
            Object applyCached = composer.L();
            if (applyInvalid || applyCached == empty) {
                applyCached = new ValueForwardAction(onApply, selected, 1);
                composer.i0(applyCached);
            }
            la.a_2 onApplyClick = (la.a_2) applyCached;
            composer.p(false);
            SignalComponentsKt.PrimaryButton(applyLabel, null, false, false, onApplyClick, composer, 0, 14);
        }
        y1.l1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ActionInvoker(changed, 3, state, onApply);
        }
    }

    /**
     * Returns the avatar image for avatarKey, or null until loaded. The loader is rebuilt when the
     * context or the key changes. The image holder starts null and is filled by the y1.f2_2 effect
     * keyed on avatarKey.
     */
    public static final r2.e_2 rememberAvatarImage(String avatarKey, y1.n_2 composer) {
        composer.X(1334050856);
        Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
        composer.X(-1633490746);
        boolean loaderInvalid = composer.i(context) | composer.g(avatarKey);
        Object loaderCached = composer.L();
        y1.q0_2 empty = y1.k_2.a;
        if (loaderInvalid || loaderCached == empty) {
            loaderCached = new BackgroundTask(context, avatarKey, null, 6);
            composer.i0(loaderCached);
        }
        la.e_2 loader = (la.e_2) loaderCached;
        composer.p(false);
        Object imageCached = composer.L();
        if (imageCached == empty) {
            imageCached = y1.b_2.w(null);
            composer.i0(imageCached);
        }
        y1.u0_2 image = (y1.u0_2) imageCached;
        boolean loaderChanged = composer.i(loader);
        Object effectCached = composer.L();
        if (loaderChanged || effectCached == empty) {
            effectCached = new y1.f2_2(loader, image, null, 1);
            composer.i0(effectCached);
        }
        y1.b_2.h(avatarKey, (la.e_2) effectCached, composer);
        r2.e_2 value = (r2.e_2) image.getValue();
        composer.p(false);
        return value;
    }

    /**
     * Builds the field colours from FieldColors. The accent is used for three of the slots,
     * including the cursor, the text colour for both focused and unfocused text, and the outline
     * colour for the remaining slot.
     */
    public static final r5_2 defaultTextFieldColors(y1.n_2 composer) {
        composer.X(-1441016567);
        u1.p2_2 defaults = u1.p2_2.a;
        long accent = FieldColors.accent();
        long outline = FieldColors.outline();
        long focusedText = FieldColors.text();
        long unfocusedText = FieldColors.text();
        long cursor = FieldColors.accent();
        r5_2 colors = u1.p2_2.c(focusedText, unfocusedText, FieldColors.accent(), accent, outline, cursor, composer,
                2139088591);
        composer.p(false);
        return colors;
    }
}
