/*
 * Draws the body of one of two passport cards, and the constructor used decides which. The
 * shortcut-and-device-mode form sets mode 0: a row with an icon beside a column holding a tone
 * badge, a title and an offline subtitle. The QR form sets mode 1: a header row with a heading and
 * badge, then help text, a scan button, a text input and a status line. Both constructors pack
 * their arguments into the same generic fields, so each branch of invoke casts them back to the
 * types its own constructor stored. Every startNode is closed with end(true) and every replace
 * group with end(false), which keeps the composer's groups balanced.
 */
package app.passport;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.d_2;

import java.util.Locale;

import app.camera2.BadgeTone;
import app.camera2.ShortcutIconKt;
import app.camera2.ShortcutKind;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.devicekey.QrData;
import app.device2.DeviceType;
import app.strings.StringUtils;
import app.util2.Intrinsics;
import base.Unit;
import bluetooth.DeviceMode;
import checks.PreconditionUtils;
import functions.Action;
import functions.Callback;
import functions.ComposeFunction3;
import layout.Arrangement;
import layout.BoxLayout2;
import layout.BoxMeasurePolicy;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.PassportCardScope;
import material.LocalTypography;
import material.TextButtonFactory;
import material.TextStyles;
import node.ComposeNodeFactories;
import node.LayoutNodeCompanion;
import node.LayoutNodeFactory;
import node.LayoutNodeSetter;
import palette.ColorUtils;
import runtime.Composer;
import runtime.ComposerUtils;
import runtime.CompositionKey;
import runtime.CompositionLocalMap;
import text.TextStyle;
import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;
import ui.Alignment;
import ui.Dimens;
import ui.HorizontalAlignment2;
import ui.LayoutModifierFactory;
import ui.Modifier;

public final class PassportSectionContent implements ComposeFunction3 {
    // 0: device summary card, 1: rear QR code card
    public final int mode;
    /**
     * Holds a ShortcutKind in mode 0 and a QrData in mode 1. In mode 1, null means no valid code
     * has been recognized, and most of that branch depends on this.
     */
    public final Object data;
    /**
     * Holds the title string in mode 0 and the scan button's Action in mode 1.
     */
    public final Object onRescan;
    /**
     * Holds the badge label in mode 0 and the current input text in mode 1.
     */
    public final String text;
    /**
     * Holds the serial string in mode 0 and the input field's change Callback in mode 1.
     */
    public final Object input;
    /**
     * In mode 0 this forces the purple badge. In mode 1 it shows the edition-matching progress
     * line in place of any edition message.
     */
    public final boolean highlighted;
    /**
     * Holds a DeviceMode in mode 0 and a DeviceType in mode 1. It is only compared by identity
     * against enum constants.
     */
    public final Enum variant;

    /**
     * The title is stored in onRescan and the serial in input, so mode 0 reads those fields as
     * strings despite their names.
     */
    public PassportSectionContent(ShortcutKind shortcutKind, String label, boolean highlighted, DeviceMode deviceMode, String title, String serial) {
        this.mode = 0;
        this.data = shortcutKind;
        this.text = label;
        this.highlighted = highlighted;
        this.variant = deviceMode;
        this.onRescan = title;
        this.input = serial;
    }

