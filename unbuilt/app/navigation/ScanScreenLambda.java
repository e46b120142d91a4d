/*
 * Draws one of eight composable blocks, chosen by kind, through the single two-argument entry e: a
 * bottom tab bar, a camera-gated QR scanner, a pair of retry and switch buttons, a
 * badge-title-subtitle row, an icon-label row, a share button, a creator card and a file action
 * button. The three untyped fields carry each block's inputs and are cast back inside e, so
 * whoever builds an instance must put values in the slots the matching case reads. Every case
 * takes the composer as obj and an int flag word as obj2. Layout blocks opened with b0 are closed
 * with p(true), and keyed groups opened with X are closed with p(false), so nesting must stay
 * balanced when editing.
 */
package app.navigation;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.account.api.AppUpdateState;
import app.account.api.CreatorProfile;
import app.account.api.Play;
import app.backup.ui.BackupComposables;
import app.camera2.ActionRunner;
import app.camera2.BadgeTone;
import app.camera2.FieldResetHandler;
import app.camera2.SignalComponentsKt;
import app.camera2.ThemeDefaults;
import app.core2.CreatorWidgets;
import app.core2.LocalizedStrings;
import app.core2.QrZoomScreen;
import app.effects.EffectTask;
import app.feed.ButtonStyles;
import app.feed.ShareProfileAction;
import app.home.TabClickAction;
import app.image.NetworkImage;
import app.passport.ActionTask;
import app.passport.BootMusicViewModel;
import app.passport.PassportScreenKt;
import app.passport.ProfileSyncAction;
import app.theme.DarkColors;
import app.theme.EmptyColors;
import app.theme.LightColors;

import b1.q_2;
import b1.r1;
import b1.t1_2;
import b1.x_2;
import b1.z_2;

import h3.j0_2;

import java.io.File;
import java.util.List;

import k2.p_2;

import o5.e0_2;

import o8.u_2;

import app.core2.bd;
import app.core2.e7_2;
import app.core2.h2_2;
import app.core2.wf;
import app.core2.yf;

import q8.b6_2;
import q8.g9_2;
import q8.h9_2;

import r2.f0_2;

import u1.l3;
import u1.n1_2;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import u3.l0_2;

import y1.g1_2;
import y1.i2_2;
import y1.j2_2;
import y1.q0_2;
import y1.u0_2;

public final class ScanScreenLambda implements la.e_2 {
    /**
     * Selects the case in e: 0 tab bar, 1 scanner, 2 buttons, 3 badge row, 4 icon row, 5 share
     * button, 6 creator card, and any other value the file button. It is fixed at construction and
     * never changes afterwards.
     */
    public final int kind;

    /**
     * Untyped slots whose meaning depends on kind. For example, kind 0 reads a String id here,
     * kind 5 a state holder, kind 6 a Play and the default case a File. A value of the wrong type
     * fails with ClassCastException only when e runs, not when the object is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor that stores the three slots in the order given. Nothing is checked here,
     * so slots that do not match the kind surface only later, as cast failures inside e.
     */
    public ScanScreenLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a kind 2 instance. The slot mapping does not follow argument order: the view model
     * goes to first, the controller to second and the action to third, which is where case 2 casts
     * them from.
     */
    public ScanScreenLambda(e0_2 controller, BootMusicViewModel bootMusicViewModel, la.a_2 action) {
        this.kind = 2;
        this.second = controller;
        this.first = bootMusicViewModel;
        this.third = action;
    }

    /**
     * Builds a kind 4 instance. The label string goes to first, the vector to second and the tone
     * to third, matching the casts in case 4.
     */
    public ScanScreenLambda(x2.f_2 imageVector, BadgeTone badgeTone, String str) {
        this.kind = 4;
        this.second = imageVector;
        this.third = badgeTone;
        this.first = str;
    }

