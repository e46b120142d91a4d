/*
 * Supplies thirteen small pieces of UI content through one two-argument method, e, and picks the
 * piece by an integer index. Each shared static instance fixes an index, and e switches on it.
 * Every branch casts the first argument to y1.n_2 and the second to a Number of change flags. It
 * then either skips, or emits localized text or icons coloured from DarkColors or LightColors
 * according to ThemeChecks.isDark(). Every branch returns y9.o_2.a. Three branches also open
 * groups on the composer with b0() and must close them with p(true) before returning, in reverse
 * order of opening.
 */
package app.feed;

import java.util.List;

import app.camera2.ScanIcons;
import app.core2.LocalizedStrings;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import app.core2.bd;
import app.core2.e7_2;
import app.core2.oh;
import app.core2.wf;

import q8.g9_2;
import q8.o9_2;
import q8.t7_2;
import q8.x7;

import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import y1.j2_2;

/**
 * 按 index 分派的若干可组合内容片段。
 */
public final class AppBuilderScreens implements la.e_2 {

    /**
     * Selects the branch of e. It is set once in the constructor and never changes, so one
     * instance always produces the same content.
     */
    public final int index;
    /**
     * Any int is accepted. Values 0 to 11 each pick their own branch, while 12 and anything else,
     * including negative numbers, fall to the default scan-button branch.
     */
    public AppBuilderScreens(int index) { this.index = index; }

    /**
     * Shared instances for indexes 0 through 12, one per branch; ComposeContentCache wraps several
     * of them rather than building new ones.
     */
    public static final AppBuilderScreens deleteConfirmContent = new AppBuilderScreens(0);
    public static final AppBuilderScreens cancelReplyContent = new AppBuilderScreens(1);
    public static final AppBuilderScreens deleteCommentContent = new AppBuilderScreens(2);
    public static final AppBuilderScreens buildAppTitleContent = new AppBuilderScreens(3);
    public static final AppBuilderScreens tutorialStepsContent = new AppBuilderScreens(4);
    public static final AppBuilderScreens autoAwesomeIconContent = new AppBuilderScreens(5);
    public static final AppBuilderScreens appQuestionContent = new AppBuilderScreens(6);
    public static final AppBuilderScreens shareStepContent = new AppBuilderScreens(7);
    public static final AppBuilderScreens usbCableHintContent = new AppBuilderScreens(8);
    public static final AppBuilderScreens shareProfileContent = new AppBuilderScreens(9);
    public static final AppBuilderScreens searchFieldContent = new AppBuilderScreens(10);
    public static final AppBuilderScreens toolIconContent = new AppBuilderScreens(11);
    public static final AppBuilderScreens scanButtonContent = new AppBuilderScreens(12);

