/*
 * Renders ten different UI fragments from one class. Each instance carries an integer kind and two
 * untyped payloads, and d() switches on kind, casts the payloads and emits the matching fragment.
 * The fragments are a Wi-Fi-ready banner, a profile header with a card/album toggle, a send-code
 * label, a community and update panel, an activity row, a widget fed by the feed's refreshing
 * flag, a retry footer, a spaced content body, a device-model filter sheet, and, for any other
 * kind, a scrollable tag report. Every branch first tests its flag argument and composer.B(), and
 * calls composer.R() instead of drawing when both agree. Click handlers are cached through
 * composer.L() and composer.i0() and rebuilt only when their inputs change. Text always comes from
 * a Chinese/English pair via LocalizedStrings.pick, and colors from ThemeChecks.isDark().
 */
package app.passport;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.account.api.ActivityItem;
import app.account.api.AppUpdateState;
import app.account.api.Play;
import app.camera2.SignalComponentsKt;
import app.camera2.SwitchableContent;
import app.core2.LocalizedStrings;
import app.device.WirelessState;
import app.feed.ChipStyles;
import app.feed.FeedViewModel;
import app.player.UsbGuideAction;
import app.navigation.LambdaDispatcher;
import app.navigation.NavigateAction;
import app.nfc.TagReport;

import auth.AuthDimens;

import image.RemoteImageKt;

import app.core2.bd;
import app.core2.e7_2;
import app.core2.w2_2;
import app.core2.wf;

import q8.g9_2;
import q8.h9_2;
import q8.o9_2;

import settings.AppSettings;

import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

import u1.l3;
import u1.q5_2;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

/**
 * Each instance is one renderer: kind picks the branch in d(), and first and second are that
 * branch's inputs, cast to whatever types the branch expects. The second constructor fixes kind at
 * 7.
 */
public final class PassportScreenContent2 implements la.f_2 {
    // Selects which composable body d() runs.
    public final int kind;
    /**
     * Its meaning depends on kind: a nav controller for 0 and 7, the BooleanStateHolder profile
     * for 1, the countdown for 2, AppSettings for 3, a Play that may be null for 4, the w1.n_2
     * value for 5, the message String for 6, the FeedViewModel for 8, and a byte array for any
     * other kind.
     */
    public final Object first;
    /**
     * Paired with first: a state holding WirelessState for 0, a ProfileDraft for 1, a state
     * holding a Boolean for 2, a state holding AppUpdateState for 3, an ActivityItem for 4, a
     * FeedViewModel for 5, 6 and 7, the state passed into ClickHandler for 8, and a TagReport
     * otherwise.
     */
    public final Object second;