    // Creator card: cover image with badge, title, author row and install row
    private final Object composeCreatorCard(Object obj, Object obj2) {
        y1.n_2 composer = (y1.n_2) obj;
        // Flag test. With obj2 = 6, 6 & 3 is 2, so if composer.B() is also true only R runs and no
        // card is drawn. Any value whose low two bits differ from 2, such as 1 or 3, always takes
        // the drawing branch.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            // Kind 6 slots: a Play record, then the click action for the author row, then the
            // click action for the install button.
            Play play = (Play) this.first;
            la.a_2 authorAction = (la.a_2) this.second;
            la.a_2 installAction = (la.a_2) this.third;
            b1.d_2 verticalArrangement = b1.j_2.c;
            k2.f_2 horizontalAlignment = k2.c_2.V;
            // Outer column, arranged by b1.j_2.c and aligned by k2.c_2.V. The same
            // horizontalAlignment is reused for the info column further down.
            z_2 columnPolicy = x_2.a(verticalArrangement, horizontalAlignment, composer, 0);
            // The node-opening sequence starts here. It reads composer.P and m() before b0, then
            // calls l with the factory j3.j_2.b when composer.O is true and l0 otherwise. It then
            // applies policy, locals, hash and modifier through the four j3.j_2 setters in that
            // order. Every nested block below repeats the same sequence.
            int columnHash = composer.P;
            g1_2 columnLocals = composer.m();
            k2.m_2 companion = k2.m_2.a;
            p_2 columnModifier = k2.a_2.c(companion, composer);
            j3.k_2.f.getClass();
            j3.i_2 layoutNodeFactory = j3.j_2.b;
            composer.b0();
            if (composer.O) {
                composer.l(layoutNodeFactory);
            } else {
                composer.l0();
            }
            j3.h layoutNodeSetter = j3.j_2.f;
            y1.b_2.A(columnPolicy, layoutNodeSetter, composer);
            j3.h layoutNodeSetter2 = j3.j_2.e;
            y1.b_2.A(columnLocals, layoutNodeSetter2, composer);
            j3.h layoutNodeSetter3 = j3.j_2.g;
            // e7_2.p with the hash setter runs only when composer.O is true or when ma.k_2.a on
            // L() and the hash returns false. In every other case the step is skipped.
            if (composer.O || !ma.k_2.a(composer.L(), columnHash)) {
                e7_2.p(columnHash, composer, columnHash, layoutNodeSetter3);
            }
            j3.h layoutNodeSetter4 = j3.j_2.d;
            y1.b_2.A(columnModifier, layoutNodeSetter4, composer);
            // Cover box. Its width comes from d_2.d(companion, 1.0F) and is then passed through
            // a_2.d with 0.75F. It is filled with the theme surface color in the shape f0_2.a.
            p_2 coverModifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.d(companion, 1.0F),
                    0.75F);
            // EmptyColors.isDark() chooses between the dark and light palettes. It is evaluated
            // again every time this branch runs, so the chosen color follows its current result.
            long coverColor = EmptyColors.isDark() ? DarkColors.surface : LightColors.surface;
            o9.a_2 rectangleShape = f0_2.a;
            p_2 coverBackground = androidx.compose.foundation.a_2.b(coverModifier, coverColor, rectangleShape);
            // topStart serves as the content policy of the cover box and also as the alignment of
            // the badge inside it. Changing it therefore moves both.
            k2.h topStart = k2.c_2.K;
            j0_2 coverPolicy = q_2.d(topStart, false);
            int coverHash = composer.P;
            g1_2 coverLocals = composer.m();
            p_2 coverMaterialized = k2.a_2.c(coverBackground, composer);
            composer.b0();
            if (composer.O) {
                composer.l(layoutNodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(coverPolicy, layoutNodeSetter, composer);
            y1.b_2.A(coverLocals, layoutNodeSetter2, composer);
            if (composer.O || !ma.k_2.a(composer.L(), coverHash)) {
                e7_2.p(coverHash, composer, coverHash, layoutNodeSetter3);
            }
            y1.b_2.A(coverMaterialized, layoutNodeSetter4, composer);
            String image = play.image;
            String title = play.title;
            // Image source fallback: when play.image is null, play.thumbnail is used instead. For
            // example, image null with a thumbnail set shows the thumbnail, while a non-null image
            // always wins.
            String imageUrl = image == null ? play.thumbnail : image;
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            // The image goes into the cover box first. The gradient layer and the badge are
            // emitted after it in the same box. The title is also passed here, as the second
            // argument.
            NetworkImage.show(imageUrl, title, fillMaxSize, h3.i_2.a, composer, 1573248);
            // Two-stop gradient over the full cover. The first stop is r2.q_2.f and the second is
            // the value f0_2.d makes from the given constant. u_2.l builds the brush from this
            // list with 260.0F and 12 as its extra arguments.
            r2.q_2[] gradientColors = new r2.q_2[2];
            long transparent = r2.q_2.f;
            gradientColors[0] = new r2.q_2(transparent);
            long scrimColor = f0_2.d(2349337873L);
            gradientColors[1] = new r2.q_2(scrimColor);
            q_2.a(androidx.compose.foundation.a_2.a(fillMaxSize, u_2.l(z9.n_2.f(gradientColors), 260.0F, 12)), composer, 6);
            String badgeZh;
            String badgeEn;
            // The badge label depends only on isOfficial: true gives the pair 官方精选/Official, and
            // false gives 精选/Pick. LocalizedStrings.select then returns one string of the chosen
            // pair.
            if (play.isOfficial) {
                badgeZh = "官方精选";
                badgeEn = "Official";
            } else {
                badgeZh = "精选";
                badgeEn = "Pick";
            }
            String strSelect = LocalizedStrings.select(badgeZh, badgeEn);
            j2_2 localTypography = y5_2.a;
            // The badge style copies the o style from the typography local and overrides only the
            // size argument, bd.a(9.5). All other override arguments are passed as zero or null.
            l0_2 badgeStyle = l0_2.a(((x5_2) composer.k(localTypography)).o, 0L, bd.a(9.5), null, null, 0L, 0L, null,
                    16777213);
            long badgeTextColor = r2.q_2.c;
            // The badge is aligned at topStart inside the cover box and wrapped by a_2.l with 7.
            // Its chain then adds wf.a with a radius-6 shape, a fill, g9_2.a with width 0.8 and
            // r2.q_2.c(0.16F, textColor), and finally a_2.m with 6 and 2.5.
            p_2 badgeAlign = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.b_2.a.a(companion,
                    topStart), 7);
            float cornerRadius = 6;
            w5_2.b(strSelect,
                    androidx.compose.foundation.layout.a_2.m(g9_2.a(androidx.compose.foundation.a_2.b(wf.a(badgeAlign,
                    j1.e_2.b(cornerRadius)), f0_2.d(3338995722L), rectangleShape), (float) 0.8,
                    r2.q_2.c(0.16F, badgeTextColor), j1.e_2.b(cornerRadius)), cornerRadius, (float) 2.5), badgeTextColor,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, badgeStyle, composer, 384, 0, 65528);
            composer.p(true);
            // The info column sits below the cover. It uses a_2.m with 9 and 8, spaces its
            // children by 4 and shares the outer column's alignment.
            p_2 infoModifier = androidx.compose.foundation.layout.a_2.m(companion, 9, 8);
            z_2 infoPolicy = x_2.a(b1.j_2.h(4), horizontalAlignment, composer, 6);
            int infoHash = composer.P;
            g1_2 infoLocals = composer.m();
            p_2 infoMaterialized = k2.a_2.c(infoModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(layoutNodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(infoPolicy, layoutNodeSetter, composer);
            y1.b_2.A(infoLocals, layoutNodeSetter2, composer);
            if (composer.O || !ma.k_2.a(composer.L(), infoHash)) {
                e7_2.p(infoHash, composer, infoHash, layoutNodeSetter3);
            }
            y1.b_2.A(infoMaterialized, layoutNodeSetter4, composer);
            // The title uses the i style with size bd.b(13). The same title string is also passed
            // to NetworkImage.show above.
            w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                    l0_2.a(((x5_2) composer.k(localTypography)).i, 0L, bd.b(13), null, null, 0L, 0L, null, 16777213),
                    composer, 0, 3120, 55294);
            String author = play.author;
            // When ua.j_2.y(author) returns true, the shown name becomes the localized fallback
            // pair 社区创作者/Creator. The avatar call below receives this replaced name as well.
            if (ua.j_2.y(author)) {
                author = LocalizedStrings.select("社区创作者", "Creator");
            }
            k2.g_2 centerVertically = k2.c_2.U;
            b1.g_2 authorSpacing = b1.j_2.h(5);
            // The author row gets the clickable modifier with authorAction only when authorId > 0.
            // For an id of 0 or a negative id the plain companion is used, so authorAction is not
            // attached at all.
            p_2 authorModifier = play.authorId > 0L
                    ? androidx.compose.foundation.a_2.f(wf.a(companion, j1.e_2.b(cornerRadius)), false, null, authorAction, 7)
                    : companion;
            // The author row spaces its children by 5 and centers them vertically. It holds a
            // size-15 avatar followed by the name in the l style at bd.a(10.5), drawn in the theme
            // secondaryText color.
            t1_2 authorPolicy = r1.a(authorSpacing, centerVertically, composer, 54);
            int authorHash = composer.P;
            g1_2 authorLocals = composer.m();
            p_2 authorMaterialized = k2.a_2.c(authorModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(layoutNodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(authorPolicy, layoutNodeSetter, composer);
            y1.b_2.A(authorLocals, layoutNodeSetter2, composer);
            if (composer.O || !ma.k_2.a(composer.L(), authorHash)) {
                e7_2.p(authorHash, composer, authorHash, layoutNodeSetter3);
            }
            y1.b_2.A(authorMaterialized, layoutNodeSetter4, composer);
            CreatorWidgets.avatar(play.authorAvatar, author, 15, composer, 384);
            l0_2 authorStyle = l0_2.a(((x5_2) composer.k(localTypography)).l, 0L, bd.a(10.5), null, null, 0L, 0L, null,
                    16777213);
            w5_2.b(author, null, EmptyColors.isDark() ? DarkColors.secondaryText : LightColors.secondaryText, 0L, null,
                    null, 0L, null, 0L, 2, false, 1, 0, null, authorStyle, composer, 0, 3120, 55290);
            composer.p(true);
            // The footer row spans the full width and places its children by b1.j_2.e. It holds
            // the download count, formatted by CreatorWidgets.formatCount, and the install button
            // wired to installAction.
            p_2 footerModifier = androidx.compose.foundation.layout.d_2.d(companion, 1.0F);
            t1_2 footerPolicy = r1.a(b1.j_2.e, centerVertically, composer, 54);
            int footerHash = composer.P;
            g1_2 footerLocals = composer.m();
            p_2 footerMaterialized = k2.a_2.c(footerModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(layoutNodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(footerPolicy, layoutNodeSetter, composer);
            y1.b_2.A(footerLocals, layoutNodeSetter2, composer);
            if (composer.O || !ma.k_2.a(composer.L(), footerHash)) {
                e7_2.p(footerHash, composer, footerHash, layoutNodeSetter3);
            }
            y1.b_2.A(footerMaterialized, layoutNodeSetter4, composer);
            SignalComponentsKt.iconLabel(b6_2.a(), CreatorWidgets.formatCount(play.downloads), 0L, 0L, composer, 0, 12);
            CreatorWidgets.installButton(LocalizedStrings.select("安装", "Install"), installAction, composer, 0);
            // After the footer, three opened blocks remain: the footer row, the info column and
            // the outer column. They line up with the three true arguments here, so keep the count
            // in step if blocks are added or removed.
            a0.f_2.x(composer, true, true, true);
        }
        // The method returns y9.o_2.a whichever branch ran.
        return y9.o_2.a;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // Dispatch on kind. Cases 0 to 5 are written inline and 6 delegates to composeCreatorCard.
        // Every other value, negative ones included, takes the default file-button path.
        switch (this.kind) {
            case 0:
                {
                    // Bottom navigation bar
                    y1.n_2 composer = (y1.n_2) obj;
                    // Same flag rule as the creator card: when (obj2 & 3) == 2 and composer.B() is
                    // true, only R runs.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        k2.m_2 companion = k2.m_2.a;
                        // Full-width column, built from d_2.d(companion, 1.0F) and wrapped by
                        // b1.c_2.l. It holds a divider from l3.e in the theme divider color, then
                        // the tab row.
                        p_2 barModifier = b1.c_2.l(androidx.compose.foundation.layout.d_2.d(companion, 1.0F));
                        // Kind 0 slots: the selected tab id, the controller handed to each tab's
                        // click action, and a state holder whose value is read as AppUpdateState.
                        String selectedId = (String) this.first;
                        e0_2 controller = (e0_2) this.second;
                        i2_2 updateState = (i2_2) this.third;
                        z_2 columnPolicy = x_2.a(b1.j_2.c, k2.c_2.V, composer, 0);
                        int columnHash = composer.P;
                        g1_2 columnLocals = composer.m();
                        p_2 columnMaterialized = k2.a_2.c(barModifier, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 layoutNodeFactory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(layoutNodeFactory);
                        } else {
                            composer.l0();
                        }
                        j3.h layoutNodeSetter = j3.j_2.f;
                        y1.b_2.A(columnPolicy, layoutNodeSetter, composer);
                        j3.h layoutNodeSetter2 = j3.j_2.e;
                        y1.b_2.A(columnLocals, layoutNodeSetter2, composer);
                        j3.h layoutNodeSetter3 = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), columnHash)) {
                            e7_2.p(columnHash, composer, columnHash, layoutNodeSetter3);
                        }
                        j3.h layoutNodeSetter4 = j3.j_2.d;
                        y1.b_2.A(columnMaterialized, layoutNodeSetter4, composer);
                        l3.e(null, 0.0F, EmptyColors.isDark() ? DarkColors.divider : LightColors.divider, composer, 0, 3);
                        // Tab row: full width, height 60, a_2.n with 8 and 0.0F, arranged by
                        // b1.j_2.a with children centered vertically.
                        p_2 rowModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.d(companion,
                                1.0F), 60), 8, 0.0F, 2);
                        k2.g_2 centerVertically = k2.c_2.U;
                        t1_2 rowPolicy = r1.a(b1.j_2.a, centerVertically, composer, 48);
                        int rowHash = composer.P;
                        g1_2 rowLocals = composer.m();
                        p_2 rowMaterialized = k2.a_2.c(rowModifier, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(layoutNodeFactory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(rowPolicy, layoutNodeSetter, composer);
                        y1.b_2.A(rowLocals, layoutNodeSetter2, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), rowHash)) {
                            e7_2.p(rowHash, composer, rowHash, layoutNodeSetter3);
                        }
                        y1.b_2.A(rowMaterialized, layoutNodeSetter4, composer);
                        // The loop body runs inside this keyed group. Its close is the false
                        // argument of a0.f_2.x after the loop, ahead of the two true arguments for
                        // the row and the column.
                        composer.X(-1237964446);
                        // One tab is emitted per entry of BottomNavigation.tabs, in list order. An
                        // empty list leaves only the divider and an empty row.
                        for (NavTab navTab : (List<NavTab>) BottomNavigation.tabs) {
                            boolean selected = ma.k_2.a(selectedId, navTab.id);
                            // The badge flag is true only for the tab whose id is exactly "me",
                            // and only while hasUpdate() on the update state is true. For example,
                            // id "me" with no update gives false. The value is read on every pass,
                            // so the flag follows the state.
                            boolean showBadge = navTab.id.equals("me") && ((AppUpdateState) updateState.getValue()).hasUpdate();
                            composer.X(1849434622);
                            // When L() returns the marker y1.k_2.a, a new z0.i_2 is created and
                            // handed to i0. Any other returned value is reused as the interaction
                            // source.
                            Object interactionValue = composer.L();
                            q0_2 emptyValue = y1.k_2.a;
                            if (interactionValue == emptyValue) {
                                interactionValue = new z0.i_2();
                                composer.i0(interactionValue);
                            }
                            z0.i_2 interactionSource = (z0.i_2) interactionValue;
                            composer.p(false);
                            if (!(1.0F > 0.0)) {
                                c1.a_2.a("invalid weight; must be greater than zero");
                            }
                            // Each tab gets weight 1.0F with fill true, so all tabs share the row
                            // width equally. For example, five tabs each get one fifth.
                            p_2 weightedModifier = androidx.compose.foundation.layout.d_2.b(new LayoutWeightElement(1.0F, true),
                                    1.0F);
                            // r3.g_2(4) is the role passed to the clickable modifier, together
                            // with the shared interaction source and the click action.
                            r3.g_2 role = new r3.g_2(4);
                            composer.X(-1633490746);
                            // The click action is rebuilt when composer.i(controller) or
                            // composer.g(navTab) returns true, or when L() returns the marker. The
                            // non-short-circuit | makes both calls run every time.
                            boolean changed = composer.i(controller) | composer.g(navTab);
                            Object onClickValue = composer.L();
                            if (changed || onClickValue == emptyValue) {
                                // TabClickAction with 1 carries the controller and this tab. It
                                // becomes the onClick of the clickable modifier.
                                onClickValue = new TabClickAction(1, controller, navTab);
                                composer.i0(onClickValue);
                            }
                            la.a_2 onClick = (la.a_2) onClickValue;
                            composer.p(false);
                            p_2 clickableModifier = androidx.compose.foundation.a_2.e(weightedModifier, interactionSource, null,
                                    false, role, onClick, 12);
                            k2.f_2 centerHorizontally = k2.c_2.W;
                            // The tab column is arranged by b1.j_2.d and centered horizontally. It
                            // holds the pill, then a spacer, then the label.
                            z_2 tabPolicy = x_2.a(b1.j_2.d, centerHorizontally, composer, 54);
                            int tabHash = composer.P;
                            g1_2 tabLocals = composer.m();
                            p_2 tabMaterialized = k2.a_2.c(clickableModifier, composer);
                            j3.k_2.f.getClass();
                            j3.i_2 tabNodeFactory = j3.j_2.b;
                            composer.b0();
                            if (composer.O) {
                                composer.l(tabNodeFactory);
                            } else {
                                composer.l0();
                            }
                            j3.h tabSetPolicy = j3.j_2.f;
                            y1.b_2.A(tabPolicy, tabSetPolicy, composer);
                            j3.h tabSetLocals = j3.j_2.e;
                            y1.b_2.A(tabLocals, tabSetLocals, composer);
                            j3.h tabSetHash = j3.j_2.g;
                            if (composer.O || !ma.k_2.a(composer.L(), tabHash)) {
                                e7_2.p(tabHash, composer, tabHash, tabSetHash);
                            }
                            j3.h tabSetModifier = j3.j_2.d;
                            y1.b_2.A(tabMaterialized, tabSetModifier, composer);
                            // The pill is 56 by 30 in the j1.e_2.a() shape. When selected it is
                            // filled with the theme accentContainer; otherwise it uses r2.q_2.f,
                            // the same value the creator card uses as its first gradient stop.
                            p_2 pillModifier = androidx.compose.foundation.a_2.b(wf.a(androidx.compose.foundation.layout.d_2.l(companion,
                                    56, 30), j1.e_2.a()), selected ? EmptyColors.isDark() ? DarkColors.accentContainer
                                    : LightColors.accentContainer : r2.q_2.f, f0_2.a);
                            // The pill box centers its content with k2.c_2.O.
                            j0_2 pillPolicy = q_2.d(k2.c_2.O, false);
                            int pillHash = composer.P;
                            g1_2 pillLocals = composer.m();
                            p_2 pillMaterialized = k2.a_2.c(pillModifier, composer);
                            composer.b0();
                            if (composer.O) {
                                composer.l(tabNodeFactory);
                            } else {
                                composer.l0();
                            }
                            y1.b_2.A(pillPolicy, tabSetPolicy, composer);
                            y1.b_2.A(pillLocals, tabSetLocals, composer);
                            if (composer.O || !ma.k_2.a(composer.L(), pillHash)) {
                                e7_2.p(pillHash, composer, pillHash, tabSetHash);
                            }
                            y1.b_2.A(pillMaterialized, tabSetModifier, composer);
                            // The icon slot takes two lambdas, each wrapped by g2.k_2.d under its
                            // own fixed key. MeCheckLambda gets showBadge, and TabIconLambda gets
                            // selected and the tab.
                            u1.k_2.b(g2.k_2.d(-2141809610, new MeCheckLambda(0, showBadge), composer), null,
                                    g2.k_2.d(-428145932, new TabIconLambda(selected, navTab, 0), composer), composer, 390);
                            composer.p(true);
                            // A spacer of height 3 separates the pill from the label.
                            b1.c_2.d(androidx.compose.foundation.layout.d_2.f(companion, 3), composer);
                            // The label is LocalizedStrings.select over labelZh and labelEn. It is
                            // drawn in accent when selected and in secondaryText otherwise, each
                            // in its dark or light variant.
                            String label = LocalizedStrings.select(navTab.labelZh, navTab.labelEn);
                            l0_2 labelStyle = ((x5_2) composer.k(y5_2.a)).o;
                            w5_2.b(label, null, selected ? EmptyColors.isDark() ? DarkColors.accent : LightColors.accent
                                    : EmptyColors.isDark() ? DarkColors.secondaryText : LightColors.secondaryText,
                                    0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, labelStyle, composer, 0, 3072, 57338);
                            // This p(true) closes the tab column; the p(true) above it closed the
                            // pill box.
                            composer.p(true);
                        }
                        a0.f_2.x(composer, false, true, true);
                    }
                    return y9.o_2.a;
                }
            case 1:
                {
                    // QR scanner with camera permission handling
                    y1.n_2 composer = (y1.n_2) obj;
                    // The low two bits are taken once here. The same unit object is both returned
                    // and used as the key of the effect below.
                    int changedFlags = ((Number) obj2).intValue() & 3;
                    y9.o_2 unit = y9.o_2.a;
                    if (changedFlags == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Full-size box filled with r2.q_2.b. The scanner, the message and the
                        // close button are all placed inside it.
                        p_2 backgroundModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c,
                                r2.q_2.b, f0_2.a);
                        // Kind 1 slots: the label and callback for QrZoomScreen.screen, then the
                        // close action.
                        String label = (String) this.first;
                        la.c_2 callback = (la.c_2) this.second;
                        la.a_2 onClose = (la.a_2) this.third;
                        j0_2 boxPolicy = q_2.d(k2.c_2.K, false);
                        int boxHash = composer.P;
                        g1_2 boxLocals = composer.m();
                        p_2 boxMaterialized = k2.a_2.c(backgroundModifier, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 layoutNodeFactory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(layoutNodeFactory);
                        } else {
                            composer.l0();
                        }
                        j3.h layoutNodeSetter = j3.j_2.f;
                        y1.b_2.A(boxPolicy, layoutNodeSetter, composer);
                        j3.h layoutNodeSetter2 = j3.j_2.e;
                        y1.b_2.A(boxLocals, layoutNodeSetter2, composer);
                        j3.h layoutNodeSetter3 = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), boxHash)) {
                            e7_2.p(boxHash, composer, boxHash, layoutNodeSetter3);
                        }
                        j3.h layoutNodeSetter4 = j3.j_2.d;
                        y1.b_2.A(boxMaterialized, layoutNodeSetter4, composer);
                        // The Context comes from AndroidCompositionLocals_androidKt.b. It feeds
                        // the permission check and the settings action.
                        Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
                        composer.X(1849434622);
                        Object grantedValue = composer.L();
                        q0_2 emptyValue = y1.k_2.a;
                        if (grantedValue == emptyValue) {
                            // The initial granted flag is true only when yf.a(context,
                            // "android.permission.CAMERA") returns 0. It is computed only when L()
                            // returns the marker; otherwise the returned holder is kept, so the
                            // flag is not checked again on later passes.
                            grantedValue = y1.b_2.w(yf.a(context, "android.permission.CAMERA") == 0);
                            composer.i0(grantedValue);
                        }
                        u0_2 grantedState = (u0_2) grantedValue;
                        // deniedState starts as false. Together with grantedState it selects one
                        // of the three bodies below.
                        Object deniedValue = e7_2.g(1849434622, composer, false);
                        if (deniedValue == emptyValue) {
                            deniedValue = y1.b_2.w(Boolean.FALSE);
                            composer.i0(deniedValue);
                        }
                        u0_2 deniedState = (u0_2) deniedValue;
                        composer.p(false);
                        // The f.a_2(5) contract and the result handler go to h2_2.b, which yields
                        // the launcher used by the effect.
                        f.a_2 contract = new f.a_2(5);
                        composer.X(-1633490746);
                        Object resultValue = composer.L();
                        if (resultValue == emptyValue) {
                            // FieldResetHandler receives both holders and is created only when L()
                            // returns the marker, so later passes keep the first instance.
                            resultValue = new FieldResetHandler(grantedState, deniedState, 0);
                            composer.i0(resultValue);
                        }
                        la.c_2 onPermissionResult = (la.c_2) resultValue;
                        composer.p(false);
                        c.l_2 permissionLauncher = h2_2.b(contract, onPermissionResult, composer, 48);
                        composer.X(-1633490746);
                        boolean launcherChanged = composer.i(permissionLauncher);
                        Object effectValue = composer.L();
                        // EffectTask is rebuilt when composer.i reports the launcher as changed.
                        // It holds the launcher and grantedState and is passed to y1.b_2.h with
                        // unit as the key.
                        if (launcherChanged || effectValue == emptyValue) {
                            effectValue = new EffectTask(permissionLauncher, grantedState, null, 6);
                            composer.i0(effectValue);
                        }
                        la.e_2 effect = (la.e_2) effectValue;
                        composer.p(false);
                        y1.b_2.h(unit, effect, composer);
                        // Three outcomes follow. Granted shows the scanner. Not granted but denied
                        // shows the message with a settings button. Neither shows no body, only
                        // the close button; this is the case while denied is still false.
                        boolean granted = (Boolean) grantedState.getValue();
                        k2.m_2 companion = k2.m_2.a;
                        if (granted) {
                            composer.X(-1390717483);
                            QrZoomScreen.screen(label, callback, composer, 0);
                            composer.p(false);
                        } else if ((Boolean) deniedState.getValue()) {
                            composer.X(-1390715056);
                            k2.h center = k2.c_2.O;
                            // The message column is centered in the box with 32 around it, spacing
                            // its children by 16 and centering them horizontally.
                            p_2 messageModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.b_2.a.a(companion,
                                    center), 32);
                            z_2 messagePolicy = x_2.a(b1.j_2.h(16), k2.c_2.W, composer, 54);
                            int messageHash = composer.P;
                            g1_2 messageLocals = composer.m();
                            p_2 messageMaterialized = k2.a_2.c(messageModifier, composer);
                            composer.b0();
                            if (composer.O) {
                                composer.l(layoutNodeFactory);
                            } else {
                                composer.l0();
                            }
                            y1.b_2.A(messagePolicy, layoutNodeSetter, composer);
                            y1.b_2.A(messageLocals, layoutNodeSetter2, composer);
                            if (composer.O || !ma.k_2.a(composer.L(), messageHash)) {
                                e7_2.p(messageHash, composer, messageHash, layoutNodeSetter3);
                            }
                            y1.b_2.A(messageMaterialized, layoutNodeSetter4, composer);
                            w5_2.b(LocalizedStrings.select("需要相机权限才能扫描二维码。",
                                    "Camera access required to scan QR."), null, r2.q_2.c, 0L, null, null, 0L,
                                    new f4.k_2(3), 0L, 0, false, 0, 0, null, null, composer, 384, 0, 130554);
                            String strSelect = LocalizedStrings.select("去设置里打开", "Open Settings");
                            composer.X(5004770);
                            // ActionRunner(context, 0) is the action of the Open Settings button.
                            // It is rebuilt only when composer.i(context) returns true or L()
                            // returns the marker.
                            boolean contextChanged = composer.i(context);
                            Object openSettingsValue = composer.L();
                            if (contextChanged || openSettingsValue == emptyValue) {
                                openSettingsValue = new ActionRunner(context, 0);
                                composer.i0(openSettingsValue);
                            }
                            la.a_2 openSettings = (la.a_2) openSettingsValue;
                            composer.p(false);
                            SignalComponentsKt.textButton(strSelect, null, false, false, openSettings, composer, 0, 14);
                            // p(true) closes the message column and p(false) closes the group
                            // opened with X(-1390715056). The other two branches close their
                            // groups right after the scanner or immediately after opening.
                            composer.p(true);
                            composer.p(false);
                        } else {
                            composer.X(-161976756);
                            composer.p(false);
                        }
                        // The close button is emitted in every branch, after the body, with
                        // onClose as its action. Its placement comes from b1.c_2.m and a_2.l with
                        // 8, and its content is ThemeDefaults.closeButtonContent.
                        l3.f(onClose, androidx.compose.foundation.layout.a_2.l(b1.c_2.m(companion), 8), false, null,
                                ThemeDefaults.closeButtonContent, composer, 196608, 28);
                        composer.p(true);
                    }
                    return unit;
                }
            case 2:
                {
                    // Retry and switch-device buttons
                    y1.n_2 composer = (y1.n_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // The header, built from the controller in the second slot, is emitted
                        // before the button row and outside it.
                        PassportScreenKt.header((e0_2) this.second, composer, 0);
                        b1.g_2 spacing = b1.j_2.h(10);
                        BootMusicViewModel bootMusicViewModel = (BootMusicViewModel) this.first;
                        la.a_2 onUseAnother = (la.a_2) this.third;
                        // The row spaces its children by 10 and aligns them with k2.c_2.T. Each of
                        // the two buttons gets weight 1.0F with fill true, so both take half the
                        // width.
                        t1_2 rowPolicy = r1.a(spacing, k2.c_2.T, composer, 6);
                        int rowHash = composer.P;
                        g1_2 rowLocals = composer.m();
                        p_2 rowMaterialized = k2.a_2.c(k2.m_2.a, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 layoutNodeFactory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(layoutNodeFactory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(rowPolicy, j3.j_2.f, composer);
                        y1.b_2.A(rowLocals, j3.j_2.e, composer);
                        j3.h layoutNodeSetter = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), rowHash)) {
                            e7_2.p(rowHash, composer, rowHash, layoutNodeSetter);
                        }
                        y1.b_2.A(rowMaterialized, j3.j_2.d, composer);
                        String strSelect = LocalizedStrings.select("重新检测", "Check again");
                        float weight = 1.0F;
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        LayoutWeightElement element = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE
                                : 1.0F, true);
                        composer.X(5004770);
                        // The check-again action is ProfileSyncAction(bootMusicViewModel, 1). It
                        // is rebuilt only when composer.i reports the view model as changed or L()
                        // returns the marker.
                        boolean viewModelChanged = composer.i(bootMusicViewModel);
                        Object checkAgainValue = composer.L();
                        if (viewModelChanged || checkAgainValue == y1.k_2.a) {
                            checkAgainValue = new ProfileSyncAction(bootMusicViewModel, 1);
                            composer.i0(checkAgainValue);
                        }
                        la.a_2 onCheckAgain = (la.a_2) checkAgainValue;
                        composer.p(false);
                        SignalComponentsKt.textButton(strSelect, element, false, false, onCheckAgain, composer, 0, 12);
                        String strSelect2 = LocalizedStrings.select("换一台设备", "Use another");
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The second button passes onUseAnother from the third slot as is, with no
                        // keyed group around it.
                        SignalComponentsKt.textButton(strSelect2,
                                new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), false,
                                false, onUseAnother, composer, 0, 12);
                        composer.p(true);
                    }
                    return y9.o_2.a;
                }
            case 3:
                {
                    // Row with a text badge, a title and a subtitle
                    y1.n_2 composer = (y1.n_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // The row is padded 13, spaces its children by 12 and centers them
                        // vertically. It holds a badge box, then a text column that takes the rest
                        // of the width through weight 1.0F.
                        float padding = 13;
                        k2.m_2 companion = k2.m_2.a;
                        p_2 rowModifier = androidx.compose.foundation.layout.a_2.l(companion, padding);
                        k2.g_2 centerVertically = k2.c_2.U;
                        b1.g_2 spacing = b1.j_2.h(12);
                        // Kind 3 slots are three strings, in order: badge text, title and
                        // subtitle.
                        String badgeText = (String) this.first;
                        String title = (String) this.second;
                        String subtitle = (String) this.third;
                        t1_2 rowPolicy = r1.a(spacing, centerVertically, composer, 54);
                        int rowHash = composer.P;
                        g1_2 rowLocals = composer.m();
                        p_2 rowMaterialized = k2.a_2.c(rowModifier, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 layoutNodeFactory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(layoutNodeFactory);
                        } else {
                            composer.l0();
                        }
                        j3.h layoutNodeSetter = j3.j_2.f;
                        y1.b_2.A(rowPolicy, layoutNodeSetter, composer);
                        j3.h layoutNodeSetter2 = j3.j_2.e;
                        y1.b_2.A(rowLocals, layoutNodeSetter2, composer);
                        j3.h layoutNodeSetter3 = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), rowHash)) {
                            e7_2.p(rowHash, composer, rowHash, layoutNodeSetter3);
                        }
                        j3.h layoutNodeSetter4 = j3.j_2.d;
                        y1.b_2.A(rowMaterialized, layoutNodeSetter4, composer);
                        // Badge box: size 32 from d_2.k, shape j1.e_2.b(10), filled with the theme
                        // accentContainer. Its content is centered by k2.c_2.O.
                        p_2 badgeModifier = androidx.compose.foundation.a_2.b(wf.a(androidx.compose.foundation.layout.d_2.k(companion,
                                32), j1.e_2.b(10)), EmptyColors.isDark() ? DarkColors.accentContainer
                                : LightColors.accentContainer, f0_2.a);
                        j0_2 badgePolicy = q_2.d(k2.c_2.O, false);
                        int badgeHash = composer.P;
                        g1_2 badgeLocals = composer.m();
                        p_2 badgeMaterialized = k2.a_2.c(badgeModifier, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(layoutNodeFactory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(badgePolicy, layoutNodeSetter, composer);
                        y1.b_2.A(badgeLocals, layoutNodeSetter2, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), badgeHash)) {
                            e7_2.p(badgeHash, composer, badgeHash, layoutNodeSetter3);
                        }
                        y1.b_2.A(badgeMaterialized, layoutNodeSetter4, composer);
                        j2_2 localTypography = y5_2.a;
                        l0_2 badgeStyle = ((x5_2) composer.k(localTypography)).n;
                        y3.j_2 fontWeight = y3.j_2.P;
                        // The badge text uses the n style in the theme accent color, with
                        // fontWeight y3.j_2.P and y3.p_2.c also passed.
                        w5_2.b(badgeText, null, EmptyColors.isDark() ? DarkColors.accent : LightColors.accent, 0L,
                                fontWeight, y3.p_2.c, 0L, null, 0L, 0, false, 0, 0, null, badgeStyle, composer, 196608, 0,
                                65434);
                        composer.p(true);
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0F, true);
                        // The text column spaces the title and subtitle by 3. The title uses style
                        // i with the default color; the subtitle uses style l in secondaryText.
                        z_2 textPolicy = x_2.a(b1.j_2.h(3), k2.c_2.V, composer, 6);
                        int textHash = composer.P;
                        g1_2 textLocals = composer.m();
                        p_2 textMaterialized = k2.a_2.c(layoutWeightElement, composer);
                        composer.b0();
                        if (composer.O) {
                            composer.l(layoutNodeFactory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(textPolicy, layoutNodeSetter, composer);
                        y1.b_2.A(textLocals, layoutNodeSetter2, composer);
                        if (composer.O || !ma.k_2.a(composer.L(), textHash)) {
                            e7_2.p(textHash, composer, textHash, layoutNodeSetter3);
                        }
                        y1.b_2.A(textMaterialized, layoutNodeSetter4, composer);
                        w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((x5_2) composer.k(localTypography)).i, composer, 0, 0, 65534);
                        l0_2 subtitleStyle = ((x5_2) composer.k(localTypography)).l;
                        w5_2.b(subtitle, null, EmptyColors.isDark() ? DarkColors.secondaryText : LightColors.secondaryText,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530);
                        // The first p(true) closes the text column and the second closes the row.
                        composer.p(true);
                        composer.p(true);
                    }
                    return y9.o_2.a;
                }
            case 4:
                {
                    // Row with a toned icon and a label
                    y1.n_2 composer = (y1.n_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // The row is padded 14 on both axes, spaces its children by 12 and centers
                        // them vertically. It holds a size-36 icon from
                        // SignalComponentsKt.toneIcon, then the label in style i.
                        float padding = 14;
                        p_2 rowModifier = androidx.compose.foundation.layout.a_2.m(k2.m_2.a, padding, padding);
                        k2.g_2 centerVertically = k2.c_2.U;
                        b1.g_2 spacing = b1.j_2.h(12);
                        // Slots follow the kind 4 constructor: first is the label, second the
                        // vector and third the tone.
                        x2.f_2 imageVector = (x2.f_2) this.second;
                        BadgeTone badgeTone = (BadgeTone) this.third;
                        String text = (String) this.first;
                        t1_2 rowPolicy = r1.a(spacing, centerVertically, composer, 54);
                        int rowHash = composer.P;
                        g1_2 rowLocals = composer.m();
                        p_2 rowMaterialized = k2.a_2.c(rowModifier, composer);
                        j3.k_2.f.getClass();
                        j3.i_2 layoutNodeFactory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(layoutNodeFactory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(rowPolicy, j3.j_2.f, composer);
                        y1.b_2.A(rowLocals, j3.j_2.e, composer);
                        j3.h layoutNodeSetter = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), rowHash)) {
                            e7_2.p(rowHash, composer, rowHash, layoutNodeSetter);
                        }
                        y1.b_2.A(rowMaterialized, j3.j_2.d, composer);
                        SignalComponentsKt.toneIcon(imageVector, badgeTone, 36, composer, 384);
                        w5_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((x5_2) composer.k(y5_2.a)).i, composer, 0, 0, 65534);
                        composer.p(true);
                    }
                    return y9.o_2.a;
                }
            case 5:
                {
                    // Share button, shown once a profile is loaded
                    y1.n_2 composer = (y1.n_2) obj;
                    // The slots are read before the flag test. Kind 5 holds the profile state in
                    // first, the handler in second and the Context in third.
                    int changedFlags = ((Number) obj2).intValue();
                    Context context = (Context) this.third;
                    w5.a_2 handler = (w5.a_2) this.second;
                    u0_2 profileState = (u0_2) this.first;
                    if ((changedFlags & 3) == 2 && composer.B()) {
                        composer.R();
                    } else if ((CreatorProfile) profileState.getValue() != null) {
                        // Button modifier: a_2.p with 12 as its third value, then size 36 from
                        // d_2.k.
                        p_2 buttonModifier = androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.a_2.p(k2.m_2.a,
                                0.0F, 0.0F, 12, 0.0F, 11), 36);
                        // The border has width 1 in the theme border color. l3.n takes the theme
                        // surface and onSurface colors as the two button colors.
                        v0.n_2 borderStroke = h9_2.a(1, EmptyColors.isDark() ? DarkColors.border : LightColors.border);
                        n1_2 buttonColors = l3.n(EmptyColors.isDark() ? DarkColors.surface : LightColors.surface,
                                EmptyColors.isDark() ? DarkColors.onSurface : LightColors.onSurface, composer);
                        composer.X(-1746271574);
                        // The share action is rebuilt when composer.g(profileState),
                        // composer.i(handler) or composer.i(context) returns true, or when L()
                        // returns the marker. The | operator makes all three checks run every
                        // time.
                        boolean changed = composer.g(profileState) | composer.i(handler) | composer.i(context);
                        Object onClickValue = composer.L();
                        if (changed || onClickValue == y1.k_2.a) {
                            // ShareProfileAction receives the handler, the context and the state
                            // holder itself, not its current value.
                            onClickValue = new ShareProfileAction(handler, context, profileState, 0);
                            composer.i0(onClickValue);
                        }
                        ma.i_2 onClick = (ma.i_2) onClickValue;
                        composer.p(false);
                        // l3.i takes the action, modifier, colors, border and
                        // ButtonStyles.headerStyle; no other arguments are set.
                        l3.i((la.a_2) onClick, buttonModifier, false, null, buttonColors, borderStroke,
                                ButtonStyles.headerStyle, composer, 12582960);
                    }
                    return y9.o_2.a;
                }
            case 6:
                return composeCreatorCard(obj, obj2);
            default:
                {
                    // Text button acting on the given file
                    y1.n_2 composer = (y1.n_2) obj;
                    // Any kind outside 0 to 6 ends here. Its slots hold a File, a state holder and
                    // a y1.a1_2 holder.
                    int changedFlags = ((Number) obj2).intValue();
                    File file = (File) this.first;
                    if ((changedFlags & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.X(-1746271574);
                        // Only composer.i(file) decides whether to rebuild. While file is reported
                        // unchanged and L() does not return the marker, the ActionTask built
                        // earlier keeps the state and holder it was first given, even if new ones
                        // arrive in the slots.
                        boolean fileChanged = composer.i(file);
                        u0_2 state = (u0_2) this.second;
                        y1.a1_2 stateHolder = (y1.a1_2) this.third;
                        Object onClickValue = composer.L();
                        if (fileChanged || onClickValue == y1.k_2.a) {
                            // ActionTask with 15 bundles the file and both holders.
                            onClickValue = new ActionTask(file, state, stateHolder, 15);
                            composer.i0(onClickValue);
                        }
                        la.a_2 onClick = (la.a_2) onClickValue;
                        composer.p(false);
                        // l3.k takes this action as onClick, with
                        // BackupComposables.deleteTextButtonContent as the button content.
                        l3.k(onClick, null, false, null, null, null, BackupComposables.deleteTextButtonContent, composer,
                                805306368, 510);
                    }
                    return y9.o_2.a;
                }
        }
    }
}
