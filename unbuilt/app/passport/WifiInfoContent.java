/*
 * Draws a device card in one composable call: a gradient-backed column holding a header row
 * (status pill plus a serial or signal label), a body row (mode badge, name, subtitle and up to
 * three tags) and an action row with a filled and an outlined button. All display inputs are fixed
 * at construction. invoke reads the StageCardItem for mode, online flag, serial, RSSI and name,
 * and picks each colour from the dark or light palette according to ThemeChecks.isDark. Every
 * layout node is opened with startReusableNode and must be closed by a matching composer.end in
 * strict nesting order, so moving a block means moving its end call with it.
 */
package app.passport;

import androidx.compose.foundation.layout.LayoutWeightElement;

import api.ApiPaths;
import app.camera2.ButtonSamples;
import app.camera2.ShortcutComposables;
import app.camera2.ShortcutKind;
import app.core2.CanvasUtils;
import app.core2.PaddingUtils;
import app.core2.TextSizes;
import app.util2.Intrinsics;
import base.Unit;
import bluetooth.DeviceMode;
import border.BorderModifiers;
import border.ResourceColorUtils;
import checks.PreconditionUtils;
import collections.CollectionUtils;
import collections.Lists;
import composable.ComposableLambda;
import composable.ComposableLambdaUtils;
import font.Palette;
import functions.Action;
import functions.ComposeFunction2;
import geometry.BasicShape;
import graphics.BorderUtils;
import graphics.LinearGradient;
import graphics.ShapeUtils;
import layout.Arrangement;
import layout.BoxLayout;
import layout.BoxLayout2;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.PaddingValues;
import layout.RowMeasurePolicy;
import layout.SpacerComposables;
import material.ButtonColors;
import material.ButtonComposables;
import material.ButtonDefaults;
import material.LocalTypography;
import material.TextButtonFactory;
import material.TextStyles;
import node.ComposeNodeFactories;
import node.LayoutNodeCompanion;
import node.LayoutNodeFactory;
import node.LayoutNodeSetter;
import runtime.Composer;
import runtime.ComposerUtils;
import runtime.CompositionKey;
import runtime.CompositionLocalMap;
import shape.ElevationDefaults;
import shape.ElevationUtils;
import strings.StringUtils;
import stroke.BrushHolder;
import text.TextStyle;
import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;
import ui.Alignment;
import ui.Dimens;
import ui.HorizontalAlignment;
import ui.LayoutModifierFactory;
import ui.Modifier;
import ui.VerticalAlignment;

import java.util.List;
import java.util.Locale;

/**
 * Carries the card's inputs; the composer and change flags arrive through invoke, and the same
 * instance can be invoked again on each recomposition.
 */
public final class WifiInfoContent implements ComposeFunction2 {
    /**
     * Accent colour as a packed long; it tints the background gradient and the online status dot,
     * and nothing else in this class.
     */
    public final long color;
    /**
     * Tag strings; only the first three are drawn, and every element must be a String or the cast
     * in the tag loop fails.
     */
    public final List items;

    /**
     * Passed to the filled button, which is emitted first in the action row.
     */
    public final Action primaryButton;

    /**
     * Passed to the outlined button emitted after the filled one.
     */
    public final Action secondaryButton;

    /**
     * Button labels, each captured in a ButtonSamples instance that becomes the button's content
     * lambda.
     */
    public final String primaryLabel;
    public final String secondaryLabel;
    /**
     * Source of mode, online flag, serial, RSSI and name; the field is final, so showing another
     * item needs a new instance.
     */
    public final StageCardItem state;
    /**
     * Drawn under the device name in body style; title, by contrast, is the pill's text and not
     * the device name.
     */
    public final String subtitle;
    public final String title;

