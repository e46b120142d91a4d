/*
 * Supplies two three-argument composable bodies that read one BooleanStateHolder. Variant 0 is a
 * lazy-list item header that lays out the localized Device Tools title next to either a cyan USB-C
 * hint or a grey cable label, chosen from the held UsbState. Other variants fill a FlowRow with
 * the phone-screen caption, a Motion-only warning hint and, when the held map is non-empty, a
 * green count hint. The held value is cast to UsbState in one variant and to Map in the other, so
 * the holder must match the variant.
 */
package app.passport;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.util2.Intrinsics;
import builders.JsBuilder;
import firmware.UsbState;
import lambdas.ComposeFunction3;
import lang.Unit;
import layout.Arrangement;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.FlowRowScope;
import lazy.LazyItemScope;
import material.LocalTypography;
import material.TextButtonFactory;
import material.TextStyles;
import node.ComposeNodeFactories;
import node.LayoutNodeCompanion;
import node.LayoutNodeFactory;
import node.LayoutNodeSetter;
import runtime.BooleanStateHolder;
import runtime.Composer;
import runtime.ComposerUtils;
import runtime.CompositionKey;
import runtime.CompositionLocalMap;
import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;
import typography.TextStyle;
import ui.Alignment;
import ui.BaseModifier;
import ui.HorizontalAlignment2;
import ui.LayoutModifierFactory;
import ui.Modifier;

import java.util.Map;

public final class ToolsPanelAction implements ComposeFunction3 {
    public final int variant;
    public final BooleanStateHolder state;

    /**
     * The variant comes from the caller; any value other than 0 selects the FlowRow body.
     */
    public ToolsPanelAction(BooleanStateHolder booleanStateHolder, int defaultClass) {
        this.variant = defaultClass;
        this.state = booleanStateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String pick;
        switch (this.variant) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // Mask 17 keeps bits 0 and 4: flags 16 may skip when the composer allows it, while
                // 17 or 0 always compose.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    Modifier modifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.d(BaseModifier.INSTANCE,
                            1.0f), 18, 0.0f, 2), 0.0f, 6, 0.0f, 0.0f, 13);
                    HorizontalAlignment2 alignment = Alignment.CENTER_VERTICALLY;
                    ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangement.spaceBetween, alignment, composer, 54);
                    int keyHash = composer.compoundKeyHash;
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier materialized = LayoutModifierFactory.materialize(modifier, composer);
                    LayoutNodeCompanion.COMPANION.getClass();
                    LayoutNodeFactory factory = ComposeNodeFactories.CONSTRUCTOR;
                    // As in the other screen bodies, the node is created or reused, then its
                    // measure policy, locals, key hash and modifier are set in that order.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.updateNode(measurePolicy, ComposeNodeFactories.SET_MEASURE_POLICY, composer);
                    ComposerUtils.updateNode(localMap, ComposeNodeFactories.SET_LOCALS, composer);
                    LayoutNodeSetter setKeyHash = ComposeNodeFactories.SET_KEY_HASH;
                    // The key hash is rewritten only on insertion or when the remembered value
                    // differs from compoundKeyHash.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        CanvasUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    ComposerUtils.updateNode(materialized, ComposeNodeFactories.SET_MODIFIER, composer);
                    pick = LocalizedStrings.pick("设备工具", "Device Tools");
                    // Both texts take their style from the typography consumed through
                    // LocalTypography.LOCAL: titleStyle for the heading and labelStyle for the
                    // fallback label.
                    CompositionKey typographyKey = LocalTypography.LOCAL;
                    TextButtonFactory.text(pick, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(typographyKey)).titleStyle, composer,
                            0, 0, 65534);
                    // A non-null result from firstSupported selects the cyan USB-C hint; null
                    // selects the grey cable label. Each branch has its own replace-group key, so
                    // switching between them replaces the group instead of reusing the other
                    // branch's slots.
                    if (((UsbState) this.state.getValue()).firstSupported() != null) {
                        composer.startReplaceGroup(-1329354139);
                        SignalComponentsKt.HintText(LocalizedStrings.pick("USB-C 已连", "USB-C Ready"), BadgeTone.CYAN, composer, 48, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1739764031);
                        pick = LocalizedStrings.pick("数据线与近场", "Cable & Near-field");
                        TextStyle labelStyle = ((TextStyles) composer.consume(typographyKey)).labelStyle;
                        // Only this text overrides the colour, using the inactive colour of the
                        // current palette.
                        TextButtonFactory.text(pick, null, ThemeChecks.isDark() ? DarkColors.inactiveColor : LightColors.inactiveColor, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, labelStyle, composer, 0, 0, 65530);
                        composer.end(false);
                    }
                    // end(true) closes the node opened by startReusableNode, after the branch
                    // group has been closed with end(false).
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                FlowRowScope flowRowScope = (FlowRowScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope, "$this$FlowRow");
                // The skip rule is the same as in variant 0: only flags whose bits 0 and 4 leave
                // just bit 4 set may skip.
                if ((intValue3 & 17) != 16 || !composer3.getSkipping()) {
                    String pick2 = LocalizedStrings.pick("手机当大屏 · 蓝牙连手柄", "Phone Screen · BLE Controller");
                    TextStyle bodyStyle = ((TextStyles) composer3.consume(LocalTypography.LOCAL)).bodyStyle;
                    TextButtonFactory.text(pick2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer3, 0, 0, 65534);
                    pick2 = LocalizedStrings.pick("仅支持 Motion 版", "Motion Only");
                    SignalComponentsKt.HintText(pick2, BadgeTone.WARN, composer3, 48, 0);
                    BooleanStateHolder padsState = this.state;
                    // The map is read from the holder three times, and the count hint is shown
                    // only for a non-empty map; for example, two entries give the English label "2
                    // Pad".
                    if (!((Map) padsState.getValue()).isEmpty()) {
                        String format = JsBuilder.format(((Map) padsState.getValue()).size(), "已连 ", " 只");
                        String label = LocalizedStrings.pick(format, ((Map) padsState.getValue()).size() + " Pad");
                        SignalComponentsKt.HintText(label, BadgeTone.GREEN, composer3, 48, 0);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
