/*
 * Builds the body of a modal bottom sheet that walks the user through making their own app from
 * one prompt on a computer. invoke takes the sheet scope, a composer and a change-flag integer,
 * then emits a fixed tree of nested layout nodes. The tree is an outer column holding a header row
 * with a badge and an outlined chip, a title block, three numbered steps, a row of two equal-width
 * buttons and a clickable card. Step two embeds a PassportSetup that shares this instance's
 * preferences, key, choices, context and both state holders. Each click handler is remembered in
 * the composer and rebuilt only when a value it captures changes.
 */
package app.feed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.List;

import app.actions.CallbackInvoker;
import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.ClipModifiers;
import app.core2.ComposerHelper;
import app.core2.GuideSteps;
import app.core2.LocalizedStrings;
import app.core2.TextSizes;
import app.passport.PassportSetup;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import app.ui.BorderModifiers;
import app.ui.ColorUtils;
import app.ui.IconCache;
import app.ui.ModifierUtils;
import app.ui.ResourceColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import u1.l3;
import u1.q5_2;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import y1.j2_2;

/**
 * A Function3 whose final fields are captured once at construction and read on every invoke, so
 * showing different values needs a new instance.
 */
public final class PromptGuideSheet implements Function3 {

    /**
     * Upper bound passed to the height constraint on the full-width base, so the sheet never grows
     * taller than this.
     */
    public final float maxSheetHeight;

    public final Context context;

    /**
     * Captured only by the card's click handler, a ContextAction built with variant 1; a change to
     * it rebuilds that handler.
     */
    public final String linkText;

    /**
     * Not read here; it is handed to PassportSetup in step two together with preferenceKey.
     */
    public final SharedPreferences preferences;

    public final String preferenceKey;

    /**
     * Passed through to PassportSetup unchanged, like inputState, choiceState and hint.
     */
    public final List choices;

    public final y1.u0_2 inputState;

    public final y1.u0_2 choiceState;

    public final String hint;

    /**
     * Captured with prompt by the first button's CallbackInvoker; a change to either rebuilds that
     * handler.
     */
    public final la.c_2 onAction;

    /**
     * Shared by both buttons' handlers, so a new prompt rebuilds both of them.
     */
    public final String prompt;

