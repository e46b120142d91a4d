/*
 * Draws the content of several Compose slots (a bottom sheet body, button labels, passport cards,
 * lazy-list items and a flow row of chips) through one Function3. The classId chosen at
 * construction picks the branch, and the captured object supplies its data. invoke receives the
 * slot's scope receiver, a composer and a changed-flags Number. Each branch checks the scope,
 * skips drawing when the 0x11 flag test and composer.B() both hold, and otherwise emits text,
 * icons, badges and rows, taking colours from ThemeChecks and text from LocalizedStrings. Layout
 * branches open nodes with composer.b0 and close them with composer.p(true), and optional blocks
 * sit between composer.X and composer.p(false), so these calls must stay paired and in the same
 * order.
 */
package app.passport;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.account.api.Country;
import app.account.api.FeaturedEdition;
import app.account.api.Notice;
import app.account.api.User;
import app.api.ApiPaths;
import app.backup.ui.TagReportViews;
import app.ble2.MotionGameSpec;
import app.ble2.MotionPadDevice;
import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.EditionCards;
import app.core2.LocalizedStrings;
import app.core2.PaddingUtils;
import app.core2.UserAvatars;
import app.nfc.NdefPayload;
import app.nfc.NfcState;
import app.nfc.TagReport;
import app.nfc.ToggleLambda;
import app.text.StringConcat;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import q8.b8_2;
import q8.o7_2;

import u1.l3;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

/**
 * Composable content lambdas of several screens; {@code classId} selects the one that runs.
 */
public final class CreatorPostsContinuation implements Function3 {
    /**
     * Selects the branch of invoke: 0 to 9 are inline cases, 10 goes to renderHistory, and any
     * other value falls to the chip-row default, so an unknown id never throws but draws chips.
     */
    public final int classId;
    /**
     * The single data object for the chosen branch, cast without checks to the type that branch
     * expects (ArrayList, User, Notice, Country, MotionGameSpec, MotionPadDevice, i2.r_2,
     * FeaturedEdition, TagReport, NfcState or List); a mismatch with classId fails with
     * ClassCastException at render time.
     */
    public final Object captured;