    /**
     * Nothing checks that kind and the payload types agree. A mismatch shows up only as a
     * ClassCastException once d() reaches the branch's casts.
     */
    public PassportScreenContent2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Body for kind 8: a full-width column holding a heading, a spacer and one card per
     * device-model option. The card whose key ma.k_2.a matches against
     * feedViewModel.deviceFilter() takes the selected fill and border. Tapping any card runs a
     * ClickHandler built from the view model, that card's key and the filter state. Like d(), it
     * always returns y9.o_2.a.
     */
    private final Object modelFilterSheet(Object obj, Object obj2, Object obj3) {
        y1.n_2 composer = (y1.n_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // Same guard as every branch of d(). Only when the flags masked with 17 give exactly 16 is
        // composer.B() consulted, and only if it also returns true does composer.R() run with
        // nothing emitted. For example, 16 and 48 reach composer.B(), while 0 and 17 always draw.
        if ((intValue & 17) == 16 && composer.B()) {
            composer.R();
        } else {
            k2.m_2 modifier = k2.m_2.a;
            // Fills the width, then layers two padding calls and a b1.c_2.l wrapper; the result
            // becomes the column modifier materialized below.
            k2.p_2 sheetModifier = b1.c_2.l(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.d(modifier,
                    1.0F), 18, 0.0F, 2), 0.0F, 0.0F, 0.0F, 26, 7));
            b1.g_2 spacing = b1.j_2.h(8);
            FeedViewModel feedViewModel = (FeedViewModel) first;
            y1.u0_2 filterState = (y1.u0_2) second;
            b1.z_2 columnPolicy = b1.x_2.a(spacing, k2.c_2.V, composer, 6);
            // Node emission order: capture composer.P as the hash, the locals from composer.m()
            // and the materialized modifier, then call composer.b0(). Next, create through
            // composer.l(constructor) when composer.O is true or call composer.l0() otherwise,
            // then apply the measure policy, locals, hash and modifier in that order. Every nested
            // layout in d() repeats this exact sequence, so edits should keep it aligned.
            int hash = composer.P;
            y1.g1_2 locals = composer.m();
            k2.p_2 columnModifier = k2.a_2.c(sheetModifier, composer);
            j3.i_2 constructor = j3.j_2.b;
            composer.b0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(columnPolicy, j3.j_2.f, composer);
            y1.b_2.A(locals, j3.j_2.e, composer);
            j3.h setHash = j3.j_2.g;
            // The hash is written only when composer.O is true or the value from composer.L()
            // fails ma.k_2.a against it, so an unchanged hash costs no write.
            if (composer.O || !ma.k_2.a(composer.L(), hash)) {
                e7_2.p(hash, composer, hash, setHash);
            }
            y1.b_2.A(columnModifier, j3.j_2.d, composer);
            w5_2.b(LocalizedStrings.pick("按设备机型筛选", "Filter by Device Model"), null, 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).h, composer, 0, 0, 65534);
            b1.c_2.d(androidx.compose.foundation.layout.d_2.f(modifier, 2), composer);
            // Paired with the composer.p(false) after the loop; the composer.p(true) that follows
            // then ends the column opened above.
            composer.X(388941486);
            // Three fixed options, each a y9.m_2 triple read as key (K), title (L) and subtitle
            // (M). The keys "all", "motion" and "standard" are what deviceFilter() is compared
            // against. The P-20 title reads the same in both languages.
            for (y9.m_2 option : (List<y9.m_2>) z9.n_2.f(new y9.m_2[]{new y9.m_2("all",
                    LocalizedStrings.pick("全部机型", "All models"),
                    LocalizedStrings.pick("展示社区内所有玩法", "Show every app in the community")),
                    new y9.m_2("motion", LocalizedStrings.pick("AI Passport Motion (P-20)", "AI Passport Motion (P-20)"),
                    LocalizedStrings.pick("支持陀螺仪体感与 P-20 专属玩法", "Motion gyroscope & P-20 apps")),
                    new y9.m_2("standard",
                    LocalizedStrings.pick("AI Passport 标准版 (P-10)", "AI Passport Standard (P-10)"),
                    LocalizedStrings.pick("通用三键及语音社区玩法", "Standard 3-button & voice apps"))})) {
                String key = (String) option.K;
                String title = (String) option.L;
                String subtitle = (String) option.M;
                boolean selected = ma.k_2.a(feedViewModel.deviceFilter(), key);
                float radius = 14;
                j1.d_2 shape = j1.e_2.b(radius);
                // Fill and border follow the same two-step choice, selected or not and then dark
                // or light palette, giving four possible values each.
                long color = selected ? ThemeChecks.isDark() ? DarkColors.cardSelected : LightColors.cardSelected
                        : ThemeChecks.isDark() ? DarkColors.card : LightColors.card;
                v0.n_2 border = h9_2.a(1, selected ? ThemeChecks.isDark() ? DarkColors.borderSelected : LightColors.borderSelected
                        : ThemeChecks.isDark() ? DarkColors.border : LightColors.border);
                // Built from a fresh j1.e_2.b(radius) rather than from shape. It matches the
                // card's corners only while both read the same radius of 14.
                k2.p_2 clipped = wf.a(androidx.compose.foundation.layout.d_2.d(modifier, 1.0F), j1.e_2.b(radius));
                composer.X(-1746271574);
                // The handler is rebuilt only when composer.i(feedViewModel) or composer.g(key)
                // reports true, or when the stored slot still holds y1.k_2.a. Otherwise the
                // earlier ClickHandler is reused, so a redraw does not allocate a new handler per
                // card.
                boolean changed = composer.i(feedViewModel) | composer.g(key);
                Object remembered = composer.L();
                if (changed || remembered == y1.k_2.a) {
                    remembered = new ClickHandler(feedViewModel, key, filterState, 14);
                    composer.i0(remembered);
                }
                la.a_2 onClick = (la.a_2) remembered;
                composer.p(false);
                k2.p_2 clickable = androidx.compose.foundation.a_2.f(clipped, false, null, onClick, 7);
                // The card body is a SwitchableContent over selected, title and subtitle, wrapped
                // by g2.k_2.d under a fixed key. It is then handed to q5_2.a together with the
                // clickable modifier, shape, fill and border.
                g2.e_2 content = g2.k_2.d(-1107869922, new SwitchableContent(selected, title, subtitle, 2), composer);
                q5_2.a(clickable, shape, color, 0L, 0.0F, 0.0F, border, content, composer, 12582912, 56);
            }
            composer.p(false);
            composer.p(true);
        }
        return y9.o_2.a;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        // Read only by case 5, as the bit ORed into the flags when composer.g(boxScope) returns
        // false.
        int sameBits = 2;
        // Compared against composer.L() results: finding this marker means no handler has been
        // stored yet, so one must be created.
        y1.q0_2 empty = y1.k_2.a;
        k2.m_2 modifier = k2.m_2.a;
        y9.o_2 unit = y9.o_2.a;
        Object secondArg = second;
        Object firstArg = first;
        // Kinds 0 to 8 have dedicated branches. Any other value, including negatives, falls to
        // default and is treated as a byte array plus a TagReport.
        switch (kind) {
            case 0:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    o5.e0_2 navController = (o5.e0_2) firstArg;
                    if ((intValue & 17) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // ssid may be null, in which case the title drops the network name. For
                        // example, a null ssid gives "Wi-Fi ready", while "Home" gives "Wi-Fi
                        // ready: Home".
                        String ssid = ((WirelessState) ((y1.u0_2) secondArg).getValue()).ssid;
                        String title = ssid != null
                                ? LocalizedStrings.pick("Wi-Fi 已就绪：".concat(ssid), "Wi-Fi ready: ".concat(ssid))
                                : LocalizedStrings.pick("Wi-Fi 已就绪", "Wi-Fi ready");
                        y1.j2_2 typography = y5_2.a;
                        u3.l0_2 titleStyle = ((x5_2) composer.k(typography)).h;
                        w5_2.b(title, null, ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, titleStyle, composer, 0, 0, 65530);
                        w5_2.b(LocalizedStrings.pick("设备会自动记住这个网络，现在可以直接去挑一个玩法无线写入。",
                                "Wi-Fi saved. Pick an app to install."), null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(typography)).l, composer, 0, 0, 65530);
                        String buttonText = LocalizedStrings.pick("Wi-Fi 已就绪 · 去选玩法安装", "Browse Apps");
                        // Opens the group closed by composer.p(false) below.
                        // NavigateAction(navController, 13) is rebuilt only when navController
                        // changes or nothing is stored yet, and it becomes the primary button's
                        // click handler.
                        composer.X(5004770);
                        boolean changed = composer.i(navController);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            remembered = new NavigateAction(navController, 13);
                            composer.i0(remembered);
                        }
                        la.a_2 onClick = (la.a_2) remembered;
                        composer.p(false);
                        SignalComponentsKt.PrimaryButton(buttonText, null, false, false, onClick, composer, 0, 14);
                    }
                    return unit;
                }
            case 1:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 17) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.g_2 centerVertically = k2.c_2.U;
                        b1.g_2 rowSpacing = b1.j_2.h(14);
                        // profile supplies serialNumber and albumMode, and profileDraft supplies
                        // displayName. The layout is a row of an avatar and a weighted column. The
                        // column holds a header row (serial label plus card/album toggle), the
                        // name line and a hint.
                        BooleanStateHolder profile = (BooleanStateHolder) firstArg;
                        ProfileDraft profileDraft = (ProfileDraft) secondArg;
                        b1.t1_2 rowPolicy = b1.r1.a(rowSpacing, centerVertically, composer, 54);
                        int hash = composer.P;
                        y1.g1_2 locals = composer.m();
                        k2.p_2 rowModifier = k2.a_2.c(modifier, composer);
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
                        y1.b_2.A(locals, setLocals, composer);
                        j3.h setHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), hash)) {
                            e7_2.p(hash, composer, hash, setHash);
                        }
                        j3.h setModifier = j3.j_2.d;
                        y1.b_2.A(rowModifier, setModifier, composer);
                        // The avatar is size 88 and is drawn by PlayViewContinuation.render from
                        // the profile state.
                        k2.p_2 avatarModifier = androidx.compose.foundation.layout.d_2.o(modifier, 88);
                        ArrayList entries = BooleanStateHolder.entries;
                        PlayViewContinuation.render(profile, avatarModifier, composer, 56);
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // LayoutWeightElement(1.0F, true) gives the column weight 1 with fill on,
                        // so it takes the row width left over after the avatar and the 14 spacing.
                        LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0F, true);
                        b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.h(6), k2.c_2.V, composer, 6);
                        int columnHash = composer.P;
                        y1.g1_2 columnLocals = composer.m();
                        k2.p_2 columnModifier = k2.a_2.c(layoutWeightElement, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(columnPolicy, setMeasurePolicy, composer);
                        y1.b_2.A(columnLocals, setLocals, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), columnHash)) {
                            e7_2.p(columnHash, composer, columnHash, setHash);
                        }
                        y1.b_2.A(columnModifier, setModifier, composer);
                        k2.p_2 headerModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0F);
                        b1.t1_2 headerPolicy = b1.r1.a(b1.j_2.e, centerVertically, composer, 54);
                        int headerHash = composer.P;
                        y1.g1_2 headerLocals = composer.m();
                        k2.p_2 headerNodeModifier = k2.a_2.c(headerModifier, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(headerPolicy, setMeasurePolicy, composer);
                        y1.b_2.A(headerLocals, setLocals, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), headerHash)) {
                            e7_2.p(headerHash, composer, headerHash, setHash);
                        }
                        y1.b_2.A(headerNodeModifier, setModifier, composer);
                        // A null serial keeps the label "AI Passport". Otherwise the label is "SN
                        // ···· " plus ua.j_2.N(4, serial), upper-cased with Locale.ROOT so the
                        // result does not vary with the device language.
                        String serial = (String) profile.serialNumber.getValue();
                        String label = "AI Passport";
                        if (serial != null) {
                            String upperCase = ua.j_2.N(4, serial).toUpperCase(Locale.ROOT);
                            label = "SN ···· ".concat(upperCase);
                        }
                        u3.l0_2 labelStyle = ((x5_2) composer.k(y5_2.a)).o;
                        w5_2.b(label, null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, y3.p_2.c, 0L, null, 0L, 0, false, 0,
                                0, null, labelStyle, composer, 0, 0, 65466);
                        // The toggle container is clipped to radius 9, filled with the track
                        // color, given a 1-unit border with the same radius and padded by 2. Its
                        // children are the two chips built in the loop.
                        float toggleRadius = 9;
                        k2.p_2 toggleClip = wf.a(modifier, j1.e_2.b(toggleRadius));
                        long trackColor = ThemeChecks.isDark() ? DarkColors.chipTrack : LightColors.chipTrack;
                        o9.a_2 rectangle = r2.f0_2.a;
                        k2.p_2 toggleBackground = androidx.compose.foundation.a_2.b(toggleClip, trackColor, rectangle);
                        float borderWidth = 1;
                        k2.p_2 toggleModifier = androidx.compose.foundation.layout.a_2.l(g9_2.a(toggleBackground, borderWidth,
                                ThemeChecks.isDark() ? DarkColors.border : LightColors.border, j1.e_2.b(toggleRadius)), 2);
                        b1.t1_2 togglePolicy = b1.r1.a(b1.j_2.a, k2.c_2.T, composer, 0);
                        int toggleHash = composer.P;
                        y1.g1_2 toggleLocals = composer.m();
                        k2.p_2 toggleNodeModifier = k2.a_2.c(toggleModifier, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(togglePolicy, setMeasurePolicy, composer);
                        y1.b_2.A(toggleLocals, setLocals, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), toggleHash)) {
                            e7_2.p(toggleHash, composer, toggleHash, setHash);
                        }
                        y1.b_2.A(toggleNodeModifier, setModifier, composer);
                        composer.X(-1896043385);
                        // Card maps to false and Album to true. A chip is selected when its value
                        // equals profile.albumMode, so exactly one of the two is highlighted at
                        // any time.
                        y9.g_2[] options = new y9.g_2[2];
                        Boolean cardMode = Boolean.FALSE;
                        String cardText = LocalizedStrings.pick("名片", "Card");
                        options[0] = new y9.g_2(cardMode, cardText);
                        Boolean albumMode = Boolean.TRUE;
                        String albumText = LocalizedStrings.pick("相册", "Album");
                        options[1] = new y9.g_2(albumMode, albumText);
                        for (y9.g_2 pair : (List<y9.g_2>) z9.n_2.f(options)) {
                            boolean booleanValue = (Boolean) pair.K;
                            String optionText = (String) pair.L;
                            boolean selected = ((Boolean) profile.albumMode.getValue()).booleanValue() == booleanValue;
                            long textColor = selected ? ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent
                                    : ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
                            u3.l0_2 chipStyle = u3.l0_2.a(((x5_2) composer.k(y5_2.a)).o, 0L, bd.a(10.5), null, null, 0L, 0L, null,
                                    16777213);
                            k2.p_2 chipBackground = androidx.compose.foundation.a_2.b(wf.a(modifier, j1.e_2.b(7)),
                                    selected ? ThemeChecks.isDark() ? DarkColors.chipSelected : LightColors.chipSelected : r2.q_2.f, rectangle);
                            composer.X(-1633490746);
                            // Rebuilt when profile or this chip's boolean changes. Each chip gets
                            // its own UsbGuideAction(profile, booleanValue), so both chips hold
                            // distinct cached handlers.
                            boolean changed = composer.i(profile) | composer.h(booleanValue);
                            Object remembered = composer.L();
                            if (changed || remembered == empty) {
                                remembered = new UsbGuideAction(profile, booleanValue);
                                composer.i0(remembered);
                            }
                            la.a_2 onSelect = (la.a_2) remembered;
                            composer.p(false);
                            w5_2.b(optionText,
                                    androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.f(chipBackground,
                                    false, null, onSelect, 7), 8, 4), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    chipStyle, composer, 0, 0, 65528);
                        }
                        a0.f_2.x(composer, false, true, true);
                        String displayName = profileDraft.displayName;
                        // When ua.j_2.y(displayName) is true, a prompt replaces the name. The same
                        // test picks secondary instead of primary color, so text and color always
                        // switch together.
                        String nameText = ua.j_2.y(displayName)
                                ? LocalizedStrings.pick("请输入显示名称", "Enter display name") : displayName;
                        y1.j2_2 typography = y5_2.a;
                        u3.l0_2 nameStyle = ((x5_2) composer.k(typography)).h;
                        w5_2.b(nameText, null,
                                ua.j_2.y(profileDraft.displayName) ? ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary
                                : ThemeChecks.isDark() ? DarkColors.textPrimary : LightColors.textPrimary,
                                0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, nameStyle, composer, 0, 3120, 55290);
                        String hint = LocalizedStrings.pick("修改下方任意一项，统一一键同步到设备。",
                                "Edit below, then tap Sync.");
                        u3.l0_2 hintStyle = ((x5_2) composer.k(typography)).l;
                        w5_2.b(hint, null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, hintStyle, composer, 0, 0, 65530);
                        composer.p(true);
                        composer.p(true);
                    }
                    return unit;
                }
            case 2:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    y1.a1_2 countdown = (y1.a1_2) firstArg;
                    if ((intValue & 17) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        float spacing = AuthDimens.spacing;
                        String label;
                        // A positive countdown shows a0.f_2.g(countdown.g(), "s"). At zero or
                        // below, the Boolean in second picks "Sending…" when true and "Send code"
                        // when false. For example, g() of 0 with false shows "Send code".
                        if (countdown.g() > 0) {
                            label = a0.f_2.g(countdown.g(), "s");
                        } else {
                            String zh;
                            String en;
                            if ((Boolean) ((y1.u0_2) secondArg).getValue()) {
                                zh = "发送中…";
                                en = "Sending…";
                            } else {
                                zh = "发送验证码";
                                en = "Send code";
                            }
                            label = LocalizedStrings.pick(zh, en);
                        }
                        w5_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072,
                                122878);
                    }
                    return unit;
                }
            case 3:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    AppSettings appSettings = (AppSettings) firstArg;
                    y1.i2_2 updateState = (y1.i2_2) secondArg;
                    if ((intValue & 17) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        String title = LocalizedStrings.pick("AI Passport 玩法社区", "AI Passport App Community");
                        y1.j2_2 typography = y5_2.a;
                        w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(typography)).h, composer,
                                0, 0, 65534);
                        String server = ua.j_2.D(appSettings.server.baseUrl, "https://");
                        w5_2.b(LocalizedStrings.pick("版本 0.3.16 · 服务 ".concat(server),
                                "Version 0.3.16 · Server ".concat(server)), null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                        // The update controls appear only when hasUpdate() is false. With an
                        // update pending, this branch shows just the title and version line.
                        if (!((AppUpdateState) updateState.getValue()).hasUpdate()) {
                            String zh;
                            String en;
                            if (((AppUpdateState) updateState.getValue()).checking) {
                                zh = "正在检查更新…";
                                en = "Checking for updates…";
                            } else {
                                zh = "检查更新";
                                en = "Check for updates";
                            }
                            String buttonText = LocalizedStrings.pick(zh, en);
                            // enabled is false while checking, matching the "Checking for
                            // updates…" label. SettingsAction(appSettings, 2) is rebuilt only when
                            // appSettings changes.
                            boolean enabled = !((AppUpdateState) updateState.getValue()).checking;
                            composer.X(5004770);
                            boolean changed = composer.i(appSettings);
                            Object remembered = composer.L();
                            if (changed || remembered == empty) {
                                remembered = new SettingsAction(appSettings, 2);
                                composer.i0(remembered);
                            }
                            la.a_2 onCheck = (la.a_2) remembered;
                            composer.p(false);
                            SignalComponentsKt.SecondaryButton(buttonText, null, enabled, false, onCheck, composer, 0, 10);
                            // The up-to-date note needs all three conditions: a check has finished
                            // (checked), none is running, and update is null.
                            if (((AppUpdateState) updateState.getValue()).checked && !((AppUpdateState) updateState.getValue()).checking
                                    && ((AppUpdateState) updateState.getValue()).update == null) {
                                w5_2.b(LocalizedStrings.pick("当前已是最新版本",
                                        "You're on the latest version"), null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L,
                                        null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(typography)).l, composer, 0, 0,
                                        65530);
                            }
                        }
                    }
                    return unit;
                }
            case 4:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 17) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.g_2 centerVertically = k2.c_2.U;
                        b1.g_2 rowSpacing = b1.j_2.h(12);
                        Play play = (Play) firstArg;
                        ActivityItem activityItem = (ActivityItem) secondArg;
                        String status = activityItem.status;
                        b1.t1_2 rowPolicy = b1.r1.a(rowSpacing, centerVertically, composer, 54);
                        int hash = composer.P;
                        y1.g1_2 locals = composer.m();
                        k2.p_2 rowModifier = k2.a_2.c(modifier, composer);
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
                        y1.b_2.A(locals, setLocals, composer);
                        j3.h setHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), hash)) {
                            e7_2.p(hash, composer, hash, setHash);
                        }
                        j3.h setModifier = j3.j_2.d;
                        y1.b_2.A(rowModifier, setModifier, composer);
                        composer.X(689984042);
                        // The icon is drawn only when play and its icon are both non-null, at size
                        // 52 with a radius of 10 and h3.i_2.a as the scale argument.
                        if ((play != null ? play.icon : null) != null) {
                            RemoteImageKt.RemoteImage(play.icon, null, wf.a(androidx.compose.foundation.layout.d_2.k(modifier, 52), j1.e_2.b(10)),
                                    h3.i_2.a, composer, 1572912);
                        }
                        composer.p(false);
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0F, true);
                        b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.c, k2.c_2.V, composer, 0);
                        int columnHash = composer.P;
                        y1.g1_2 columnLocals = composer.m();
                        k2.p_2 columnModifier = k2.a_2.c(layoutWeightElement, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(columnPolicy, setMeasurePolicy, composer);
                        y1.b_2.A(columnLocals, setLocals, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), columnHash)) {
                            e7_2.p(columnHash, composer, columnHash, setHash);
                        }
                        y1.b_2.A(columnModifier, setModifier, composer);
                        // With a play, its title is shown. Without one, the taken-down text is
                        // shown when ua.j_2.y(status) is true, and otherwise the raw status.
                        String title = play != null ? play.title
                                : ua.j_2.y(status) ? LocalizedStrings.pick("玩法已下架", "This app was taken down")
                                : status;
                        y1.j2_2 typography = y5_2.a;
                        w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(typography)).j, composer,
                                0, 0, 65534);
                        // An exact match with "有新版本" swaps in the localized label and the accent
                        // color; any other status is shown as is in secondary color. The status
                        // line also needs a non-null play.
                        boolean newVersion = ma.k_2.a(status, "有新版本");
                        composer.X(-958042327);
                        if (play != null && !ua.j_2.y(status)) {
                            w5_2.b(newVersion ? LocalizedStrings.pick("有新版本", "New version available") : status, null,
                                    newVersion ? ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent
                                    : ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null,
                                    null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(typography)).l, composer, 0, 0, 65530);
                        }
                        composer.p(false);
                        composer.X(-958034918);
                        // Checked independently of the status line, so an unavailable item can
                        // show both the status and this extra line.
                        if (!activityItem.available) {
                            w5_2.b(LocalizedStrings.pick("已不可用", "No longer available"), null,
                                    ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    null, ((x5_2) composer.k(typography)).l, composer, 0, 0, 65530);
                        }
                        a0.f_2.x(composer, false, true, true);
                    }
                    return unit;
                }
            case 5:
                {
                    b1.u_2 boxScope = (b1.u_2) obj;
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    // Unlike the other branches, this one folds in composer.g(boxScope) when
                    // (intValue & 6) is 0. For example, intValue 16 with g false gives 18, and 18
                    // & 19 is 18, so composer.B() is consulted. With g true it gives 20, and 20 &
                    // 19 is 16, so it draws.
                    if ((((intValue & 6) == 0 ? intValue | (composer.g(boxScope) ? 4 : sameBits) : intValue) & 19) == 18 && composer.B()) {
                        composer.R();
                    } else {
                        // firstArg, the current refreshing value and a modifier aligned via
                        // boxScope.a with k2.c_2.L are passed to w1.c_2.a.a, along with the
                        // surface and accent colors.
                        w1.c_2.a.a((w1.n_2) firstArg, (Boolean) ((FeedViewModel) secondArg).refreshing.getValue(), boxScope.a(modifier, k2.c_2.L),
                                ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface,
                                ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent, 0.0F, composer, 0, 32);
                    }
                    return unit;
                }
            case 6:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 17) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Full width with vertical padding 12. Children are centered horizontally:
                        // the message, then the retry chip.
                        k2.p_2 columnModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.d(modifier,
                                1.0F), 0.0F, 12, 1);
                        k2.f_2 centerHorizontally = k2.c_2.W;
                        String message = (String) firstArg;
                        FeedViewModel feedViewModel = (FeedViewModel) secondArg;
                        b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.c, centerHorizontally, composer, 48);
                        int hash = composer.P;
                        y1.g1_2 locals = composer.m();
                        k2.p_2 nodeModifier = k2.a_2.c(columnModifier, composer);
                        j3.i_2 constructor = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(columnPolicy, j3.j_2.f, composer);
                        y1.b_2.A(locals, j3.j_2.e, composer);
                        j3.h setHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), hash)) {
                            e7_2.p(hash, composer, hash, setHash);
                        }
                        y1.b_2.A(nodeModifier, j3.j_2.d, composer);
                        w5_2.b(message, null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, ((x5_2) composer.k(y5_2.a)).l, composer, 0, 0, 65530);
                        composer.X(5004770);
                        boolean changed = composer.i(feedViewModel);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            // The handler is a b.e0_2 built from feedViewModel and the name and
                            // signature of FeedViewModel's retryMore. It is reused until
                            // feedViewModel changes.
                            remembered = new b.e0_2(0, feedViewModel, FeedViewModel.class, "retryMore", "retryMore()V", 0, 0, 10);
                            composer.i0(remembered);
                        }
                        ma.i_2 retryMore = (ma.i_2) remembered;
                        composer.p(false);
                        // l3.k receives the cached handler and ChipStyles.retryContent as its
                        // content.
                        l3.k((la.a_2) retryMore, null, false, null, null, null, ChipStyles.retryContent, composer, 805306368, 510);
                        composer.p(true);
                    }
                    return unit;
                }
            case 7:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    o5.e0_2 navController = (o5.e0_2) firstArg;
                    FeedViewModel feedViewModel = (FeedViewModel) secondArg;
                    if ((intValue & 17) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Padding and 11 spacing go to w2_2.b. The LambdaDispatcher content is
                        // rebuilt when either feedViewModel or navController changes.
                        b1.m1_2 contentPadding = androidx.compose.foundation.layout.a_2.a(2, 18);
                        b1.g_2 spacing = b1.j_2.h(11);
                        composer.X(-1633490746);
                        boolean changed = composer.i(feedViewModel) | composer.i(navController);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            remembered = new LambdaDispatcher(feedViewModel, false, navController, 8);
                            composer.i0(remembered);
                        }
                        la.c_2 content = (la.c_2) remembered;
                        composer.p(false);
                        w2_2.b(null, null, contentPadding, spacing, null, null, false, null, content, composer, 24960);
                    }
                    return unit;
                }
            case 8:
                // Kind 8 is delegated unchanged to modelFilterSheet, which runs the same flag
                // guard itself.
                return modelFilterSheet(obj, obj2, obj3);
            default:
                {
                    y1.n_2 composer = (y1.n_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    if ((intValue & 17) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // The scroll modifier combines o9_2.b with o9_2.a(composer) and wraps the
                        // whole node built below.
                        k2.p_2 scrollModifier = o9_2.b(modifier, o9_2.a(composer), false);
                        byte[] bytes = (byte[]) firstArg;
                        TagReport tagReport = (TagReport) secondArg;
                        h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
                        int hash = composer.P;
                        y1.g1_2 locals = composer.m();
                        k2.p_2 nodeModifier = k2.a_2.c(scrollModifier, composer);
                        j3.i_2 constructor = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(boxPolicy, j3.j_2.f, composer);
                        y1.b_2.A(locals, j3.j_2.e, composer);
                        j3.h setHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), hash)) {
                            e7_2.p(hash, composer, hash, setHash);
                        }
                        y1.b_2.A(nodeModifier, j3.j_2.d, composer);
                        // bytes and tagReport go into FollowCreatorContinuation(6, ...), wrapped
                        // under a fixed key and passed to o1.x0_2.b. The following
                        // composer.p(true) ends the node.
                        o1.x0_2.b(null, g2.k_2.d(72073157, new FollowCreatorContinuation(6, bytes, tagReport), composer), composer, 48);
                        composer.p(true);
                    }
                    return unit;
                }
        }
    }

    /**
     * The parameter order differs from the fields: navController is stored in first and
     * feedViewModel in second, matching the casts in case 7.
     */
    public PassportScreenContent2(FeedViewModel feedViewModel, o5.e0_2 navController) {
        this.kind = 7;
        this.second = feedViewModel;
        this.first = navController;
    }
}
