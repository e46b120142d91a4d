/*
 * Draws one of three passport card bodies as a three-argument compose function: a centered status
 * header above caller-supplied content, two tappable settings rows, or a USB-C cable status row.
 * Each constructor sets variant and fills the shared slots first, second, third and flag with that
 * card's own inputs, and invoke casts them back according to variant. Every branch builds its
 * layout by hand. It opens a reusable layout node, creates or reuses it, applies measure policy,
 * locals, key hash and modifier, emits the children, then closes the node with endGroup(true), so
 * opens and closes must stay paired and in order.
 */
package app.passport;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.KeyboardIcons;
import app.core2.LocalizedStrings;
import app.core2.PaddingUtils;
import app.util2.Checks;
import app.values.VectorPathBuilder;

import appearance.ColorUtils;
import appearance.MusicNoteIcons;
import appearance.SpeakerIcons;
import appearance.UsbIcons;

import collections.CollectionUtils;

import core.UnitValue;

import firmware.UsbCandidate;
import firmware.UsbState;

import font.FontWeightUtils;

import functions.Action;
import functions.ComposeFunction2;
import functions.ComposeFunction3;

import graphics.BorderUtils;
import graphics.RectangleShapes;
import graphics.SolidFill;

import java.util.List;

import layout.ArrangementVertical;
import layout.Arrangements;
import layout.BoxLayout;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.ColumnSpacing;
import layout.PassportCardScope;
import layout.RowLayout;
import layout.RowMeasurePolicy;

import material.ButtonComposables;
import material.ButtonRow;
import material.LocalTypography;
import material.ProgressIndicators;
import material.TextButtonFactory;
import material.TextStyles;

import measure.NodeMeasurePolicy;

import nodes.ComposeNodeFactories;
import nodes.LayoutNodeCompanion;
import nodes.LayoutNodeSetter;
import nodes.NodeConstructor;

import preconditions.PreconditionUtils;

import runtime.ComposerUtils;
import runtime.LocalKey;
import runtime.LocalValueMap;
import runtime.UiComposer;

import shapes.CornerShapes;

import strings.StringConcat;

import textstyle.TextAppearance;

import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

import ui.Alignments;
import ui.Dimens;
import ui.HorizontalAlignment;
import ui.LayoutModifierFactory;
import ui.UiModifier;
import ui.VerticalAlignment;

import vector.ImageVectorBuilder;
import vector.VectorConstants;
import vector.VectorImage;

/**
 * Body content of the passport cards; {@code variant} selects which card is drawn:
 * 0 = status header with custom content, 1 = sound and device settings, 2 = USB-C cable status.
 */
public final class PassportScreenContent implements ComposeFunction3 {
    /**
     * Picks the branch in invoke: 0 from the header constructor, 1 from the settings constructor,
     * 2 from the USB constructor. Any value other than 0 or 1 falls to the default USB branch.
     */
    public final int variant;
    /**
     * First slot: the title String for variant 0, the boot-music Action for 1, the BadgeTone for
     * 2. invoke casts it to the type that matches variant.
     */
    public final Object first;
    /**
     * Second slot: the subtitle String for 0, the settings-row Action for 1, the UsbState for 2.
     */
    public final Object second;
    /**
     * Shared boolean. For variants 0 and 1 it is busy: it picks the spinner and makes enabled
     * false for both rows. For 2 it is unrecognized: it picks the Unknown badge and the
     * not-AI-Passport message when OTG is supported and the candidate is null.
     */
    public final boolean flag;
    /**
     * Third slot: the ComposeFunction2 body for 0, PassportSettings for 1, and a UsbCandidate for
     * 2. The candidate may be null, and a null value falls through to the unrecognized or idle
     * texts.
     */
    public final Object third;

    /**
     * Header card: title and subtitle are drawn under a circular icon, and busy chooses the
     * spinner over the exclamation mark. content is invoked inside a separate column placed after
     * the header.
     */
    public PassportScreenContent(String title, String subtitle, boolean busy, ComposeFunction2 content) {
        variant = 0;
        first = title;
        second = subtitle;
        flag = busy;
        third = content;
    }