    /**
     * Stores each argument as given, with no checks.
     */
    public PromptGuideSheet(float maxSheetHeight, Context context, String linkText, SharedPreferences preferences, String preferenceKey, List choices, y1.u0_2 inputState, y1.u0_2 choiceState, String hint, la.c_2 onAction, String prompt) {
        this.maxSheetHeight = maxSheetHeight;
        this.context = context;
        this.linkText = linkText;
        this.preferences = preferences;
        this.preferenceKey = preferenceKey;
        this.choices = choices;
        this.inputState = inputState;
        this.choiceState = choiceState;
        this.hint = hint;
        this.onAction = onAction;
        this.prompt = prompt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        b1.a0_2 scope = (b1.a0_2) obj;
        y1.n_2 composer = (y1.n_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$ModalBottomSheet");
        // The body is bypassed, and only composer.R() runs, when the flags masked with 17 equal 16
        // and composer.B() is true; flag values such as 0 or 17 fail the mask test and always
        // rebuild.
        if ((intValue & 17) == 16 && composer.B()) {
            composer.R();
        } else {
            k2.m_2 base = k2.m_2.a;
            // Built from the inside out: full width, height bounded by maxSheetHeight, a themed
            // background with the composer's shape, then further layout wrappers using 18 and 26.
            // Each call wraps the previous result, so reordering them changes the layout.
            k2.p_2 sheetModifier = b1.c_2.l(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.n(ModifierUtils.background(androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.d(base, 1.0f), 0.0f, this.maxSheetHeight, 1), ModifierUtils.shape(composer), true), 18, 0.0f, 2), 0.0f, 0.0f, 0.0f, 26, 7));
            // The value 12 is reused as column spacing, icon size and every corner shape below.
            float large = 12;
            b1.g_2 columnSpacing = b1.j_2.h(large);
            k2.f_2 startAlignment = k2.c_2.V;
            b1.z_2 columnPolicy = b1.x_2.a(columnSpacing, startAlignment, composer, 6);
            // Every layout node follows the same protocol. The code reads the key hash and local
            // map, resolves the modifier, and opens the node with b0. It then writes the measure
            // policy, locals, key hash and modifier through y1.b_2.A.
            int keyHash = composer.P;
            y1.g1_2 localMap = composer.m();
            k2.p_2 columnModifier = k2.a_2.c(sheetModifier, composer);
            j3.k_2.f.getClass();
            j3.i_2 nodeFactory = j3.j_2.b;
            composer.b0();
            // When composer.O is set the node is created through nodeFactory; otherwise l0 reuses
            // the existing one. The setters below run in both cases.
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            j3.h setMeasurePolicy = j3.j_2.f;
            y1.b_2.A(columnPolicy, setMeasurePolicy, composer);
            j3.h setLocalMap = j3.j_2.e;
            y1.b_2.A(localMap, setLocalMap, composer);
            j3.h setKeyHash = j3.j_2.g;
            // The key hash is written only when the node is new or the stored value differs from
            // the current one.
            if (composer.O || !Intrinsics.areEqual(composer.L(), keyHash)) {
                ComposerHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            j3.h setModifier = j3.j_2.d;
            y1.b_2.A(columnModifier, setModifier, composer);
            // Header row: badge and the "On PC / Mac" chip
            k2.g_2 centerVertically = k2.c_2.U;
            float small = 8;
            // Horizontal arrangement with 8 spacing and vertical centring; the same 8 is reused as
            // an inner offset of the chip.
            b1.t1_2 headerPolicy = b1.r1.a(b1.j_2.h(small), centerVertically, composer, 54);
            int headerKeyHash = composer.P;
            y1.g1_2 headerLocalMap = composer.m();
            k2.p_2 headerModifier = k2.a_2.c(base, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(headerPolicy, setMeasurePolicy, composer);
            y1.b_2.A(headerLocalMap, setLocalMap, composer);
            if (composer.O || !Intrinsics.areEqual(composer.L(), headerKeyHash)) {
                ComposerHelper.updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            y1.b_2.A(headerModifier, setModifier, composer);
            // LocalizedStrings.pick always receives the Chinese text first and the English text
            // second, as for every label in this sheet.
            SignalComponentsKt.badge(LocalizedStrings.pick("做自己的玩法", "MAKE YOUR OWN"), BadgeTone.GREEN, composer, 48, 0);
            // The chip is clipped to j1.e_2.a() before its fill is applied, and
            // ThemeChecks.isDark() is read at composition time to choose the dark or light chip
            // colour.
            k2.p_2 chipBackground = androidx.compose.foundation.a_2.b(ClipModifiers.clip(base, j1.e_2.a()), ThemeChecks.isDark() ? DarkColors.chipBackground : LightColors.chipBackground,
                    r2.f0_2.a);
            float hairline = 1;
            // The 1-unit border takes its colour from the primary colour with factor 0.35 and uses
            // the same shape as the clip.
            k2.p_2 chipModifier = androidx.compose.foundation.layout.a_2.m(BorderModifiers.border(chipBackground, hairline, r2.q_2.c(0.35f, ColorUtils.primary()),
                    j1.e_2.a()), small, 3);
            float tiny = 4;
            b1.t1_2 chipPolicy = b1.r1.a(b1.j_2.h(tiny), centerVertically, composer, 54);
            int chipKeyHash = composer.P;
            y1.g1_2 chipLocalMap = composer.m();
            k2.p_2 chipLayoutModifier = k2.a_2.c(chipModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(chipPolicy, setMeasurePolicy, composer);
            y1.b_2.A(chipLocalMap, setLocalMap, composer);
            if (composer.O || !Intrinsics.areEqual(composer.L(), chipKeyHash)) {
                ComposerHelper.updateCompositeKeyHash(chipKeyHash, composer, chipKeyHash, setKeyHash);
            }
            y1.b_2.A(chipLayoutModifier, setModifier, composer);
            // Outlined "Computer" icon, built once and cached
            x2.f_2 computerIcon = IconCache.cachedComputerIcon;
            // A null cache means this is the first use; the icon built here is stored back, so
            // later invocations skip building the path.
            if (computerIcon == null) {
                x2.e_2 iconBuilder = new x2.e_2("Outlined.Computer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = x2.g0_2.a;
                r2.l0_2 fill = new r2.l0_2(r2.q_2.b);
                // Path commands are applied in order and form two subpaths, each ended by d(). The
                // builder's accumulated node list is read only after both have been closed.
                fb.o_2 pathBuilder = ComposerHelper.startPath(20.0f, 18.0f);
                pathBuilder.g(1.1f, 0.0f, 1.99f, -0.9f, 1.99f, -2.0f);
                pathBuilder.k(22.0f, 6.0f);
                pathBuilder.g(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.i(4.0f);
                pathBuilder.g(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.t(10.0f);
                pathBuilder.g(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.i(0.0f);
                pathBuilder.t(2.0f);
                pathBuilder.j(24.0f);
                pathBuilder.t(-2.0f);
                pathBuilder.j(-4.0f);
                pathBuilder.d();
                pathBuilder.m(4.0f, 6.0f);
                pathBuilder.j(16.0f);
                pathBuilder.t(10.0f);
                pathBuilder.i(4.0f);
                pathBuilder.s(6.0f);
                pathBuilder.d();
                // Adds the finished path with the fill colour and unit alpha values before b()
                // produces the icon.
                x2.e_2.a(iconBuilder, pathBuilder.a, 0, fill, 1.0f, null, 1.0f, 0, 2, 1.0f);
                computerIcon = iconBuilder.b();
                IconCache.cachedComputerIcon = computerIcon;
            }
            long iconTint = ColorUtils.primary();
            // Drawn at the 12 size and tinted with the primary colour.
            u1.s1.b(computerIcon, null, androidx.compose.foundation.layout.d_2.k(base, large), iconTint, composer, 432, 0);
            String chipLabel = LocalizedStrings.pick("用电脑做", "On PC / Mac");
            j2_2 typographyLocal = y5_2.a;
            // The chip label style is derived from the typography's o slot, with only the font
            // size set to 10.5 sp.
            u3.l0_2 chipStyle = u3.l0_2.a(((x5_2) composer.k(typographyLocal)).o, 0L, TextSizes.sp(10.5), null, null, 0L, 0L, null, 16777213);
            w5_2.b(chipLabel, null, ColorUtils.primary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, chipStyle, composer, 0, 0, 65530);
            // Two closes end the chip row and then the header row, matching the two nodes opened
            // above. The open and close counts must stay balanced.
            composer.p(true);
            composer.p(true);
            // Title block: a column with 4 spacing and start alignment, holding the heading and
            // the description.
            b1.z_2 titlePolicy = b1.x_2.a(b1.j_2.h(tiny), startAlignment, composer, 6);
            int titleKeyHash = composer.P;
            y1.g1_2 titleLocalMap = composer.m();
            k2.p_2 titleModifier = k2.a_2.c(base, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(titlePolicy, setMeasurePolicy, composer);
            y1.b_2.A(titleLocalMap, setLocalMap, composer);
            if (composer.O || !Intrinsics.areEqual(composer.L(), titleKeyHash)) {
                ComposerHelper.updateCompositeKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash);
            }
            y1.b_2.A(titleModifier, setModifier, composer);
            // The heading style is derived from the typography's g slot, with a size of 20 sp and
            // the y3.j_2.P argument.
            w5_2.b(LocalizedStrings.pick("一句话做自己的玩法", "Build Your Own App in One Prompt"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, u3.l0_2.a(((x5_2) composer.k(typographyLocal)).g, 0L, TextSizes.intSp(20), y3.j_2.P, null, 0L, 0L, null, 16777209), composer, 0, 0, 65534);
            String description = LocalizedStrings.pick("在电脑上连好设备，复制下面这句提示词发给 AI，就能自动配置环境并帮你做出专属玩法。", "Plug AI Passport into your computer, paste this prompt into an AI coding tool, and let it build and flash your app.");
            u3.l0_2 descriptionStyle = ((x5_2) composer.k(typographyLocal)).l;
            w5_2.b(description, null, ColorUtils.onSurface(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65530);
            // Closes the title column.
            composer.p(true);
            // Steps 01 and 03 pass TextStyles members as their third argument. Step 02 instead
            // passes a lambda wrapped by g2.k_2.d with a fixed key, which renders PassportSetup.
            GuideSteps.stepItem("01", LocalizedStrings.pick("用 Type-C 数据线连接电脑", "Connect to your computer via USB-C"), TextStyles.captionStyle, composer, 390);
            Context context = this.context;
            // PassportSetup works on the same state holder and preference objects the caller
            // passed to this sheet.
            GuideSteps.stepItem("02", LocalizedStrings.pick("填入想法，复制这句提示词", "Customize your idea & copy the prompt"), g2.k_2.d(1954870554, new PassportSetup(this.preferences, this.preferenceKey, context, this.choices, this.inputState, this.choiceState, this.hint), composer), composer, 390);
            GuideSteps.stepItem("03", LocalizedStrings.pick("在电脑上粘贴给 AI 工具", "Paste into an AI tool on your computer"), TextStyles.labelStyle, composer, 390);
            k2.p_2 rowModifier = androidx.compose.foundation.layout.d_2.d(base, 1.0f);
            // Row with 10 spacing. Each child gets a weight of 1, which the clamp to
            // Float.MAX_VALUE leaves unchanged, so the two buttons split the width equally, each
            // 44 high.
            b1.t1_2 buttonRowPolicy = b1.r1.a(b1.j_2.h(10), k2.c_2.T, composer, 6);
            int buttonRowKeyHash = composer.P;
            y1.g1_2 buttonRowLocalMap = composer.m();
            k2.p_2 buttonRowModifier = k2.a_2.c(rowModifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(buttonRowPolicy, setMeasurePolicy, composer);
            y1.b_2.A(buttonRowLocalMap, setLocalMap, composer);
            if (composer.O || !Intrinsics.areEqual(composer.L(), buttonRowKeyHash)) {
                ComposerHelper.updateCompositeKeyHash(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash);
            }
            y1.b_2.A(buttonRowModifier, setModifier, composer);
            if (!(1.0f > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true);
            float buttonHeight = 44;
            k2.p_2 firstButtonModifier = androidx.compose.foundation.layout.d_2.f(layoutWeightElement, buttonHeight);
            j1.d_2 firstButtonShape = j1.e_2.b(large);
            v0.n_2 firstBorder = ResourceColorUtils.border(hairline, r2.q_2.c(0.5f, ColorUtils.primary()));
            b1.m1_2 defaultPadding = u1.p_2.a;
            u1.o_2 firstColors = u1.p_2.d(0L, ColorUtils.primary(), composer, 13);
            // Each handler sits in a group keyed -1633490746 and closed by p(false). On the first
            // pass L() returns the empty sentinel, so a handler is always created and stored with
            // i0.
            composer.X(-1633490746);
            la.c_2 onAction = this.onAction;
            boolean actionChanged = composer.g(onAction);
            String prompt = this.prompt;
            // Non-short-circuit | makes both composer.g calls run on every pass, so the composer
            // sees the same sequence of checks each time.
            boolean firstChanged = actionChanged | composer.g(prompt);
            Object firstRemembered = composer.L();
            y1.q0_2 empty = y1.k_2.a;
            if (firstChanged || firstRemembered == empty) {
                // First button: a CallbackInvoker with variant 16 capturing onAction and prompt.
                firstRemembered = new CallbackInvoker(16, onAction, prompt);
                composer.i0(firstRemembered);
            }
            Function0 firstClick = (Function0) firstRemembered;
            composer.p(false);
            // The first button uses a primary-derived border and colours, with
            // TextStyles.linkStyle as its content argument.
            l3.h(firstClick, firstButtonModifier, false, firstButtonShape, firstColors, firstBorder, null, TextStyles.linkStyle, composer, 805306368, 420);
            if (!(1.0f > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            k2.p_2 secondButtonModifier = androidx.compose.foundation.layout.d_2.f(new LayoutWeightElement(1.0f > Float.MAX_VALUE
                    ? Float.MAX_VALUE : 1.0f, true), buttonHeight);
            j1.d_2 secondButtonShape = j1.e_2.b(large);
            v0.n_2 secondBorder = ResourceColorUtils.border(hairline, ColorUtils.outlineVariant());
            u1.o_2 secondColors = u1.p_2.d(0L, ColorUtils.onSurfaceVariant(), composer, 13);
            composer.X(-1633490746);
            // The second handler depends only on context and prompt; onAction plays no part in it.
            boolean secondChanged = composer.i(context) | composer.g(prompt);
            Object secondRemembered = composer.L();
            if (secondChanged || secondRemembered == empty) {
                // The same ContextAction class used by the card, but with variant 0 and the prompt
                // instead of variant 1 and linkText.
                secondRemembered = new ContextAction(prompt, context, 0);
                composer.i0(secondRemembered);
            }
            Function0 secondClick = (Function0) secondRemembered;
            composer.p(false);
            l3.h(secondClick, secondButtonModifier, false, secondButtonShape, secondColors, secondBorder, null, TextStyles.buttonTextStyle, composer, 805306368, 420);
            // Closes the button row, so the card that follows becomes a direct child of the outer
            // column.
            composer.p(true);
            j1.d_2 cardShape = j1.e_2.b(large);
            long cardColor = ColorUtils.surfaceVariant();
            v0.n_2 cardBorder = ResourceColorUtils.border(hairline, ColorUtils.outline());
            // The card is full width and clipped to the 12 shape; it becomes clickable when this
            // modifier is wrapped with the remembered cardClick.
            k2.p_2 cardModifier = ClipModifiers.clip(androidx.compose.foundation.layout.d_2.d(base, 1.0f), j1.e_2.b(large));
            composer.X(-1633490746);
            boolean contextChanged = composer.i(context);
            String linkText = this.linkText;
            boolean cardChanged = contextChanged | composer.g(linkText);
            Object cardRemembered = composer.L();
            if (cardChanged || cardRemembered == empty) {
                cardRemembered = new ContextAction(linkText, context, 1);
                composer.i0(cardRemembered);
            }
            Function0 cardClick = (Function0) cardRemembered;
            composer.p(false);
            q5_2.a(androidx.compose.foundation.a_2.f(cardModifier, false, null, cardClick, 7), cardShape, cardColor, 0L, 0.0f, 0.0f, cardBorder, TextStyles.hintStyle,
                    composer, 12582912, 56);
            // The final close balances the outer column opened at the start of the body.
            composer.p(true);
        }
        // Unit is returned on both branches, because the call exists only for its effect on the
        // composer.
        return Unit.INSTANCE;
    }
}