    /**
     * Stores the references as given without checks; state is dereferenced on every invoke that is
     * not skipped, so a null state fails there.
     */
    public WifiInfoContent(long color, StageCardItem state, String title, String subtitle, List items, Action primaryButton, Action secondaryButton, String primaryLabel, String secondaryLabel) {
        this.color = color;
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    /**
     * obj is the Composer and obj2 the boxed change flags; returns Unit whether the card was
     * emitted or skipped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        VerticalAlignment alignmentTop = Alignment.top;
        // When the low two bits equal 2 and the composer reports it may skip, the group's previous
        // output is kept and no nodes are touched; any other flag value falls through to a full
        // emission.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The item's fields are read once into locals so every section below works from the
            // same values in this pass.
            final StageCardItem stageCardItem = this.state;
            final DeviceMode mode = stageCardItem.mode;
            final boolean online = stageCardItem.online;
            final long accentColor = this.color;
            BorderUtils[] gradientColors = new BorderUtils[2];
            // The gradient starts at the accent with 0.14 alpha when online and 0.06 when offline
            // and fades to BorderUtils.fadeEnd, so an offline card shows a fainter tint.
            gradientColors[0] = new BorderUtils(BorderUtils.withAlpha(online ? 0.14F : 0.06F, accentColor));
            gradientColors[1] = new BorderUtils(BorderUtils.fadeEnd);
            LinearGradient gradient = new LinearGradient(Lists.of(gradientColors), 0L, 9187343241974906880L);
            Dimens dimens = Dimens.INSTANCE;
            Modifier cardModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.a(dimens, gradient), 16);
            HorizontalAlignment alignmentStart = Alignment.start;

            // Card column
            ColumnMeasurePolicy cardPolicy = BoxLayout2.columnMeasurePolicy(Arrangement.top, alignmentStart, composer, 0);
            // Each node below follows the same sequence: read the key hash and locals, materialize
            // the modifier, start a reusable node, create it on first insertion or reuse it on
            // recomposition, then set measure policy, locals, key hash and modifier. The key hash
            // is written only when inserting or when the remembered value differs from the current
            // one.
            int cardKeyHash = composer.compoundKeyHash;
            CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
            Modifier cardMaterialized = LayoutModifierFactory.materialize(cardModifier, composer);
            LayoutNodeCompanion.INSTANCE.getClass();
            LayoutNodeFactory layoutNodeFactory = ComposeNodeFactories.constructor;
            // Opens the card column; it stays open until the final end call of the method.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            ComposerUtils.set(cardPolicy, setMeasurePolicy, composer);
            LayoutNodeSetter setLocals = ComposeNodeFactories.setLocals;
            ComposerUtils.set(cardLocals, setLocals, composer);
            LayoutNodeSetter setKeyHash = ComposeNodeFactories.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(cardKeyHash))) {
                CanvasUtils.updateKeyHash(cardKeyHash, composer, cardKeyHash, setKeyHash);
            }
            LayoutNodeSetter setModifier = ComposeNodeFactories.setModifier;
            ComposerUtils.set(cardMaterialized, setModifier, composer);

            // Header row: status pill and serial number / signal strength
            Modifier headerModifier = androidx.compose.foundation.layout.d_2.d(dimens, 1.0F);
            VerticalAlignment alignmentCenter = Alignment.centerVertically;
            // Space-between puts the pill at the start of the row and the serial or signal label
            // at the end, both centred vertically.
            RowMeasurePolicy headerPolicy = ColumnLayout.rowMeasurePolicy(Arrangement.spaceBetween, alignmentCenter, composer, 54);
            int headerKeyHash = composer.compoundKeyHash;
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = LayoutModifierFactory.materialize(headerModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(headerPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(headerLocals, setLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(headerKeyHash))) {
                CanvasUtils.updateKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            ComposerUtils.set(headerMaterialized, setModifier, composer);

            // Status pill
            Modifier pillClip = PaddingUtils.clip(dimens, ElevationDefaults.pill());
            long pillBackground = ShapeUtils.color(2349139978L);
            BasicShape defaultShape = ShapeUtils.defaultShape;
            Modifier pillBackgroundModifier = androidx.compose.foundation.a_2.b(pillClip, pillBackground, defaultShape);
            float borderWidth = 1;
            // The pill is clipped and filled, then outlined with a 1-unit border in the overlay
            // colour at 0.1 alpha, using the same pill shape so the border follows the clip.
            Modifier pillModifier = androidx.compose.foundation.layout.a_2.m(BorderModifiers.border(pillBackgroundModifier, borderWidth, BorderUtils.withAlpha(0.1F, BorderUtils.overlay), ElevationDefaults.pill()),
                    10, 5);
            float smallGap = 6;
            // Pill children, the dot and then the title, sit 6 apart and are centred vertically.
            RowMeasurePolicy pillPolicy = ColumnLayout.rowMeasurePolicy(Arrangement.spacedBy(smallGap), alignmentCenter, composer, 54);
            int pillKeyHash = composer.compoundKeyHash;
            CompositionLocalMap pillLocals = composer.getCurrentCompositionLocalMap();
            Modifier pillMaterialized = LayoutModifierFactory.materialize(pillModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(pillPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(pillLocals, setLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(pillKeyHash))) {
                CanvasUtils.updateKeyHash(pillKeyHash, composer, pillKeyHash, setKeyHash);
            }
            ComposerUtils.set(pillMaterialized, setModifier, composer);
            float compactSize = 7;
            // Status dot: a 7-unit round box filled with the accent when online, otherwise with
            // the theme's muted colour.
            BoxLayout.box(androidx.compose.foundation.a_2.b(PaddingUtils.clip(androidx.compose.foundation.layout.d_2.k(dimens, compactSize), ElevationDefaults.round),
                    online ? accentColor : ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted, defaultShape), composer, 0);
            CompositionKey typographyKey = LocalTypography.key;
            TextStyle pillStyle = ((TextStyles) composer.consume(typographyKey)).caption;
            long pillTextColor = ThemeChecks.isDark() ? DarkColors.textPrimary : LightColors.textPrimary;
            // The pill's text is this.title in caption style, not the device name.
            TextButtonFactory.text(this.title, null, pillTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, pillStyle, composer, 0, 0, 65530);
            // Closes the pill row; the header row stays open for the label that follows.
            composer.end(true);

            // Shows the last four serial characters, or the signal strength when no serial is known
            String sn = stageCardItem.sn;
            String label;
            // The serial takes priority. Example: sn "a1b2c3d4" gives takeLast "c3d4", upper-cased
            // to "C3D4", so the label reads "SN ···· C3D4"; Locale.ROOT keeps the case mapping
            // independent of the device language.
            if (sn != null) {
                String snSuffix = StringUtils.takeLast(4, sn).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(snSuffix, "toUpperCase(...)");
                label = "SN \u00b7\u00b7\u00b7\u00b7 ".concat(snSuffix);
            } else {
                // RSSI is used only when sn is null; its integer value is joined with the " dBm"
                // unit.
                Number rssiValue = stageCardItem.rssi;
                if (rssiValue != null) {
                    label = ApiPaths.concat(rssiValue.intValue(), " dBm");
                } else {
                    // With neither value known the text call below still runs, so the header row
                    // always has a second child.
                    label = "";
                }
            }
            TextStyle labelStyle = ((TextStyles) composer.consume(typographyKey)).caption;
            // The label is drawn in the muted colour with Palette.detail, in caption style.
            TextButtonFactory.text(label, null, ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted, 0L, null, Palette.detail, 0L, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 0, 0, 65466);
            // Closes the header row.
            composer.end(true);

            float headerGap = 12;
            // 12-unit vertical gap between header and body; headerGap is also passed to the
            // primary button's padding call.
            SpacerComposables.spacer(androidx.compose.foundation.layout.d_2.f(dimens, headerGap), composer);

            // Body row: badge and device details
            float bodyGap = 14;
            // Badge and info column sit 14 apart; bodyGap is reused for the gap before the action
            // row and for the secondary button's padding call.
            RowMeasurePolicy bodyPolicy = ColumnLayout.rowMeasurePolicy(Arrangement.spacedBy(bodyGap), alignmentCenter, composer, 54);
            int bodyKeyHash = composer.compoundKeyHash;
            CompositionLocalMap bodyLocals = composer.getCurrentCompositionLocalMap();
            // The body row materializes dimens with nothing chained onto it.
            Modifier bodyMaterialized = LayoutModifierFactory.materialize(dimens, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(bodyPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(bodyLocals, setLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(bodyKeyHash))) {
                CanvasUtils.updateKeyHash(bodyKeyHash, composer, bodyKeyHash, setKeyHash);
            }
            ComposerUtils.set(bodyMaterialized, setModifier, composer);
            DeviceMode installer = DeviceMode.INSTALLER;
            // Installer mode is checked first, so an installer device always gets INSTALLER_QR
            // even if it is also a Trae or motion device; after that, Trae beats motion, and
            // anything else gets BADGE_STANDARD.
            ShortcutKind shortcutKind = mode == installer ? ShortcutKind.INSTALLER_QR
                    : stageCardItem.isTraeDevice() ? ShortcutKind.BADGE_TRAE : stageCardItem.isMotionDevice() ? ShortcutKind.MOTION_PLAY : ShortcutKind.BADGE_STANDARD;
            // The badge gets the inverse of online, so that flag is true exactly when the device
            // is offline.
            ShortcutComposables.shortcutBadge(shortcutKind, !online, null, composer, 0);
            double weight = 1.0F;
            // weight is the constant 1.0, so this check passes; it matches the rule of a weight
            // modifier, which rejects zero or negative weights.
            if (!(weight > 0.0)) {
                PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true gives the info column all the row width left after the
            // badge, so the name, subtitle and tags are bounded by that remaining space.
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            // Name, subtitle and the tags row are stacked 6 apart, aligned to the start.
            ColumnMeasurePolicy infoPolicy = BoxLayout2.columnMeasurePolicy(Arrangement.spacedBy(smallGap), alignmentStart, composer, 6);
            int infoKeyHash = composer.compoundKeyHash;
            CompositionLocalMap infoLocals = composer.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = LayoutModifierFactory.materialize(element, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(infoPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(infoLocals, setLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(infoKeyHash))) {
                CanvasUtils.updateKeyHash(infoKeyHash, composer, infoKeyHash, setKeyHash);
            }
            ComposerUtils.set(infoMaterialized, setModifier, composer);
            // The device name comes from the item, drawn in the title style resized to 18 sp.
            TextButtonFactory.text(stageCardItem.name, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                    TextStyle.copyWith(((TextStyles) composer.consume(typographyKey)).title, 0L, TextSizes.sp(18), null, null, 0L, 0L, null, 16777213), composer, 0, 3120,
                    55294);
            TextStyle subtitleStyle = ((TextStyles) composer.consume(typographyKey)).body;
            long subtitleColor = ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
            // The subtitle uses body style and the theme's secondary text colour.
            TextButtonFactory.text(this.subtitle, null, subtitleColor, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, null, subtitleStyle, composer, 0, 3120, 55290);

            // Tags row, at most three entries
            RowMeasurePolicy tagsPolicy = ColumnLayout.rowMeasurePolicy(Arrangement.spacedBy(smallGap), alignmentTop, composer, 6);
            int tagsKeyHash = composer.compoundKeyHash;
            CompositionLocalMap tagsLocals = composer.getCurrentCompositionLocalMap();
            Modifier tagsMaterialized = LayoutModifierFactory.materialize(dimens, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(tagsPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(tagsLocals, setLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(tagsKeyHash))) {
                CanvasUtils.updateKeyHash(tagsKeyHash, composer, tagsKeyHash, setKeyHash);
            }
            ComposerUtils.set(tagsMaterialized, setModifier, composer);
            // The loop emits a varying number of children, so it sits in its own replace group
            // with a fixed key; that group is closed by end(false) because it is not a layout
            // node.
            composer.startReplaceGroup(-1260443707);
            // take caps the list at three: with five items only the first three appear, and with
            // none the row stays empty. The cast assumes every element is a String.
            for (String tag : (List<String>) CollectionUtils.take(this.items, 3)) {
                // Style and colours are recomputed for each tag inside the loop; each tag is a
                // caption resized to 10 sp.
                TextStyle tagStyle = TextStyle.copyWith(((TextStyles) composer.consume(LocalTypography.key)).caption, 0L, TextSizes.sp(10), null, null, 0L, 0L, null, 16777213);
                long tagColor = ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
                Modifier tagClip = PaddingUtils.clip(dimens, ElevationDefaults.rounded(compactSize));
                long overlay = BorderUtils.overlay;
                // Each chip is clipped to a rounded shape of radius 7, filled with overlay at 0.06
                // alpha, and outlined 0.8 wide with overlay at 0.08 alpha using the same rounded
                // shape.
                TextButtonFactory.text(tag,
                        androidx.compose.foundation.layout.a_2.m(BorderModifiers.border(androidx.compose.foundation.a_2.b(tagClip,
                        BorderUtils.withAlpha(0.06F, overlay), defaultShape), (float) 0.8, BorderUtils.withAlpha(0.08F, overlay), ElevationDefaults.rounded(compactSize)), compactSize, 4), tagColor, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, tagStyle, composer, 0, 0, 65528);
            }
            // The order is fixed: the replace group closes first, then the tags row, the info
            // column and the body row, the reverse of the order they were opened.
            composer.end(false);
            composer.end(true);
            composer.end(true);
            composer.end(true);

            // 14-unit gap before the action row.
            SpacerComposables.spacer(androidx.compose.foundation.layout.d_2.f(dimens, bodyGap), composer);

            // Actions row: primary and outlined buttons
            Modifier actionsModifier = androidx.compose.foundation.layout.d_2.d(dimens, 1.0F);
            // Buttons sit 9 apart and are top-aligned; while this row is built, only it and the
            // card column are open.
            RowMeasurePolicy actionsPolicy = ColumnLayout.rowMeasurePolicy(Arrangement.spacedBy(9), alignmentTop, composer, 6);
            int actionsKeyHash = composer.compoundKeyHash;
            CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
            Modifier actionsMaterialized = LayoutModifierFactory.materialize(actionsModifier, composer);
            // Same node emission sequence as above, with the setters read directly from
            // ComposeNodeFactories.
            LayoutNodeCompanion.INSTANCE.getClass();
            LayoutNodeFactory actionsNodeFactory = ComposeNodeFactories.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(actionsNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(actionsPolicy, ComposeNodeFactories.setMeasurePolicy, composer);
            ComposerUtils.set(actionsLocals, ComposeNodeFactories.setLocals, composer);
            LayoutNodeSetter actionsSetKeyHash = ComposeNodeFactories.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(actionsKeyHash))) {
                CanvasUtils.updateKeyHash(actionsKeyHash, composer, actionsKeyHash, actionsSetKeyHash);
            }
            ComposerUtils.set(actionsMaterialized, ComposeNodeFactories.setModifier, composer);
            // The filled button uses the installer accent only for an online installer device; an
            // offline installer, or any other mode, gets the theme's primary colour.
            long primaryContainer = online && mode == installer ? ThemeChecks.isDark() ? DarkColors.installerAccent : LightColors.installerAccent
                    : ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
            if (!(weight > 0.0)) {
                PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // The primary button takes weight 1 and height 42, so it fills the width left beside
            // the outlined button.
            LayoutWeightElement element1 = new LayoutWeightElement(1.0F, true);
            float buttonHeight = 42;
            Modifier primaryModifier = androidx.compose.foundation.layout.d_2.f(element1, buttonHeight);
            float buttonRadius = 13;
            ElevationUtils primaryShape = ElevationDefaults.rounded(buttonRadius);
            PaddingValues defaultPadding = ButtonDefaults.contentPadding;
            // Container colour comes from the choice above, with the theme's on-primary colour for
            // the content.
            ButtonColors primaryColors = ButtonDefaults.buttonColors(primaryContainer, ThemeChecks.isDark() ? DarkColors.onPrimary : LightColors.onPrimary, 0L, 0L, composer, 12);
            PaddingValues primaryPadding = androidx.compose.foundation.layout.a_2.a(2, headerGap);
            // The label is captured in a ButtonSamples instance and handed to rememberLambda with
            // a fixed key; the result becomes the button's content.
            ComposableLambda primaryContent = ComposableLambdaUtils.rememberLambda(-1063627057, new ButtonSamples(this.primaryLabel, 3), composer);
            // primaryButton is the action passed to the button, which has a rounded shape of
            // radius 13.
            ButtonComposables.button(this.primaryButton, primaryModifier, false, primaryShape, primaryColors, null, null, primaryPadding, primaryContent, composer, 817889280, 356);
            // The outlined button has a fixed height of 42 but no weight, so its width comes from
            // its content and padding call.
            Modifier secondaryModifier = androidx.compose.foundation.layout.d_2.f(dimens, buttonHeight);
            ElevationUtils secondaryShape = ElevationDefaults.rounded(buttonRadius);
            // 1-unit border in the theme outline colour; the container is overlay at 0.04 alpha
            // and the text uses the theme's primary text colour.
            BrushHolder secondaryBorder = ResourceColorUtils.stroke(borderWidth, ThemeChecks.isDark() ? DarkColors.outline : LightColors.outline);
            long secondaryTextColor = ThemeChecks.isDark() ? DarkColors.textPrimary : LightColors.textPrimary;
            ButtonColors secondaryColors = ButtonDefaults.outlinedButtonColors(BorderUtils.withAlpha(0.04F, BorderUtils.overlay), secondaryTextColor, composer, 12);
            PaddingValues secondaryPadding = androidx.compose.foundation.layout.a_2.a(2, bodyGap);
            ComposableLambda secondaryContent = ComposableLambdaUtils.rememberLambda(-2108761843, new ButtonSamples(this.secondaryLabel, 4), composer);
            ButtonComposables.outlinedButton(this.secondaryButton, secondaryModifier, false, secondaryShape, secondaryColors, secondaryBorder, secondaryPadding, secondaryContent, composer, 817889328, 292);
            // Closes the action row and then the card column opened first; these must be the last
            // end calls, or the composer's group stack is left unbalanced.
            composer.end(true);
            composer.end(true);
        }
        // Both the skip path and the full emission path return Unit.
        return Unit.INSTANCE;
    }
}