    public PassportSectionContent(QrData qrData, Action action, String keyText, Callback callback, boolean matching, DeviceType deviceType) {
        this.mode = 1;
        this.data = qrData;
        this.onRescan = action;
        this.text = keyText;
        this.input = callback;
        this.highlighted = matching;
        this.variant = deviceType;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                PassportCardScope passportCardScope = (PassportCardScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(passportCardScope, "$this$PassportCard");
                // The body is skipped only when bit 16 is set, bit 1 is clear and the composer
                // reports skipping. For example, changed = 16 gives 16 & 17 = 16, so it may skip;
                // changed = 17 gives 17, so it always recomposes.
                if ((changed & 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier fillModifier = d_2.d(Dimens.DEFAULT, 1.0f);
                    HorizontalAlignment2 horizontalAlignment2 = Alignment.CENTER_VERTICALLY;
                    // The outer container places the icon and the text column 14 units apart, with
                    // CENTER_VERTICALLY alignment.
                    ColumnMeasurePolicy rowPolicy = ColumnLayout.measurePolicy(Arrangement.spacedBy(14), horizontalAlignment2, composer, 54);
                    int keyHash = composer.compoundKeyHash;
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = LayoutModifierFactory.materialize(fillModifier, composer);
                    LayoutNodeCompanion.Companion.getClass();
                    LayoutNodeFactory layoutNodeFactory = ComposeNodeFactories.nodeFactory;
                    // A node is created only while inserting; otherwise the existing node is
                    // reused, so the layout node keeps its identity across recompositions.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(layoutNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LayoutNodeSetter layoutNodeSetter = ComposeNodeFactories.setMeasurePolicy;
                    ComposerUtils.updateNode(rowPolicy, layoutNodeSetter, composer);
                    LayoutNodeSetter layoutNodeSetter2 = ComposeNodeFactories.setLocalMap;
                    ComposerUtils.updateNode(localMap, layoutNodeSetter2, composer);
                    LayoutNodeSetter layoutNodeSetter3 = ComposeNodeFactories.setCompositeKeyHash;
                    // The key hash is written only on first insertion or when the remembered value
                    // differs. For example, a remembered 42 against a current 42 skips the write.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        CanvasUtils.updateCompositeKeyHash(keyHash, composer, keyHash, layoutNodeSetter3);
                    }
                    LayoutNodeSetter layoutNodeSetter4 = ComposeNodeFactories.setModifier;
                    ComposerUtils.updateNode(materialized, layoutNodeSetter4, composer);
                    // The icon is emitted first, so it sits before the weighted column inside the
                    // outer container.
                    ShortcutIconKt.ShortcutIcon((ShortcutKind) this.data, true, null, composer, 48);
                    if (1.0f <= 0.0d) {
                        PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill true lets the text column take the space left in the row
                    // after the icon.
                    LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0f, true);
                    // The inner container stacks the badge, title and subtitle 6 units apart,
                    // aligned to START.
                    BoxMeasurePolicy columnPolicy = BoxLayout2.measurePolicy(Arrangement.spacedBy(6), Alignment.START, composer, 6);
                    int keyHash2 = composer.compoundKeyHash;
                    CompositionLocalMap localMap2 = composer.currentLocalMap();
                    Modifier materialized2 = LayoutModifierFactory.materialize(layoutWeightElement, composer);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(layoutNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The node setters fetched for the outer container are reused here, in the
                    // same order: policy, locals, key hash, modifier.
                    ComposerUtils.updateNode(columnPolicy, layoutNodeSetter, composer);
                    ComposerUtils.updateNode(localMap2, layoutNodeSetter2, composer);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash2))) {
                        CanvasUtils.updateCompositeKeyHash(keyHash2, composer, keyHash2, layoutNodeSetter3);
                    }
                    ComposerUtils.updateNode(materialized2, layoutNodeSetter4, composer);
                    String label = this.text;
                    boolean highlighted = this.highlighted;
                    // Highlighted takes precedence over the mode. When highlighted is true the
                    // badge is purple whatever the mode; otherwise INSTALLER gives cyan and every
                    // other mode gives green.
                    BadgeTone badgeTone = highlighted ? BadgeTone.PURPLE : this.variant == DeviceMode.INSTALLER ? BadgeTone.CYAN : BadgeTone.GREEN;
                    SignalComponentsKt.HintText(label, badgeTone, composer, 0, 0);
                    String title = (String) this.onRescan;
                    // A blank title is replaced by a fixed default title, so the headline is never
                    // empty.
                    String shownTitle = StringUtils.isBlank(title) ? "AI Passport" : title;
                    CompositionKey compositionKey = LocalTypography.KEY;
                    TextButtonFactory.text(shownTitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(compositionKey)).headlineStyle, composer, 0, 0, 65534);
                    String serial = (String) this.input;
                    String subtitle;
                    // With a serial such as "ab12cd9f", takeLast(4) gives "cd9f", and the subtitle
                    // reads "SN ···· CD9F · Offline" in English. Locale.ROOT keeps the
                    // upper-casing the same whatever the device language.
                    if (!StringUtils.isBlank(serial)) {
                        String upperSn = StringUtils.takeLast(4, serial).toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperSn, "toUpperCase(...)");
                        String upperSn2 = StringUtils.takeLast(4, serial).toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperSn2, "toUpperCase(...)");
                        subtitle = LocalizedStrings.select("SN ···· " + upperSn + " · 当前未在附近", "SN ···· " + upperSn2 + " · Offline");
                    } else {
                        // With a blank serial only the offline text is shown, without any SN part.
                        subtitle = LocalizedStrings.select("当前未在附近", "Currently offline");
                    }
                    TextStyle captionStyle = ((TextStyles) composer.consume(compositionKey)).captionStyle;
                    // The muted text color is picked from the dark or light palette according to
                    // the theme check when this runs.
                    TextButtonFactory.text(subtitle, null, ThemeChecks.isDark() ? DarkColors.mutedText : LightColors.mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
                    // Closes the inner column first and then the outer row, the reverse of the
                    // order they were opened in.
                    composer.end(true);
                    composer.end(true);
                }
                break;
            }
            default: {
                PassportCardScope passportCardScope2 = (PassportCardScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                QrData qrData = (QrData) this.data;
                // The receiver check runs before the skip test, so a null scope fails even when
                // the body would be skipped.
                Intrinsics.checkNotNullParameter(passportCardScope2, "$this$PassportCard");
                if ((changed2 & 17) == 16 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The tone starts green and drops to muted only when there is no QR data. The
                    // Motion and Standard edition lines reuse this variable and only render when
                    // QR data exists, so they always get green.
                    BadgeTone badgeTone2 = BadgeTone.GREEN;
                    Modifier fillModifier2 = d_2.d(Dimens.DEFAULT, 1.0f);
                    HorizontalAlignment2 horizontalAlignment22 = Alignment.CENTER_VERTICALLY;
                    // The header row holds the heading and the badge, with START arrangement and
                    // CENTER_VERTICALLY alignment.
                    ColumnMeasurePolicy rowPolicy2 = ColumnLayout.measurePolicy(Arrangement.START, horizontalAlignment22, composer2, 54);
                    int keyHash3 = composer2.compoundKeyHash;
                    CompositionLocalMap localMap3 = composer2.currentLocalMap();
                    Modifier materialized3 = LayoutModifierFactory.materialize(fillModifier2, composer2);
                    LayoutNodeCompanion.Companion.getClass();
                    LayoutNodeFactory layoutNodeFactory2 = ComposeNodeFactories.nodeFactory;
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(layoutNodeFactory2);
                    } else {
                        composer2.useNode();
                    }
                    ComposerUtils.updateNode(rowPolicy2, ComposeNodeFactories.setMeasurePolicy, composer2);
                    ComposerUtils.updateNode(localMap3, ComposeNodeFactories.setLocalMap, composer2);
                    LayoutNodeSetter layoutNodeSetter5 = ComposeNodeFactories.setCompositeKeyHash;
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(keyHash3))) {
                        CanvasUtils.updateCompositeKeyHash(keyHash3, composer2, keyHash3, layoutNodeSetter5);
                    }
                    ComposerUtils.updateNode(materialized3, ComposeNodeFactories.setModifier, composer2);
                    String heading = LocalizedStrings.select("设备背面二维码（S / K）", "Rear QR Code (S / K)");
                    CompositionKey compositionKey2 = LocalTypography.KEY;
                    TextButtonFactory.text(heading, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer2.consume(compositionKey2)).titleStyle, composer2, 0, 0, 65534);
                    // The badge reads "Ready" once QR data exists and "For S/K" before that. Its
                    // tone follows the same null check just below.
                    String badgeLabel = LocalizedStrings.select(qrData != null ? "已识别" : "选填 / 写回 S/K", qrData != null ? "Ready" : "For S/K");
                    if (qrData == null) {
                        badgeTone2 = BadgeTone.MUTED;
                    }
                    SignalComponentsKt.HintText(badgeLabel, badgeTone2, composer2, 0, 0);
                    // Closes only the header row. The help text, button, input and status that
                    // follow are emitted after it in the card scope, not inside the row.
                    composer2.end(true);
                    TextButtonFactory.text(LocalizedStrings.select("扫码可按 SN 匹配官方版本并写回 S 与 K；若原机身份区完好可留空直接恢复。", "Scan rear QR to match edition, or leave blank to keep chip keys."), null, ColorUtils.hintColor(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer2.consume(compositionKey2)).captionStyle, composer2, 0, 0, 65530);
                    // The button label changes to a rescan wording once QR data exists. Either way
                    // a click runs the Action stored in onRescan.
                    SignalComponentsKt.OutlinedActionButton(LocalizedStrings.select(qrData == null ? "扫描设备背面二维码" : "重新扫描", qrData == null ? "Scan Rear QR Code" : "Scan Again"), null, false, false, (Action) this.onRescan, composer2, 0, 14);
                    // The field shows this.text and reports edits through the Callback stored in
                    // input.
                    SignalComponentsKt.InputField(this.text, (Callback) this.input, LocalizedStrings.select("或粘贴背面二维码链接 / KEY", "Or paste rear QR link / KEY"), null, false, 0, false, null, composer2, 1572864, 184);
                    // The status has four cases. Blank input shows nothing; input without QR data
                    // shows an error; QR data with a serial shows the SN and an edition line; QR
                    // data without a serial shows a key-ready note. Each case has its own
                    // replace-group key, so switching cases replaces the old content instead of
                    // reusing it.
                    if (StringUtils.isBlank(this.text)) {
                        // An empty group is still opened and closed, so this case also occupies a
                        // group under its own key.
                        composer2.startReplaceGroup(-2118489235);
                        composer2.end(false);
                    } else if (qrData == null) {
                        composer2.startReplaceGroup(-2118487841);
                        // The error color comes from the dark or light palette, matching the theme
                        // check.
                        TextButtonFactory.text(LocalizedStrings.select("未识别到有效 S/K 二维码，请重新扫描设备背面。", "Invalid rear QR code. Please scan again."), null, ThemeChecks.isDark() ? DarkColors.errorText : LightColors.errorText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer2.consume(compositionKey2)).captionStyle, composer2, 0, 0, 65530);
                        composer2.end(false);
                    } else {
                        String serialNumber = qrData.serialNumber;
                        // The serial inside the QR data may be null even when the data itself was
                        // recognized, and this choice decides between the two remaining cases.
                        if (serialNumber != null) {
                            composer2.startReplaceGroup(-1248396753);
                            // Both language variants upper-case the serial with Locale.ROOT. For
                            // example, "ab12" is shown as "SN AB12" in English.
                            String upperSn3 = serialNumber.toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperSn3, "toUpperCase(...)");
                            String upperSn4 = serialNumber.toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperSn4, "toUpperCase(...)");
                            TextButtonFactory.text(LocalizedStrings.select("已识别 SN " + upperSn3, "SN " + upperSn4), null, ColorUtils.positiveColor(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer2.consume(compositionKey2)).captionStyle, composer2, 0, 0, 65530);
                            boolean matching = this.highlighted;
                            Enum deviceType = this.variant;
                            // While matching is true the progress text is shown and no edition
                            // message appears. The edition line shows only after matching ends.
                            if (matching) {
                                composer2.startReplaceGroup(-2118474441);
                                TextButtonFactory.text(LocalizedStrings.select("正在匹配出厂版本…", "Matching edition…"), null, ColorUtils.hintColor(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer2.consume(compositionKey2)).captionStyle, composer2, 0, 0, 65530);
                                composer2.end(false);
                            } else if (deviceType == DeviceType.TRAE) {
                                composer2.startReplaceGroup(-2118469022);
                                SignalComponentsKt.StyledText(LocalizedStrings.select("TRAE 联名版 → 恢复 trae-default 默认固件", "TRAE Edition → trae-default"), BadgeTone.PURPLE, null, composer2, 48, 4);
                                composer2.end(false);
                            } else if (deviceType == DeviceType.JD) {
                                composer2.startReplaceGroup(-2118464322);
                                SignalComponentsKt.StyledText(LocalizedStrings.select("京东定制版 → 请在电脑打开官网京东恢复页", "JD Edition → restore on PC web page"), BadgeTone.WARN, null, composer2, 48, 4);
                                composer2.end(false);
                            } else if (deviceType == DeviceType.MOTION) {
                                composer2.startReplaceGroup(-2118459605);
                                SignalComponentsKt.StyledText(LocalizedStrings.select("Motion 体感版 → 恢复官方 Motion 固件", "Motion Edition → official Motion firmware"), badgeTone2, null, composer2, 48, 4);
                                composer2.end(false);
                            } else if (deviceType == DeviceType.STANDARD) {
                                composer2.startReplaceGroup(-2118454431);
                                SignalComponentsKt.StyledText(LocalizedStrings.select("标准版 → 恢复官方默认固件", "Standard Edition → official default firmware"), badgeTone2, null, composer2, 48, 4);
                                composer2.end(false);
                            } else if (deviceType == DeviceType.UNKNOWN) {
                                composer2.startReplaceGroup(-2118449598);
                                SignalComponentsKt.StyledText(LocalizedStrings.select("将恢复 AI Passport 官方默认固件", "Will restore official default firmware"), BadgeTone.CYAN, null, composer2, 48, 4);
                                composer2.end(false);
                            } else {
                                // Any other device type, including null, leaves an empty group
                                // under its own key, so no edition line appears.
                                composer2.startReplaceGroup(-1247324711);
                                composer2.end(false);
                            }
                            // Closes the serial group opened with key -1248396753, after the
                            // nested edition group has been closed.
                            composer2.end(false);
                        } else {
                            // QR data without a serial reaches this case. The note tells the user
                            // the SN will be matched once the device connects.
                            composer2.startReplaceGroup(-2118444999);
                            TextButtonFactory.text(LocalizedStrings.select("已填入 KEY，连线后自动读取芯片 SN 匹配版本。", "Key ready; SN detected on connect."), null, ColorUtils.positiveColor(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer2.consume(compositionKey2)).captionStyle, composer2, 0, 0, 65530);
                            composer2.end(false);
                        }
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