    @Override
    public final Object e(Object composerArg, Object changedFlags) {
        // Each case repeats the same cast and skip test rather than sharing them, so a new branch
        // has to copy both and return y9.o_2.a on every path.
        switch (index) {
            case 0: { // 删除对话框正文「删除后不能恢复。」
                y1.n_2 composer = (y1.n_2) composerArg;
                // Skip test worked through: with changedFlags 6, 6 & 3 is 2, so if composer.B()
                // also returns true only composer.R() runs and nothing is emitted. With 7, 7 & 3
                // is 3, and the content is always built.
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    // The message comes from LocalizedStrings.localized and the colour from the
                    // theme check made at this call, so a theme switch shows on the next build
                    // rather than being fixed at construction.
                    w5_2.b(LocalizedStrings.localized("删除后不能恢复。", "This can't be undone."), null,
                            ThemeChecks.isDark() ? DarkColors.onSurface
                                    : LightColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131066);
                }
                // Returned on both the skip path and the build path.
                return y9.o_2.a;
            }
            case 1: { // 取消回复图标
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    // Draws the q8.h0_2.a() icon with a localized description. The icon branches
                    // 5, 7, 11 and default pass null there instead.
                    u1.s1.b(q8.h0_2.a(),
                            LocalizedStrings.localized("取消回复", "Cancel reply"), null,
                            ThemeChecks.isDark() ? DarkColors.onSurface
                                    : LightColors.onSurface, composer, 0, 4);
                }
                return y9.o_2.a;
            }
            case 2: { // 删除评论确认对话框正文「删除这条评论？」
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    // Passes 0L where case 0 passes a theme colour, and it ends with a different
                    // final int.
                    w5_2.b(LocalizedStrings.localized("删除这条评论？", "Delete this comment?"), null, 0L, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return y9.o_2.a;
            }
            case 3: { // 「一句话做玩法」标题
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    String title = LocalizedStrings.localized("一句话做玩法", "Build an App");
                    // Starts from field m of the x5_2 read through composer.k(y5_2.a). Then
                    // u3.l0_2.a copies it with bd.a(13.5) and weight y3.j_2.P, leaving the shared
                    // style object itself untouched.
                    u3.l0_2 titleStyle = ((x5_2) composer.k(y5_2.a)).m;
                    y3.j_2 fontWeight = y3.j_2.P;
                    w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            u3.l0_2.a(titleStyle, 0L, bd.a(13.5), fontWeight, null, 0L, 0L, null,
                                    16777209), composer, 0, 0, 65534);
                }
                return y9.o_2.a;
            }
            case 4: { // 工具名标签横向滚动行 + 操作说明
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    // The modifier is built from d_2.d with 1.0f, then wrapped by o9_2.b with
                    // o9_2.a(composer) and false. It is materialized by k2.a_2.c a few lines
                    // below.
                    k2.p_2 modifier = o9_2.b(
                            androidx.compose.foundation.layout.d_2.d(k2.m_2.a,
                                    1.0f), o9_2.a(composer), false);
                    // Layout policy with spacing b1.j_2.h(6) and alignment k2.c_2.T; it is
                    // installed through the j3.j_2.f setter only after the group is opened.
                    b1.t1_2 rowPolicy = b1.r1.a(
                            b1.j_2.h(6), k2.c_2.T,
                            composer, 0x6);
                    // The hash, the local map and the materialized modifier are captured before
                    // b0() opens the group. They are applied after it in a fixed order: policy,
                    // locals, key hash, then modifier.
                    int positionalHashCode = composer.P;
                    y1.g1_2 localMap = composer.m();
                    k2.p_2 materializedModifier = k2.a_2.c(
                            modifier, composer);
                    j3.k_2.f.getClass();
                    j3.i_2 constructor = j3.j_2.b;
                    composer.b0();
                    // composer.O decides between l(constructor), which passes the j3.j_2.b
                    // constructor, and l0(). The same flag later forces the key-hash call.
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.l0();
                    }
                    y1.b_2.A(rowPolicy, j3.j_2.f,
                            composer);
                    y1.b_2.A(localMap, j3.j_2.e,
                            composer);
                    j3.h setCompositeKeyHash = j3.j_2.g;
                    // e7_2.p runs whenever composer.O is true, or when ma.k_2.a(composer.L(),
                    // positionalHashCode) returns false; otherwise the call is skipped.
                    if (composer.O || !ma.k_2.a(composer
                            .L(), positionalHashCode)) {
                        e7_2.p(positionalHashCode, composer, positionalHashCode,
                                setCompositeKeyHash);
                    }
                    y1.b_2.A(materializedModifier, j3.j_2.d,
                            composer);
                    // Opens a group keyed -1073842228 around the loop. The p(false) right after
                    // the loop follows it, and the p(true) after that closes the b0() block, so
                    // the calls nest like brackets.
                    composer.X(-1073842228);
                    // GuideUrls.toolNames is cast unchecked to List<String>. An empty list emits
                    // no chips, but the intro text below still appears.
                    for (String toolName : (List<String>) GuideUrls.toolNames) {
                        u3.l0_2 labelStyle = ((x5_2) composer.k(
                                y5_2.a)).o;
                        // The style and colours are read again on every pass of the loop, so all
                        // chips pick up the current theme at build time.
                        long chipFg = ThemeChecks.isDark() ? DarkColors.secondaryText
                                : LightColors.secondaryText;
                        // The single radius of 8 feeds both j1.e_2.b shape calls, so the wf.a
                        // shape and the g9_2.a shape always get the same corners.
                        float chipRadius = 8;
                        // Built from the inside out as written: wf.a with the rounded shape, a_2.b
                        // with the outline colour and r2.f0_2.a, g9_2.a with 1, outlineSoft and
                        // the same shape, then a_2.m with 9 and 5.
                        k2.p_2 chipModifier = androidx.compose.foundation.layout.a_2.m(g9_2.a(
                                androidx.compose.foundation.a_2.b(wf.a(
                                        k2.m_2.a, j1.e_2.b(chipRadius)),
                                ThemeChecks.isDark() ? DarkColors.outline
                                        : LightColors.outline, r2.f0_2.a), 1,
                                ThemeChecks.isDark() ? DarkColors.outlineSoft
                                        : LightColors.outlineSoft, j1.e_2.b(
                                        chipRadius)), 9, 5);
                        // Each chip passes its own modifier, the secondaryText colour, y3.p_2.c
                        // and style .o to w5_2.b.
                        w5_2.b(toolName, chipModifier, chipFg, 0L, null, y3.p_2.c, 0L,
                                null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65464);
                    }
                    composer.p(false);
                    composer.p(true);
                    // Emitted after both p calls have closed the chip row's groups, with body
                    // style .l and onSurface colour.
                    String intro = LocalizedStrings.localized("在电脑上打开任意工具，新建对话、粘贴并发送，跟着 AI 的提示操作即可自动编译并烧录。",
                            "Open any of the tools above on your computer, start a new chat, paste and send,"
                                    + " then follow the AI's guidance.");
                    u3.l0_2 bodyStyle = ((x5_2) composer.k(
                            y5_2.a)).l;
                    w5_2.b(intro, null, ThemeChecks.isDark() ? DarkColors.onSurface
                            : LightColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            bodyStyle, composer, 0, 0, 65530);
                }
                return y9.o_2.a;
            }
            case 5: { // AutoAwesome 图标（首次使用时构建并缓存）
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    // The icon is cached in the static field q8.b0_2.a; null there means it has
                    // not been built yet.
                    x2.f_2 autoAwesome = q8.b0_2.a;
                    if (autoAwesome == null) {
                        // The builder is named Outlined.AutoAwesome and given 24 for both size and
                        // viewport. All three paths below use coordinates inside that 24-unit
                        // space, for example the first begins with m(19, 9).
                        x2.e_2 imageBuilder = new x2.e_2(
                                "Outlined.AutoAwesome",
                                24.0f, 24.0f, 24.0f, 24.0f,
                                0L, 0, false, 96);
                        int fillType = x2.g0_2.a;
                        long black = r2.q_2.b;
                        r2.l0_2 blackBrush = new r2.l0_2(black);
                        // Each path object is created with 1, begun with m, extended with l and k
                        // steps, and ended with d. Its a field is then added to imageBuilder with
                        // a fresh r2.l0_2 brush of r2.q_2.b.
                        fb.o_2 one = new fb.o_2(1);
                        one.m(19.0f, 9.0f);
                        one.l(1.25f, -2.75f);
                        one.l(2.75f, -1.25f);
                        one.l(-2.75f, -1.25f);
                        one.l(-1.25f, -2.75f);
                        one.l(-1.25f, 2.75f);
                        one.l(-2.75f, 1.25f);
                        one.l(2.75f, 1.25f);
                        one.d();
                        x2.e_2.a(imageBuilder, one.a, 0,
                                blackBrush, 1.0f, null, 1.0f, 0, 2, 1.0f);
                        r2.l0_2 blackBrush2 = new r2.l0_2(black);
                        fb.o_2 two = new fb.o_2(1);
                        two.m(19.0f, 15.0f);
                        two.l(-1.25f, 2.75f);
                        two.l(-2.75f, 1.25f);
                        two.l(2.75f, 1.25f);
                        two.l(1.25f, 2.75f);
                        two.l(1.25f, -2.75f);
                        two.l(2.75f, -1.25f);
                        two.l(-2.75f, -1.25f);
                        two.d();
                        x2.e_2.a(imageBuilder, two.a, 0,
                                blackBrush2, 1.0f, null, 1.0f, 0, 2, 1.0f);
                        r2.l0_2 blackBrush3 = new r2.l0_2(black);
                        fb.o_2 three = new fb.o_2(1);
                        three.m(11.5f, 9.5f);
                        three.k(9.0f, 4.0f);
                        three.k(6.5f, 9.5f);
                        three.k(1.0f, 12.0f);
                        three.l(5.5f, 2.5f);
                        three.k(9.0f, 20.0f);
                        three.l(2.5f, -5.5f);
                        three.k(17.0f, 12.0f);
                        three.k(11.5f, 9.5f);
                        three.d();
                        // A second m and d pair inside path three, so the single x2.e_2.a call
                        // below adds both runs of points from one path object.
                        three.m(9.99f, 12.99f);
                        three.k(9.0f, 15.17f);
                        three.l(-0.99f, -2.18f);
                        three.k(5.83f, 12.0f);
                        three.l(2.18f, -0.99f);
                        three.k(9.0f, 8.83f);
                        three.l(0.99f, 2.18f);
                        three.k(12.17f, 12.0f);
                        three.k(9.99f, 12.99f);
                        three.d();
                        x2.e_2.a(imageBuilder, three.a, 0,
                                blackBrush3, 1.0f, null, 1.0f, 0, 2, 1.0f);
                        // b() finishes the builder. The result goes into q8.b0_2.a, so later
                        // builds skip all of the path work and reuse the same object.
                        autoAwesome = imageBuilder.b();
                        q8.b0_2.a = autoAwesome;
                    }
                    // Drawn through u1.s1.b at size 18 from d_2.k, with no description and 0L
                    // where cases 7, 11 and default pass a theme tint.
                    u1.s1.b(autoAwesome, null, androidx.compose.foundation.layout.d_2.k(
                            k2.m_2.a, 18), 0L, composer, 432, 8);
                }
                return y9.o_2.a;
            }
            case 6: { // "你想做什么玩法？" 问句
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    w5_2.b(LocalizedStrings.localized("你想做什么玩法？", "What app do you want to build?"), null, 0L,
                            0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return y9.o_2.a;
            }
            case 7: { // 分享提示 + 「发布」文字与图标
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    // The outer group uses modifier a_2.m with 13 and 11, arrangement b1.j_2.e and
                    // alignment k2.c_2.U. It holds the prompt text and then a nested group for the
                    // label and icon.
                    k2.p_2 modifier = androidx.compose.foundation.layout.a_2.m(k2.m_2.a, 13, 11);
                    k2.g_2 centerAlignment = k2.c_2.U;
                    b1.t1_2 outerPolicy = b1.r1.a(b1.j_2.e,
                            centerAlignment, composer, 54);
                    int positionalHashCode = composer.P;
                    y1.g1_2 localMap = composer.m();
                    k2.p_2 materializedModifier = k2.a_2.c(
                            modifier, composer);
                    j3.k_2.f.getClass();
                    j3.i_2 constructor = j3.j_2.b;
                    composer.b0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.l0();
                    }
                    // The constructor and the three setter references are kept in locals because
                    // the nested group below reuses every one of them.
                    j3.h setMeasurePolicy = j3.j_2.f;
                    y1.b_2.A(outerPolicy, setMeasurePolicy, composer);
                    j3.h localsSetter = j3.j_2.e;
                    y1.b_2.A(localMap, localsSetter, composer);
                    j3.h setCompositeKeyHash = j3.j_2.g;
                    if (composer.O || !ma.k_2.a(composer
                            .L(), positionalHashCode)) {
                        e7_2.p(positionalHashCode, composer, positionalHashCode,
                                setCompositeKeyHash);
                    }
                    j3.h setModifier = j3.j_2.d;
                    y1.b_2.A(materializedModifier, setModifier, composer);
                    String finalStep = LocalizedStrings.localized("做好后想分享给社区？", "Ready to share with the community?");
                    j2_2 compositionKey = y5_2.a;
                    u3.l0_2 proseStyle = ((x5_2) composer.k(compositionKey)).l;
                    w5_2.b(finalStep, null, ThemeChecks.isDark() ? DarkColors.accent
                            : LightColors.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            proseStyle, composer, 0, 0, 65530);
                    // The nested group uses spacing b1.j_2.h(3) and the same alignment. Its hash
                    // and local map are read only now, after the prompt text, and its modifier is
                    // plain k2.m_2.a.
                    b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.h(3), centerAlignment, composer, 54);
                    int keyHash = composer.P;
                    y1.g1_2 rowLocalMap = composer.m();
                    k2.p_2 rowModifier = k2.a_2.c(
                            k2.m_2.a, composer);
                    composer.b0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.l0();
                    }
                    y1.b_2.A(rowPolicy, setMeasurePolicy, composer);
                    y1.b_2.A(rowLocalMap, localsSetter, composer);
                    if (composer.O || !ma.k_2.a(composer
                            .L(), keyHash)) {
                        e7_2.p(keyHash, composer, keyHash, setCompositeKeyHash);
                    }
                    y1.b_2.A(rowModifier, setModifier, composer);
                    // The label and icon share accentStrong and style .n, while the prompt above
                    // uses accent and style .l.
                    String actionLabel = LocalizedStrings.localized("复制发布链接", "Publish");
                    u3.l0_2 actionStyle = ((x5_2) composer.k(compositionKey)).n;
                    w5_2.b(actionLabel, null, ThemeChecks.isDark() ? DarkColors.accentStrong
                            : LightColors.accentStrong, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, actionStyle, composer, 0, 0, 65530);
                    // oh.a() supplies the icon, drawn at 14 with the same tint as the label.
                    x2.f_2 launchIcon = oh.a();
                    long iconTint = ThemeChecks.isDark() ? DarkColors.accentStrong
                            : LightColors.accentStrong;
                    u1.s1.b(launchIcon, null, androidx.compose.foundation.layout.d_2.k(k2.m_2.a,
                            14), iconTint, composer, 432, 0);
                    // The first p(true) closes the nested group and the second closes the outer
                    // one, matching the two b0() calls in reverse.
                    composer.p(true);
                    composer.p(true);
                }
                return y9.o_2.a;
            }
            case 8: { // USB 连接提示段落
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    String usbHint = LocalizedStrings.localized("使用支持数据传输的 Type-C 线将 AI Passport 连到电脑（Mac / Windows 均可），保持连接即可。",
                            "Use a data-capable USB-C cable to connect AI Passport to your Mac or Windows PC"
                                    + " and keep it plugged in.");
                    // Style .l with onSurface colour, the same pairing as the intro paragraph in
                    // case 4.
                    u3.l0_2 bodyStyle = ((x5_2) composer.k(
                            y5_2.a)).l;
                    w5_2.b(usbHint, null, ThemeChecks.isDark() ? DarkColors.onSurface
                            : LightColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            bodyStyle, composer, 0, 0, 65530);
                }
                return y9.o_2.a;
            }
            case 9: { // 分享主页图标
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    // The only icon branch with a localized description. It passes 0L for tint and
                    // 384 where the other icon calls pass 432.
                    u1.s1.b(x7.a(),
                            LocalizedStrings.localized("分享主页", "Share profile"),
                            androidx.compose.foundation.layout.d_2.k(
                                    k2.m_2.a, 16), 0L, composer, 384, 8);
                }
                return y9.o_2.a;
            }
            case 10: { // 搜索框占位文字
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    String hint = LocalizedStrings.localized("搜索玩法名称、作者…",
                            "Search apps or creators…");
                    // Style .k is read only here, for the search hint.
                    u3.l0_2 searchStyle = ((x5_2) composer.k(
                            y5_2.a)).k;
                    w5_2.b(hint, null, ThemeChecks.isDark() ? DarkColors.onSurface
                            : LightColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            searchStyle, composer, 0, 0, 65530);
                }
                return y9.o_2.a;
            }
            case 11: { // 图标
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    // t7_2.a() is drawn at 18 with onSurface tint, the same size as the cached
                    // case-5 icon.
                    x2.f_2 icon = t7_2.a();
                    long tint = ThemeChecks.isDark() ? DarkColors.onSurface
                            : LightColors.onSurface;
                    u1.s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(k2.m_2.a,
                            18), tint, composer, 432, 0);
                }
                return y9.o_2.a;
            }
            // Handles index 12 and every index not listed above. It opens one b0() group, which
            // the p(true) at its end closes.
            default: { // 扫一扫按钮：图标 + 文字
                y1.n_2 composer = (y1.n_2) composerArg;
                if ((((Number) changedFlags).intValue() & 0x3) == 0x2 && composer.B()) {
                    composer.R();
                } else {
                    k2.p_2 modifier = androidx.compose.foundation.layout.a_2.m(k2.m_2.a, 11, 6);
                    k2.g_2 centerAlignment = k2.c_2.U;
                    b1.t1_2 rowPolicy = b1.r1.a(
                            b1.j_2.h(5),
                            centerAlignment, composer, 54);
                    int positionalHashCode = composer.P;
                    y1.g1_2 localMap = composer.m();
                    k2.p_2 materializedModifier = k2.a_2.c(
                            modifier, composer);
                    j3.k_2.f.getClass();
                    j3.i_2 constructor = j3.j_2.b;
                    composer.b0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.l0();
                    }
                    y1.b_2.A(rowPolicy, j3.j_2.f,
                            composer);
                    y1.b_2.A(localMap, j3.j_2.e,
                            composer);
                    j3.h setCompositeKeyHash = j3.j_2.g;
                    if (composer.O || !ma.k_2.a(composer
                            .L(), positionalHashCode)) {
                        e7_2.p(positionalHashCode, composer, positionalHashCode,
                                setCompositeKeyHash);
                    }
                    y1.b_2.A(materializedModifier, j3.j_2.d,
                            composer);
                    // The icon is read from ScanIcons.state.getValue() on every build and cast to
                    // x2.f_2, instead of from a static cache as in case 5.
                    x2.f_2 scanIcon = (x2.f_2) ScanIcons.state.getValue();
                    long scanTint = ThemeChecks.isDark() ? DarkColors.accentStrong
                            : LightColors.accentStrong;
                    u1.s1.b(scanIcon, null, androidx.compose.foundation.layout.d_2.k(k2.m_2.a,
                            14), scanTint, composer, 432, 0);
                    // The caption follows the 14-size icon inside the row with spacing 5, and uses
                    // style .o with secondaryText, as the chips in case 4 do.
                    String scanCaption = LocalizedStrings.localized("扫一扫", "Scan");
                    u3.l0_2 captionStyle = ((x5_2) composer.k(
                            y5_2.a)).o;
                    w5_2.b(scanCaption, null, ThemeChecks.isDark() ? DarkColors.secondaryText
                            : LightColors.secondaryText, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, captionStyle, composer, 0, 0, 65530);
                    composer.p(true);
                }
                return y9.o_2.a;
            }
        }
    }
}