    /**
     * Stores both values as they are; nothing is validated here, so a wrong pairing only shows up
     * when invoke runs.
     */
    public CreatorPostsContinuation(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    /** Lists up to eight earlier tag reads, skipping the newest one. */
    private final Object renderHistory(Object receiver, Object composerObject, Object changedObject) {
        b1.a0_2 scope = (b1.a0_2) receiver;
        y1.n_2 composer = (y1.n_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$PassportCard");
        // Same skip test as every branch: when (changed & 0x11) is exactly 16 and composer.B()
        // returns true, composer.R() is called and no rows are emitted.
        if ((changed & 0x11) == 16 && composer.B()) {
            composer.R();
        } else {
            // The captured NfcState's history goes through z9.m_2.o with 1 and then z9.m_2.E with
            // 8; the resulting items are walked in order with a running index used only to place
            // dividers.
            Iterator iterator = z9.m_2.E(z9.m_2.o(((NfcState) captured).history, 1), 8).iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    z9.n_2.i();
                    throw null;
                }
                TagReport report = (TagReport) item;
                composer.X(-330793834);
                // A divider is drawn before every item except the first, so a list of three
                // reports gets two dividers between them and none at the top or bottom; the
                // divider colour follows the dark or light theme.
                if (index > 0) {
                    l3.e(null, 0.0F, ThemeChecks.isDark() ? DarkColors.divider : LightColors.divider, composer, 0, 3);
                }
                composer.p(false);
                // Each report's own rendering is left to TagReportViews.tagReport; this loop adds
                // only the separators.
                TagReportViews.tagReport(report, composer, 0);
                index = nextIndex;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        // classId and captured are read once into locals, and the k2.m_2.a companion and Unit are
        // shared by all branches; every branch returns Unit.
        int variant = classId;
        k2.m_2 companion = k2.m_2.a;
        Unit unit = Unit.INSTANCE;
        Object data = captured;
        switch (variant) {
            case 0:
                {
                    b1.a0_2 scope = (b1.a0_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    // The scope is only null-checked; the sheet body does not use it beyond that.
                    Intrinsics.checkNotNullParameter(scope, "$this$ModalBottomSheet");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // The modifier from b1.c_2.l(companion) is materialized against the
                        // composer further down, before it is applied to the new node.
                        k2.p_2 modifier = b1.c_2.l(companion);
                        g2.e_2 content = (g2.e_2) data;
                        // A box measure policy with alignment k2.c_2.K and false as the second
                        // argument wraps the captured g2.e_2 content.
                        h3.j0_2 measurePolicy = b1.q_2.d(k2.c_2.K, false);
                        int keyHash = composer.P;
                        y1.g1_2 localMap = composer.m();
                        k2.p_2 materialized = k2.a_2.c(modifier, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        // The node is created through the j3.j_2.b factory when composer.O is set,
                        // and composer.l0() is called otherwise; the same pattern recurs in every
                        // layout branch below.
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        // Policy, local map and modifier are applied through the j3.j_2 setters f,
                        // e and d; the modifier is applied last, after the hash step.
                        y1.b_2.A(measurePolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setHash = j3.j_2.g;
                        // The hash setter g runs only when composer.O is set or the value read
                        // from composer.L() differs from composer.P captured above, so an
                        // unchanged hash is not written again.
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            CanvasUtils.updateHash(keyHash, composer, keyHash, setHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        // The captured content is invoked inside the box with flags 6, and
                        // composer.p(true) then closes the node opened by composer.b0().
                        content.e(composer, 6);
                        composer.p(true);
                    }
                    return unit;
                }
            case 1:
                {
                    b1.u1_2 scope = (b1.u1_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        x2.f_2 icon = o7_2.a();
                        long tint = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                        u1.s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(companion, 16), tint, composer, 432, 0);
                        b1.c_2.d(androidx.compose.foundation.layout.d_2.o(companion, 4), composer);
                        String zh;
                        String en;
                        // The label depends on the captured list: with no entries the button reads
                        // "Scan" (or its Chinese counterpart), and with one or more it reads
                        // "Refresh".
                        if (((ArrayList) data).isEmpty()) {
                            zh = "\u91cd\u65b0\u641c\u7d22";
                            en = "Scan";
                        } else {
                            zh = "\u5237\u65b0\u5217\u8868";
                            en = "Refresh";
                        }
                        // Both the icon before it and this text use the theme's primary colour, so
                        // icon and label match in dark and light modes.
                        w5_2.b(LocalizedStrings.localized(zh, en), null,
                                ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    }
                    return unit;
                }
            case 2:
                {
                    b1.a0_2 scope = (b1.a0_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    User user = (User) data;
                    Intrinsics.checkNotNullParameter(scope, "$this$PassportCard");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.g_2 centerVertically = k2.c_2.U;
                        // Row with 14 spacing and vertical centring, holding the avatar on the
                        // left and a weighted column on the right.
                        b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.h(14), centerVertically, composer, 54);
                        int keyHash = composer.P;
                        y1.g1_2 localMap = composer.m();
                        k2.p_2 materialized = k2.a_2.c(companion, composer);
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
                        j3.h setLocalMap = j3.j_2.e;
                        y1.b_2.A(localMap, setLocalMap, composer);
                        j3.h setHash = j3.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            CanvasUtils.updateHash(keyHash, composer, keyHash, setHash);
                        }
                        j3.h setModifier = j3.j_2.d;
                        y1.b_2.A(materialized, setModifier, composer);
                        // The avatar is drawn at size 60 as the row's first child, before the
                        // column is opened.
                        UserAvatars.show(user, 60, composer, 48);
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Weight 1 with fill true makes the text column take all row width left
                        // after the avatar, which pushes the Edit badge to the right edge.
                        LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
                        // The nested column reuses the factory and the setters f, e, g and d from
                        // the row, with its own hash and local map read after the row was opened.
                        b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.h(3), k2.c_2.V, composer, 6);
                        int columnKeyHash = composer.P;
                        y1.g1_2 columnLocalMap = composer.m();
                        k2.p_2 columnModifier = k2.a_2.c(element, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(columnPolicy, setPolicy, composer);
                        y1.b_2.A(columnLocalMap, setLocalMap, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.L(), columnKeyHash)) {
                            CanvasUtils.updateHash(columnKeyHash, composer, columnKeyHash, setHash);
                        }
                        y1.b_2.A(columnModifier, setModifier, composer);
                        String name = user.name;
                        long followers = user.followersCount;
                        w5_2.b(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((x5_2) composer.k(y5_2.a)).g, composer, 0, 0, 65534);
                        String email = user.email;
                        // Subtitle parts: the email, or the bio in its place when ua.j_2.y(email)
                        // holds, followed by the localized follower count, for example "120
                        // followers" when followersCount is 120.
                        Iterable parts = z9.n_2.f(new String[]{ua.j_2.y(email) ? user.bio : email,
                                LocalizedStrings.localized(ApiPaths.label("\u5173\u6ce8\u8005 ", followers), followers + " followers")});
                        ArrayList list = new ArrayList<>();
                        // Parts for which ua.j_2.y holds are dropped before joining, so a missing
                        // contact line leaves only the follower count without a leading separator.
                        for (Object part : parts) {
                            if (!ua.j_2.y((String) part)) {
                                list.add(part);
                            }
                        }
                        // The kept parts are joined by z9.m_2.w with a dot separator between them,
                        // and the result is drawn in the muted colour with the typography's l
                        // style.
                        String subtitle = z9.m_2.w(list, " \u00b7 ", null, null, null, 62);
                        long muted = ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted;
                        y1.j2_2 localTypography = y5_2.a;
                        w5_2.b(subtitle, null, muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((x5_2) composer.k(localTypography)).l, composer, 0, 0, 65530);
                        composer.p(true);
                        // The Edit badge is emitted after the column's closing composer.p(true)
                        // and before the row's, so it sits in the row beside the column rather
                        // than inside it.
                        SignalComponentsKt.HintText(LocalizedStrings.localized("\u7f16\u8f91\u8d44\u6599", "Edit"), BadgeTone.MUTED, composer, 48, 0);
                        composer.p(true);
                        // The review notice follows the row's closing call, so it appears below
                        // the whole row, in the warn colour, and only when pendingReview is true.
                        if (user.pendingReview) {
                            w5_2.b(LocalizedStrings.localized("\u8d44\u6599\u4fee\u6539\u5ba1\u6838\u4e2d", "Profile changes in review"),
                                    null, ThemeChecks.isDark() ? DarkColors.warn : LightColors.warn, 0L, null, null, 0L,
                                    null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(localTypography)).l, composer, 0,
                                    0, 65530);
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    b1.a0_2 scope = (b1.a0_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    Notice notice = (Notice) data;
                    Intrinsics.checkNotNullParameter(scope, "$this$PassportCard");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.g_2 centerVertically = k2.c_2.U;
                        // Row with b1.j_2.a arrangement and vertical centring: the weighted title
                        // fills the width and the unread badge, when present, sits at the end.
                        b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.a, centerVertically, composer, 48);
                        int keyHash = composer.P;
                        y1.g1_2 localMap = composer.m();
                        k2.p_2 materialized = k2.a_2.c(companion, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(rowPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setHash = j3.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            CanvasUtils.updateHash(keyHash, composer, keyHash, setHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        String title = notice.title;
                        String body = notice.body;
                        y1.j2_2 localTypography = y5_2.a;
                        u3.l0_2 titleStyle = ((x5_2) composer.k(localTypography)).h;
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Title uses weight 1 with fill so the optional badge keeps its natural
                        // width at the right end.
                        w5_2.b(title, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, titleStyle, composer, 0, 0, 65532);
                        // This composer.X and the composer.p(false) after the if wrap the unread
                        // badge, so the pair is emitted whether the notice is read or not; only
                        // the badge itself depends on read being false.
                        composer.X(84907359);
                        if (!notice.read) {
                            SignalComponentsKt.HintText(LocalizedStrings.localized("\u672a\u8bfb", "Unread"), BadgeTone.DANGER, composer, 48, 0);
                        }
                        composer.p(false);
                        // composer.p(true) closes the title row; the body and time below are
                        // placed outside it.
                        composer.p(true);
                        composer.X(109394734);
                        // The body, in the muted colour, is skipped when ua.j_2.y(body) holds,
                        // again inside its own X and p(false) pair.
                        if (!ua.j_2.y(body)) {
                            w5_2.b(body, null, ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted, 0L, null, null,
                                    0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                        }
                        composer.p(false);
                        // createdAt goes through ua.j_2.M with 16, and every 'T' is then replaced
                        // by a space, so a value of the form "dateTtime" is shown as "date time".
                        String time = ua.j_2.M(16, notice.createdAt).replace('T', ' ');
                        Intrinsics.checkNotNullExpressionValue(time, "replace(...)");
                        w5_2.b(time, null, ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted, 0L, null, null,
                                0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(localTypography)).l, composer, 0,
                                0, 65530);
                    }
                    return unit;
                }
            case 4:
                {
                    d1.d_2 scope = (d1.d_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // A lazy-list item that shows only the captured country's display code, in
                        // the primary colour with the typography's n style and padding from
                        // androidx.compose.foundation.layout.a_2.p.
                        String displayCode = ((Country) data).getDisplayCode();
                        long tint = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                        u3.l0_2 style = ((x5_2) composer.k(y5_2.a)).n;
                        w5_2.b(displayCode, androidx.compose.foundation.layout.a_2.p(k2.m_2.a, 0.0F, 12, 0.0F, 4, 5),
                                tint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
                    }
                    return unit;
                }
            case 5:
                {
                    b1.u1_2 scope = (b1.u1_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$Button");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Button content: an icon at size 17, a spacer of width 6, then the game's
                        // call-to-action text in the typography's m style.
                        u1.s1.b(b8_2.a(), null, androidx.compose.foundation.layout.d_2.k(companion, 17), 0L, composer, 432, 8);
                        b1.c_2.d(androidx.compose.foundation.layout.d_2.o(companion, 6), composer);
                        MotionGameSpec game = (MotionGameSpec) data;
                        // The text comes from the MotionGameSpec's ctaZh and ctaEn pair, picked by
                        // LocalizedStrings.localized.
                        w5_2.b(LocalizedStrings.localized(game.ctaZh, game.ctaEn), null, 0L, 0L, null, null, 0L, null, 0L,
                                2, false, 1, 0, null, ((x5_2) composer.k(y5_2.a)).m, composer, 0, 3120, 55294);
                    }
                    return unit;
                }
            case 6:
                {
                    b1.a0_2 scope = (b1.a0_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    MotionPadDevice device = (MotionPadDevice) data;
                    Intrinsics.checkNotNullParameter(scope, "$this$PassportCard");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // The row fills the full width so the Pair badge after the name is pushed
                        // to the end by the b1.j_2.e arrangement.
                        k2.p_2 fillWidth = androidx.compose.foundation.layout.d_2.d(companion, 1.0F);
                        k2.g_2 centerVertically = k2.c_2.U;
                        b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.e, centerVertically, composer, 54);
                        int keyHash = composer.P;
                        y1.g1_2 localMap = composer.m();
                        k2.p_2 materialized = k2.a_2.c(fillWidth, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(rowPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setHash = j3.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            CanvasUtils.updateHash(keyHash, composer, keyHash, setHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        w5_2.b(device.name, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                                ((x5_2) composer.k(y5_2.a)).i, composer, 0, 3120, 55294);
                        // The Pair badge uses the GREEN tone and sits inside the row;
                        // composer.p(true) then closes the row.
                        SignalComponentsKt.HintText(LocalizedStrings.localized("\u914d\u5bf9", "Pair"), BadgeTone.GREEN, composer, 48, 0);
                        composer.p(true);
                        // Signal strength is drawn below the row from the device's rssi, with a
                        // suffix made of a dot separator and ua.j_2.N(8, address).
                        SignalComponentsKt.SignalStrengthText(device.rssi, " \u00b7 ".concat(ua.j_2.N(8, device.address)), composer, 0, 0);
                    }
                    return unit;
                }
            case 7:
                {
                    b1.u1_2 scope = (b1.u1_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    i2.r_2 images = (i2.r_2) data;
                    Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // Builds the icon once and caches it.
                        x2.f_2 icon = q8.z_2.a;
                        // The static q8.z_2.a is read first; when it is null the vector is built
                        // from the path commands below and stored there, so later calls reuse one
                        // instance.
                        if (icon == null) {
                            x2.e_2 builder = new x2.e_2("Outlined.AddPhotoAlternate", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                    false, 96);
                            int fillType = x2.g0_2.a;
                            r2.l0_2 fill = new r2.l0_2(r2.q_2.b);
                            fb.o_2 path = new fb.o_2(1);
                            path.m(18.0F, 20.0F);
                            path.k(4.0F, 20.0F);
                            path.k(4.0F, 6.0F);
                            path.j(9.0F);
                            path.k(13.0F, 4.0F);
                            path.k(4.0F, 4.0F);
                            path.g(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.t(14.0F);
                            path.g(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.j(14.0F);
                            path.g(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.t(-9.0F);
                            path.j(-2.0F);
                            path.t(9.0F);
                            path.d();
                            path.m(10.21F, 16.83F);
                            path.l(-1.96F, -2.36F);
                            path.k(5.5F, 18.0F);
                            path.j(11.0F);
                            path.l(-3.54F, -4.71F);
                            path.d();
                            path.m(20.0F, 4.0F);
                            path.k(20.0F, 1.0F);
                            path.j(-2.0F);
                            path.t(3.0F);
                            path.j(-3.0F);
                            path.g(0.01F, 0.01F, 0.0F, 2.0F, 0.0F, 2.0F);
                            path.j(3.0F);
                            path.t(2.99F);
                            path.g(0.01F, 0.01F, 2.0F, 0.0F, 2.0F, 0.0F);
                            path.k(20.0F, 6.0F);
                            path.j(3.0F);
                            path.k(23.0F, 4.0F);
                            path.j(-3.0F);
                            path.d();
                            // The path is added to the builder with a solid fill of r2.q_2.b and
                            // full alpha, and builder.b() then yields the finished vector.
                            x2.e_2.a(builder, path.a, 0, fill, 1.0F, null, 1.0F, 0, 2, 1.0F);
                            icon = builder.b();
                            q8.z_2.a = icon;
                        }
                        // The icon is drawn at size 18 in the theme's primary colour, matching the
                        // caption text beside it.
                        long tint = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                        u1.s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(companion, 18), tint, composer, 432, 0);
                        // The caption is built from images.size() with the fixed "/5" suffix; the
                        // Chinese form comes from StringConcat.withCount and is passed to
                        // CanvasUtils.localizedCount together with the English " Pictures "
                        // pieces.
                        String caption = StringConcat.withCount(images.size(), " \u56fe\u7247 ", "/5");
                        w5_2.b(CanvasUtils.localizedCount(images.size(), " Pictures ", "/5", caption), null,
                                ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    }
                    return unit;
                }
            case 8:
                {
                    d1.d_2 scope = (d1.d_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        // A lazy-list item that delegates the whole card to EditionCards.show for
                        // the captured FeaturedEdition.
                        EditionCards.show((FeaturedEdition) data, composer, 0);
                    }
                    return unit;
                }
            case 9:
                {
                    b1.a0_2 scope = (b1.a0_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    TagReport report = (TagReport) data;
                    Intrinsics.checkNotNullParameter(scope, "$this$PassportCard");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.g_2 centerVertically = k2.c_2.U;
                        // Header row: a weighted title on the left and at most one writability
                        // badge on the right.
                        b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.a, centerVertically, composer, 48);
                        int keyHash = composer.P;
                        y1.g1_2 localMap = composer.m();
                        k2.p_2 materialized = k2.a_2.c(companion, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(rowPolicy, j3.j_2.f, composer);
                        y1.b_2.A(localMap, j3.j_2.e, composer);
                        j3.h setHash = j3.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                            CanvasUtils.updateHash(keyHash, composer, keyHash, setHash);
                        }
                        y1.b_2.A(materialized, j3.j_2.d, composer);
                        String title = report.title;
                        Integer used = report.used;
                        String ndef = report.ndefType;
                        u3.l0_2 titleStyle = ((x5_2) composer.k(y5_2.a)).h;
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        w5_2.b(title, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, titleStyle, composer, 0, 0, 65532);
                        // Badge choice: writable explicitly FALSE gives the WARN Read-only badge;
                        // otherwise a non-null ndefType gives the Writable badge, so writable null
                        // with an NDEF type still reads Writable; with neither, no badge is drawn.
                        if (Intrinsics.areEqual(report.writable, Boolean.FALSE)) {
                            composer.X(1681650775);
                            SignalComponentsKt.HintText(LocalizedStrings.localized("\u53ea\u8bfb", "Read-only"), BadgeTone.WARN, composer, 48, 0);
                        } else if (ndef != null) {
                            composer.X(1681652939);
                            SignalComponentsKt.HintText(LocalizedStrings.localized("\u53ef\u5199", "Writable"), null, composer, 0, 2);
                        } else {
                            composer.X(591658545);
                        }
                        // Each badge branch calls composer.X with its own key, and this
                        // composer.p(false) closes whichever one ran; the next composer.p(true)
                        // closes the header row.
                        composer.p(false);
                        composer.p(true);
                        // The serial number row passes true as its third argument, unlike every
                        // other row here, which pass false.
                        TagReportViews.labeledRow(LocalizedStrings.localized("\u5e8f\u5217\u53f7", "Serial number"), report.uid, true, composer, 384, 0);
                        TagReportViews.labeledRow(LocalizedStrings.localized("\u6280\u672f", "Tech"),
                                z9.m_2.w(report.techs, ", ", null, null, null, 62), false, composer, 0, 4);
                        String atqa = report.atqa;
                        composer.X(-387957035);
                        // ATQA and SAK rows appear only when present, with "0x" prefixed to the
                        // stored text, so "0044" is shown as "0x0044".
                        if (atqa != null) {
                            TagReportViews.labeledRow("ATQA", "0x".concat(atqa), false, composer, 6, 4);
                        }
                        composer.p(false);
                        String sak = report.sak;
                        composer.X(-387955500);
                        if (sak != null) {
                            TagReportViews.labeledRow("SAK", "0x".concat(sak), false, composer, 6, 4);
                        }
                        composer.p(false);
                        composer.X(-387953840);
                        if (ndef != null) {
                            TagReportViews.labeledRow("NDEF", ndef, false, composer, 6, 4);
                        }
                        composer.p(false);
                        // The capacity row appears only when capacity is set; a null used count is
                        // shown as 0, so capacity 144 with used null reads "0 / 144 bytes used".
                        Number capacity = report.capacity;
                        composer.X(-387952221);
                        if (capacity != null) {
                            int capacityBytes = capacity.intValue();
                            TagReportViews.labeledRow(LocalizedStrings.localized("\u5bb9\u91cf", "Capacity"),
                                    LocalizedStrings.localized("\u5df2\u7528 " + (used != null ? used.intValue() : 0) + " / " + capacityBytes
                                    + " \u5b57\u8282",
                                    (used != null ? used.intValue() : 0) + " / " + capacityBytes + " bytes used"), false,
                                    composer, 0, 4);
                        }
                        composer.p(false);
                        Boolean lockable = report.lockable;
                        composer.X(-387948090);
                        // A null lockable leaves the row out entirely, while true or false show
                        // Yes or No.
                        if (lockable != null) {
                            boolean isLockable = lockable;
                            String label = LocalizedStrings.localized("\u53ef\u9501\u5b9a", "Lockable");
                            String zh;
                            String en;
                            if (isLockable) {
                                zh = "\u662f";
                                en = "Yes";
                            } else {
                                zh = "\u5426";
                                en = "No";
                            }
                            TagReportViews.labeledRow(label, LocalizedStrings.localized(zh, en), false, composer, 0, 4);
                        }
                        composer.p(false);
                        composer.X(-387945143);
                        // When ndefType is null, a second NDEF row explains why: "Unformatted
                        // (format under More)" if formatable, else "Not supported"; together with
                        // the row above, exactly one NDEF row is shown.
                        if (ndef == null) {
                            String zh;
                            String en;
                            if (report.formatable) {
                                zh = "\u672a\u683c\u5f0f\u5316\uff08\u53ef\u5728\u300c\u5176\u4ed6\u300d\u4e2d\u683c\u5f0f\u5316\uff09";
                                en = "Unformatted (format under More)";
                            } else {
                                zh = "\u4e0d\u652f\u6301";
                                en = "Not supported";
                            }
                            TagReportViews.labeledRow("NDEF", LocalizedStrings.localized(zh, en), false, composer, 6, 4);
                        }
                        composer.p(false);
                        composer.X(-387939976);
                        // Extra rows are shown in list order, each Pair giving the label as first
                        // and the value as second, with both cast to String.
                        ArrayList extra = report.extra;
                        int size = extra.size();
                        int i = 0;
                        while (i < size) {
                            Object item = extra.get(i);
                            i++;
                            Pair row = (Pair) item;
                            TagReportViews.labeledRow((String) row.getFirst(), (String) row.getSecond(), false, composer, 0, 4);
                        }
                        composer.p(false);
                        // The timestamp is formatted as HH:mm:ss in the formatter's default time
                        // zone, so a read at 14:05:09 shows "Read at 14:05:09" in the muted
                        // colour.
                        String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(report.timestamp));
                        w5_2.b(LocalizedStrings.localized(StringConcat.join("\u8bfb\u53d6\u4e8e ", time), "Read at " + time), null,
                                ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).l, composer, 0, 0, 65530);
                    }
                    return unit;
                }
            case 10:
                // Case 10 delegates to renderHistory, which reads the captured NfcState itself.
                return renderHistory(receiver, composerObject, changedObject);
            // Every classId other than 0 to 10 lands here, drawing one chip per entry of
            // TagReportViews.chips inside a FlowRow.
            default:
                {
                    b1.t0_2 scope = (b1.t0_2) receiver;
                    y1.n_2 composer = (y1.n_2) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$FlowRow");
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        Iterable chips = TagReportViews.chips;
                        List list = (List) data;
                        for (Function0 chip : (Iterable<Function0>) chips) {
                            // Each chip gets padding from PaddingUtils, then a surface-variant
                            // background with the r2.f0_2.a shape, then a click handler, then
                            // inner padding 12 by 8.
                            k2.p_2 background = androidx.compose.foundation.a_2.b(PaddingUtils.padding(companion, j1.e_2.a()),
                                    ThemeChecks.isDark() ? DarkColors.surfaceVariant : LightColors.surfaceVariant, r2.f0_2.a);
                            composer.X(-1633490746);
                            // The bitwise | makes both composer.i(list) and composer.g(chip) run
                            // on every pass, not stopping at the first true result.
                            boolean invalid = composer.i(list) | composer.g(chip);
                            Object remembered = composer.L();
                            // A new ToggleLambda(24, list, chip) is built when either check
                            // returns true or the slot holds y1.k_2.a, and is stored with
                            // composer.i0; otherwise the stored instance is reused as the click
                            // handler.
                            if (invalid || remembered == y1.k_2.a) {
                                remembered = new ToggleLambda(24, list, chip);
                                composer.i0(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            // This composer.p(false) closes the composer.X(-1633490746) opened for
                            // the remembered handler, before the chip's row node is opened.
                            composer.p(false);
                            k2.p_2 chipModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.f(background,
                                    false, null, onClick, 7), 12, 8);
                            k2.g_2 centerVertically = k2.c_2.U;
                            b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.h(4), centerVertically, composer, 54);
                            int keyHash = composer.P;
                            y1.g1_2 localMap = composer.m();
                            k2.p_2 materialized = k2.a_2.c(chipModifier, composer);
                            j3.k_2.f.getClass();
                            j3.i_2 factory = j3.j_2.b;
                            composer.b0();
                            if (composer.O) {
                                composer.l(factory);
                            } else {
                                composer.l0();
                            }
                            y1.b_2.A(rowPolicy, j3.j_2.f, composer);
                            y1.b_2.A(localMap, j3.j_2.e, composer);
                            j3.h setHash = j3.j_2.g;
                            if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                                CanvasUtils.updateHash(keyHash, composer, keyHash, setHash);
                            }
                            y1.b_2.A(materialized, j3.j_2.d, composer);
                            x2.f_2 icon = q8.y_2.a();
                            long tint = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                            u1.s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(companion, 16), tint, composer, 432, 0);
                            // The chip's label comes from invoking the chip Function0 and reading
                            // getLabel on the NdefPayload it returns, which happens on every pass
                            // through this branch.
                            w5_2.b(((NdefPayload) chip.invoke()).getLabel(), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                    false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).k, composer, 0, 0, 65534);
                            // Closes this chip's row before the loop moves on to the next chip.
                            composer.p(true);
                        }
                    }
                    return unit;
                }
        }
    }
}