    /**
     * Composes the body chosen by variant and always returns UnitValue.INSTANCE. scopeArg must be
     * a PassportCardScope, composerArg a UiComposer and changedArg a Number; every branch casts
     * them the same way before doing anything else.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        Dimens modifier = Dimens.DEFAULT;
        boolean flag = this.flag;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Each case repeats the same casts and skip check, so a change to the skip rule has to be
        // made in all three.
        switch (variant) {
            case 0:
                {
                    PassportCardScope scope = (PassportCardScope) scopeArg;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // scope is only checked here and is not otherwise used by any branch.
                    Checks.checkNotNullParameter(scope, "$this$PassportCard");
                    // The body is skipped only when changed has bit 0x10 set and bit 0x01 clear
                    // and the composer is skipping. For example, changed = 16 with a skipping
                    // composer jumps to the group end, while changed = 17 or 0 always recomposes.
                    if ((changed & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Header column modifier: the base modifier is passed through d_2.d with
                        // 1.0 and then through a_2.n. The column holds the icon box, title and
                        // subtitle, centered horizontally.
                        UiModifier headerModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.d(modifier,
                                1.0F), 0.0F, 8, 1);
                        HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
                        float gap = 10;
                        // The same gap of 10 spaces both the header column and the content column
                        // below it.
                        ColumnSpacing spacing = Arrangements.spacedBy(gap);
                        String title = (String) first;
                        String subtitle = (String) second;
                        ColumnMeasurePolicy headerPolicy = ColumnLayout.measurePolicy(spacing, centerHorizontally, composer, 54);
                        // Key hash, local map and materialized modifier are read here and written
                        // into the node right after it is opened.
                        int currentCompositeKeyHash = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap = composer.currentLocalMap();
                        // The modifier is materialized against this composer, and the result, not
                        // headerModifier itself, is what gets set on the node.
                        UiModifier materializeModifier = LayoutModifierFactory.materialize(headerModifier, composer);
                        LayoutNodeCompanion.INSTANCE.getClass();
                        NodeConstructor constructor = ComposeNodeFactories.CONSTRUCTOR;
                        composer.startReusableNode();
                        // On first composition a new node is built from CONSTRUCTOR. On
                        // recomposition the node already at this position is reused, and the
                        // setters below update it in place.
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
                        ComposerUtils.set(headerPolicy, setMeasurePolicy, composer);
                        LayoutNodeSetter setLocalMap = ComposeNodeFactories.SET_LOCAL_MAP;
                        ComposerUtils.set(currentLocalMap, setLocalMap, composer);
                        LayoutNodeSetter setHash = ComposeNodeFactories.SET_HASH;
                        // The hash is pushed only for a newly inserted node or when it differs
                        // from the remembered value, so an unchanged position does not trigger an
                        // update.
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash, composer, currentCompositeKeyHash, setHash);
                        }
                        LayoutNodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
                        ComposerUtils.set(materializeModifier, setModifier, composer);
                        // Icon badge: the base modifier goes through d_2.k with 64, is clipped to
                        // a circle, and is then passed to a_2.b with the theme's icon background
                        // and a rectangle shape.
                        UiModifier iconModifier = androidx.compose.foundation.a_2.b(PaddingUtils.clip(androidx.compose.foundation.layout.d_2.k(modifier,
                                64), CornerShapes.CIRCLE), ThemeChecks.isDark() ? DarkColors.iconBackground : LightColors.iconBackground,
                                RectangleShapes.RECTANGLE);
                        // The box policy centers its single child, which is either the spinner or
                        // the mark.
                        NodeMeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.CENTER, false);
                        int currentCompositeKeyHash2 = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap2 = composer.currentLocalMap();
                        UiModifier materializeModifier2 = LayoutModifierFactory.materialize(iconModifier, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.set(boxPolicy, setMeasurePolicy, composer);
                        ComposerUtils.set(currentLocalMap2, setLocalMap, composer);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash2)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setHash);
                        }
                        ComposerUtils.set(materializeModifier2, setModifier, composer);
                        // Spinner while busy, otherwise an exclamation mark
                        if (flag) {
                            // Each branch runs in its own replace group with a distinct key, so
                            // toggling busy swaps the group instead of reusing the other branch's
                            // slots. endGroup(false) closes only this group, while endGroup(true)
                            // elsewhere closes a node.
                            composer.startReplaceGroup(-2101159597);
                            // The spinner takes the theme accent color, so it matches the mark
                            // drawn in the other branch.
                            ProgressIndicators.circular(androidx.compose.foundation.layout.d_2.k(modifier, 26),
                                    ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent,
                                    2, 0L, 0, composer, 390, 24);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-2101155990);
                            // The mark is drawn in the accent color using the display style from
                            // the typography read through LocalTypography.key.
                            TextButtonFactory.text("!", null, ThemeChecks.isDark() ? DarkColors.accent : LightColors.accent, 0L, null,
                                    null, 0L, null, 0L, 0, false, 0, 0, null,
                                    ((TextStyles) composer.consume(LocalTypography.key)).display, composer, 6, 0, 65530);
                            composer.endGroup(false);
                        }
                        // Closes the icon box, so the title and subtitle that follow become
                        // children of the header column again.
                        composer.endGroup(true);
                        LocalKey typography = LocalTypography.key;
                        TextButtonFactory.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((TextStyles) composer.consume(typography)).title, composer, 0, 0, 65534);
                        // The subtitle uses the body style and the theme's secondary text color,
                        // while the title above keeps the default color in the title style.
                        TextButtonFactory.text(subtitle, null, ThemeChecks.isDark() ? DarkColors.secondaryText : LightColors.secondaryText,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((TextStyles) composer.consume(typography)).body, composer, 0, 0, 65530);
                        // Closes the header column; the content column opened next is its sibling,
                        // not its child.
                        composer.endGroup(true);
                        ColumnSpacing spacing2 = Arrangements.spacedBy(gap);
                        ComposeFunction2 content = (ComposeFunction2) third;
                        // The content column aligns children to the start with the same gap of 10.
                        // Unlike the header, it uses the plain base modifier.
                        ColumnMeasurePolicy contentPolicy = ColumnLayout.measurePolicy(spacing2, Alignments.START, composer, 6);
                        int currentCompositeKeyHash3 = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap3 = composer.currentLocalMap();
                        UiModifier materializeModifier3 = LayoutModifierFactory.materialize(modifier, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.set(contentPolicy, setMeasurePolicy, composer);
                        ComposerUtils.set(currentLocalMap3, setLocalMap, composer);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash3)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setHash);
                        }
                        ComposerUtils.set(materializeModifier3, setModifier, composer);
                        // The caller's content is composed as the only child of this column, with
                        // changed set to 0.
                        content.invoke(composer, 0);
                        composer.endGroup(true);
                    }
                    return unit;
                }
            case 1:
                {
                    PassportCardScope scope = (PassportCardScope) scopeArg;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Checks.checkNotNullParameter(scope, "$this$PassportCard");
                    if ((changed & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Section heading drawn above both rows in the heading style. localize
                        // receives the Chinese and English text together.
                        String sectionTitle = LocalizedStrings.localize("音效与设备设置", "Sound & Settings");
                        LocalKey typography = LocalTypography.key;
                        TextButtonFactory.text(sectionTitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((TextStyles) composer.consume(typography)).heading, composer, 0, 0, 65534);
                        // Both rows pass the base modifier through d_2.d with 1.0 before clipping.
                        UiModifier fillWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0F);
                        // 12 is both the corner radius of each row's clip shape and the spacing
                        // inside each row.
                        float gap = 12;
                        UiModifier clipped = PaddingUtils.clip(fillWidth, CornerShapes.rounded(gap));
                        // enabled is the negation of busy. It goes into a_2.f together with first
                        // for this row and with second for the next row.
                        boolean enabled = !flag;
                        UiModifier clickable = androidx.compose.foundation.a_2.f(clipped, enabled, null, (Action) first, 6);
                        float paddingVertical = 6;
                        // paddingVertical 6 is handed to a_2.n for this row and again for the
                        // settings row.
                        UiModifier rowModifier = androidx.compose.foundation.layout.a_2.n(clickable, 0.0F, paddingVertical, 1);
                        VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                        // The row policy spaces the icon, text column and arrow by 12 and centers
                        // them vertically.
                        RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(gap), centerVertically, composer, 54);
                        int currentCompositeKeyHash = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap = composer.currentLocalMap();
                        UiModifier materializeModifier = LayoutModifierFactory.materialize(rowModifier, composer);
                        LayoutNodeCompanion.INSTANCE.getClass();
                        NodeConstructor constructor = ComposeNodeFactories.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
                        ComposerUtils.set(rowPolicy, setMeasurePolicy, composer);
                        LayoutNodeSetter setLocalMap = ComposeNodeFactories.SET_LOCAL_MAP;
                        ComposerUtils.set(currentLocalMap, setLocalMap, composer);
                        LayoutNodeSetter setHash = ComposeNodeFactories.SET_HASH;
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash, composer, currentCompositeKeyHash, setHash);
                        }
                        LayoutNodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
                        ComposerUtils.set(materializeModifier, setModifier, composer);
                        // Lazily built and cached music note icon
                        VectorImage musicNote = MusicNoteIcons.musicNote;
                        // The icon is held in a static field on MusicNoteIcons. It is built on the
                        // first read that finds null, and every later composition reuses that same
                        // VectorImage.
                        if (musicNote == null) {
                            // The builder defines a 24 by 24 viewport named Outlined.MusicNote,
                            // and every path coordinate below lies in that space.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.MusicNote", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultFill = VectorConstants.DEFAULT_FILL;
                            SolidFill solidFill = new SolidFill(BorderUtils.FILL_COLOR);
                            VectorPathBuilder pathBuilder = new VectorPathBuilder(1);
                            // The first subpath outlines the note. The stem runs from (12,3) down
                            // to (12.01,13.55), curves around the head through (6,17), (10.01,21)
                            // and (14,17), rises to (14,7), and goes right 4 to (18,7). It then
                            // goes up to (18,3) and back 6 to close at (12,3).
                            pathBuilder.moveTo(12.0F, 3.0F);
                            pathBuilder.lineToRelative(0.01F, 10.55F);
                            pathBuilder.curveToRelative(-0.59F, -0.34F, -1.27F, -0.55F, -2.0F, -0.55F);
                            pathBuilder.curveTo(7.79F, 13.0F, 6.0F, 14.79F, 6.0F, 17.0F);
                            pathBuilder.reflectiveCurveToRelative(1.79F, 4.0F, 4.01F, 4.0F);
                            pathBuilder.reflectiveCurveTo(14.0F, 19.21F, 14.0F, 17.0F);
                            pathBuilder.lineTo(14.0F, 7.0F);
                            pathBuilder.horizontalLineToRelative(4.0F);
                            pathBuilder.lineTo(18.0F, 3.0F);
                            pathBuilder.horizontalLineToRelative(-6.0F);
                            pathBuilder.close();
                            // The second subpath traces a circle of radius 2 around (10.01,17),
                            // starting from its bottom point at (10.01,19).
                            pathBuilder.moveTo(10.01F, 19.0F);
                            pathBuilder.curveToRelative(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
                            pathBuilder.reflectiveCurveToRelative(0.9F, -2.0F, 2.0F, -2.0F);
                            pathBuilder.reflectiveCurveToRelative(2.0F, 0.9F, 2.0F, 2.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.9F, 2.0F, -2.0F, 2.0F);
                            pathBuilder.close();
                            // Both subpaths are added as a single path with the solid fill.
                            ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, solidFill, 1.0F, null, 1.0F, 0, 2, 1.0F);
                            musicNote = builder.build();
                            MusicNoteIcons.musicNote = musicNote;
                        }
                        // A purple status icon of size 36 leads the boot-music row.
                        SignalComponentsKt.StatusIcon(musicNote, BadgeTone.PURPLE, 36, composer, 432);
                        // The weight is the literal 1.0, so this require never runs and the clamp
                        // to Float.MAX_VALUE below always yields 1.0.
                        if (!(1.0F > 0.0)) {
                            PreconditionUtils.require("invalid weight; must be greater than zero");
                        }
                        // Weight 1 with fill true lets the text column take the width the row has
                        // left after the icon and the arrow.
                        LayoutWeightElement weight = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE
                                : 1.0F, true);
                        ArrangementVertical top = Arrangements.TOP;
                        HorizontalAlignment start = Alignments.START;
                        // The text column stacks the title and hint from the top with no spacing,
                        // aligned to the start.
                        ColumnMeasurePolicy textPolicy = ColumnLayout.measurePolicy(top, start, composer, 0);
                        int currentCompositeKeyHash2 = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap2 = composer.currentLocalMap();
                        // The weight element is the text column's whole modifier and is
                        // materialized like any other.
                        UiModifier materializeModifier2 = LayoutModifierFactory.materialize(weight, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.set(textPolicy, setMeasurePolicy, composer);
                        ComposerUtils.set(currentLocalMap2, setLocalMap, composer);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash2)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setHash);
                        }
                        ComposerUtils.set(materializeModifier2, setModifier, composer);
                        String bootMusic = LocalizedStrings.localize("开机音乐 (RTTTL)", "Boot Music (RTTTL)");
                        TextAppearance body = ((TextStyles) composer.consume(typography)).body;
                        FontWeightUtils strong = FontWeightUtils.STRONG;
                        // The row title uses the body style with the strong font weight.
                        TextButtonFactory.text(bootMusic, null, 0L, 0L, strong, null, 0L, null, 0L, 0, false, 0, 0, null, body, composer,
                                196608, 0, 65502);
                        String bootMusicHint = LocalizedStrings.localize("编辑并单独发送到设备",
                                "Edit and send separately");
                        TextAppearance caption = ((TextStyles) composer.consume(typography)).caption;
                        // The hint uses the caption style in the subtle color.
                        TextButtonFactory.text(bootMusicHint, null, ColorUtils.subtleColor(), 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, caption, composer, 0, 0, 65530);
                        // Closes the text column, so the trailing arrow that follows is a child of
                        // the row.
                        composer.endGroup(true);
                        ButtonRow.show(KeyboardIcons.getKeyboardArrowRight(), null, null, ColorUtils.subtleColor(), composer, 48, 4);
                        // Closes the boot-music row before the divider, so the divider sits
                        // between the two rows.
                        composer.endGroup(true);
                        ButtonComposables.divider(null, 0.0F, ColorUtils.dividerColor(), composer, 0, 3);
                        // The second row repeats the first row's modifier chain, with the same
                        // clip, enabled flag and value 6, but passes second as the action.
                        UiModifier rowModifier2 = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.f(PaddingUtils.clip(androidx.compose.foundation.layout.d_2.d(modifier,
                                1.0F), CornerShapes.rounded(gap)), enabled, null, (Action) second, 6), 0.0F, paddingVertical, 1);
                        ColumnSpacing spacing2 = Arrangements.spacedBy(gap);
                        // third must be a PassportSettings in this variant, and its values feed
                        // only the summary line.
                        PassportSettings settings = (PassportSettings) third;
                        RowMeasurePolicy rowPolicy2 = RowLayout.measurePolicy(spacing2, centerVertically, composer, 54);
                        int currentCompositeKeyHash3 = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap3 = composer.currentLocalMap();
                        UiModifier materializeModifier3 = LayoutModifierFactory.materialize(rowModifier2, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.set(rowPolicy2, setMeasurePolicy, composer);
                        ComposerUtils.set(currentLocalMap3, setLocalMap, composer);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash3)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setHash);
                        }
                        ComposerUtils.set(materializeModifier3, setModifier, composer);
                        // A cyan speaker icon, also of size 36, leads the settings row.
                        SignalComponentsKt.StatusIcon(SpeakerIcons.speaker(), BadgeTone.CYAN, 36, composer, 432);
                        // This is the same always-passing weight check and clamped weight of 1.0
                        // as in the first row.
                        if (!(1.0F > 0.0)) {
                            PreconditionUtils.require("invalid weight; must be greater than zero");
                        }
                        LayoutWeightElement weight2 = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE
                                : 1.0F, true);
                        ColumnMeasurePolicy textPolicy2 = ColumnLayout.measurePolicy(top, start, composer, 0);
                        int currentCompositeKeyHash4 = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap4 = composer.currentLocalMap();
                        UiModifier materializeModifier4 = LayoutModifierFactory.materialize(weight2, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.set(textPolicy2, setMeasurePolicy, composer);
                        ComposerUtils.set(currentLocalMap4, setLocalMap, composer);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash4)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash4, composer, currentCompositeKeyHash4, setHash);
                        }
                        ComposerUtils.set(materializeModifier4, setModifier, composer);
                        // The settings title uses the same strong body style as the boot-music
                        // title.
                        TextButtonFactory.text(LocalizedStrings.localize("息屏与音量设置", "Screen-off & Volume"), null, 0L,
                                0L, strong, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(typography)).body, composer, 196608, 0,
                                65502);
                        // Both language strings are built eagerly from the same two getters. For
                        // example, auto-off 5 and volume 80 give "Auto-off 5 min · Vol 80%" in
                        // English.
                        String settingsSummary = LocalizedStrings.localize(StringConcat.concat("自动息屏 ", settings.getAutoOffMinutes(),
                                " 分钟 · 音量 ", settings.getVolume(), "%"),
                                StringConcat.concat("Auto-off ", settings.getAutoOffMinutes(), " min · Vol ", settings.getVolume(), "%"));
                        TextAppearance caption2 = ((TextStyles) composer.consume(typography)).caption;
                        TextButtonFactory.text(settingsSummary, null, ColorUtils.subtleColor(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, caption2, composer, 0, 0,
                                65530);
                        // Closes the settings text column, so the arrow below is a child of the
                        // row.
                        composer.endGroup(true);
                        ButtonRow.show(KeyboardIcons.getKeyboardArrowRight(), null, null, ColorUtils.subtleColor(), composer, 48, 4);
                        // Closes the settings row, which is the last node of this card.
                        composer.endGroup(true);
                    }
                    return unit;
                }
            default:
                {
                    // USB card: first, second and third are cast to BadgeTone, UsbState and
                    // UsbCandidate. usbState must be non-null because its fields are read
                    // directly, while candidate may be null.
                    PassportCardScope scope = (PassportCardScope) scopeArg;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Checks.checkNotNullParameter(scope, "$this$PassportCard");
                    if ((changed & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                        // 12 spaces the outer row: icon, text column and InfoTip.
                        ColumnSpacing spacing = Arrangements.spacedBy(12);
                        BadgeTone tone = (BadgeTone) first;
                        UsbState usbState = (UsbState) second;
                        UsbCandidate candidate = (UsbCandidate) third;
                        RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(spacing, centerVertically, composer, 54);
                        int currentCompositeKeyHash = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap = composer.currentLocalMap();
                        // The outer row takes the plain base modifier.
                        UiModifier materializeModifier = LayoutModifierFactory.materialize(modifier, composer);
                        LayoutNodeCompanion.INSTANCE.getClass();
                        NodeConstructor constructor = ComposeNodeFactories.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
                        ComposerUtils.set(rowPolicy, setMeasurePolicy, composer);
                        LayoutNodeSetter setLocalMap = ComposeNodeFactories.SET_LOCAL_MAP;
                        ComposerUtils.set(currentLocalMap, setLocalMap, composer);
                        LayoutNodeSetter setHash = ComposeNodeFactories.SET_HASH;
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash, composer, currentCompositeKeyHash, setHash);
                        }
                        LayoutNodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
                        ComposerUtils.set(materializeModifier, setModifier, composer);
                        // A USB icon of size 38 in the caller's tone; the same tone colors the
                        // status badge.
                        SignalComponentsKt.StatusIcon(UsbIcons.usb(), tone, 38, composer, 384);
                        // This check always passes. Unlike the settings card, the weight 1.0 here
                        // is passed without the clamp.
                        if (!(1.0F > 0.0)) {
                            PreconditionUtils.require("invalid weight; must be greater than zero");
                        }
                        LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                        // The text column holds the title row and then the description, 2 apart.
                        ColumnMeasurePolicy textPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(2), Alignments.START, composer, 6);
                        int currentCompositeKeyHash2 = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap2 = composer.currentLocalMap();
                        UiModifier materializeModifier2 = LayoutModifierFactory.materialize(weight, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.set(textPolicy, setMeasurePolicy, composer);
                        ComposerUtils.set(currentLocalMap2, setLocalMap, composer);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash2)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setHash);
                        }
                        ComposerUtils.set(materializeModifier2, setModifier, composer);
                        // The title row places the title and the status badge side by side, 8
                        // apart.
                        RowMeasurePolicy titleRowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(8), centerVertically, composer, 54);
                        int currentCompositeKeyHash3 = composer.compoundKeyHash;
                        LocalValueMap currentLocalMap3 = composer.currentLocalMap();
                        UiModifier materializeModifier3 = LayoutModifierFactory.materialize(modifier, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.set(titleRowPolicy, setMeasurePolicy, composer);
                        ComposerUtils.set(currentLocalMap3, setLocalMap, composer);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), currentCompositeKeyHash3)) {
                            CanvasUtils.applyNodeUpdate(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setHash);
                        }
                        ComposerUtils.set(materializeModifier3, setModifier, composer);
                        String title = LocalizedStrings.localize("USB-C 数据线", "USB-C Cable");
                        LocalKey typography = LocalTypography.key;
                        TextButtonFactory.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((TextStyles) composer.consume(typography)).title, composer, 0, 0, 65534);
                        // otgSupported is tested first: without it the card reads No OTG
                        // regardless of candidate or flag.
                        boolean otgSupported = usbState.otgSupported;
                        List attachedDevices = usbState.attachedDevices;
                        // Badge precedence: no OTG first, then a non-null candidate (Connected),
                        // then flag (Unknown), else Idle. For example, OTG supported, candidate
                        // null and flag true gives Unknown.
                        SignalComponentsKt.StatusBadge(!otgSupported ? LocalizedStrings.localize("不支持 OTG", "No OTG")
                                : candidate != null ? LocalizedStrings.localize("已连接", "Connected")
                                : flag ? LocalizedStrings.localize("未识别", "Unknown")
                                : LocalizedStrings.localize("未接入", "Idle"), tone, composer, 0, 0);
                        // Closes the title row, so the description below is placed in the text
                        // column under it.
                        composer.endGroup(true);
                        // The description follows the same precedence as the badge. In the
                        // unrecognized case it embeds CollectionUtils.toDisplayString of
                        // attachedDevices into both the Chinese and English text.
                        TextButtonFactory.text(!otgSupported
                                ? LocalizedStrings.localize("这台手机不支持 USB OTG 直连设备",
                                "This phone can't host USB devices")
                                : candidate != null
                                ? LocalizedStrings.localize("已识别 AI Passport，可直接执行刷机或恢复",
                                "AI Passport detected and ready")
                                : flag
                                ? LocalizedStrings.localize("当前接入的「" + CollectionUtils.toDisplayString(attachedDevices)
                                + "」不是 AI Passport", "\"" + CollectionUtils.toDisplayString(attachedDevices) + "\" isn't AI Passport")
                                : LocalizedStrings.localize("用支持传数据的 USB-C 线直连手机即可刷机或备份",
                                "Plug in a USB-C data cable for flashing or backups"), null,
                                ThemeChecks.isDark() ? DarkColors.secondaryText : LightColors.secondaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((TextStyles) composer.consume(typography)).caption, composer, 0, 0, 65530);
                        // Closes the text column, so the InfoTip lands at the end of the outer
                        // row.
                        composer.endGroup(true);
                        // The tip body depends only on otgSupported: cable guidance when OTG is
                        // supported, and other install routes when it is not.
                        SignalComponentsKt.InfoTip(LocalizedStrings.localize("数据线连接说明", "USB-C Connection"),
                                otgSupported
                                ? LocalizedStrings.localize("请使用「支持数据传输」的 USB-C 线将 AI Passport 直接连到手机，不要经过扩展坞。\n\n插上后没反应，通常是纯充电线，请换一根数据线；部分安卓手机需在系统设置里开启「OTG 连接」。",
                                "Use a USB-C data cable directly into your phone without a hub. Charge-only cables won't be detected; some Android phones require turning on OTG in Settings.")
                                : LocalizedStrings.localize("这台手机硬件不支持 USB Host/OTG。你可以优先使用无线安装，或在电脑浏览器打开官网网页刷机工具。",
                                "This phone doesn't support USB OTG. Use wireless install or the desktop Web Flasher instead."),
                                composer, 0);
                        // Closes the outer row, which is the last node of the USB card.
                        composer.endGroup(true);
                    }
                    return unit;
                }
        }
    }

    /**
     * USB card constructor. Here flag takes the last parameter, unrecognized, and candidate may be
     * null.
     */
    public PassportScreenContent(BadgeTone tone, UsbState usbState, UsbCandidate candidate, boolean unrecognized) {
        variant = 2;
        first = tone;
        second = usbState;
        third = candidate;
        flag = unrecognized;
    }

    /**
     * Settings card constructor: busy feeds enabled for both rows, the two actions go to the
     * boot-music and settings rows, and settings supplies the summary values.
     */
    public PassportScreenContent(boolean busy, Action onBootMusicClick, Action onSettingsClick, PassportSettings settings) {
        variant = 1;
        flag = busy;
        first = onBootMusicClick;
        second = onSettingsClick;
        third = settings;
    }
}
