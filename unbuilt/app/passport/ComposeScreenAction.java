/*
 * Provides two composable bodies behind one two-argument function that receives a Composer and a
 * changed-flags integer. Variant 0 emits a layout node holding an optional icon button and an
 * outlined button whose click is a remembered TripleStateAction over three MutableStates. Variant
 * 1 emits a single text button whose click is a remembered AuthCallback. Both bodies follow the
 * same order: skip check, remembered callback looked up or created, composable call, then end
 * calls matching every start. The constructor used decides how the Object fields are cast, so
 * variant and field types must agree.
 */
package app.passport;

import app.auth.AuthCallback;
import app.auth.AuthScreens;
import app.core2.CanvasUtils;
import app.util2.Intrinsics;
import bluetooth.BleScanner;
import coroutines.CoroutineScope;
import design.ResourceColorUtils;
import editing.EditionField;
import graphics.BrushHolder;
import lambdas.Action;
import lambdas.ComposeFunction2;
import lang.Unit;
import layout.Arrangement;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.ColumnSpacing;
import layout.PaddingValues;
import material.ButtonColors;
import material.ButtonComposables;
import material.ButtonDefaults;
import material.IconButtonColors;
import node.ComposeNodeFactories;
import node.LayoutNodeCompanion;
import node.LayoutNodeFactory;
import node.LayoutNodeSetter;
import runtime.BooleanStateHolder;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerUtils;
import runtime.CompositionLocalMap;
import runtime.EmptyComposerKey;
import runtime.MutableState;
import scope.ScopeState;
import settings.AppSettings;
import shapes.CornerShape;
import shapes.Shapes;
import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;
import ui.Alignment;
import ui.BaseModifier;
import ui.HorizontalAlignment2;
import ui.LayoutModifierFactory;
import ui.Modifier;

public final class ComposeScreenAction implements ComposeFunction2 {
    public final int variant;
    public final Object scope;
    public final Object source;
    public final Object holder;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * Variant 1: holder keeps an EditionField and scope keeps a CoroutineScope.
     */
    public ComposeScreenAction(CoroutineScope coroutineScope, AppSettings appSettings, MutableState mutableState, EditionField editionField, MutableState mutableState2, MutableState mutableState3) {
        this.variant = 1;
        this.scope = coroutineScope;
        this.source = appSettings;
        this.firstState = mutableState;
        this.holder = editionField;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    /**
     * Variant 0: holder keeps the pressed-state holder and source keeps the BleScanner.
     */
    public ComposeScreenAction(ScopeState scopeState, BleScanner bleScanner, BooleanStateHolder booleanStateHolder, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.variant = 0;
        this.scope = scopeState;
        this.source = bleScanner;
        this.holder = booleanStateHolder;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // EMPTY is the value rememberedValue is compared against to detect an unfilled slot, so
        // matching it means a new callback must be built and stored.
        EmptyComposerKey emptyComposerKey = ComposerEmpty.EMPTY;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Work is skipped only when the low two bits equal 2 and the composer allows
                // skipping: flags 2 with skipping jump to the group end, while flags 3 or 0 always
                // recompose.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ColumnSpacing spacing = Arrangement.spacedBy(8);
                    HorizontalAlignment2 alignment = Alignment.CENTER_VERTICALLY;
                    ScopeState scopeState = (ScopeState) this.scope;
                    BleScanner bleScanner = (BleScanner) this.source;
                    BooleanStateHolder pressedState = (BooleanStateHolder) this.holder;
                    ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(spacing, alignment, composer, 54);
                    int keyHash = composer.compoundKeyHash;
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    BaseModifier baseModifier = BaseModifier.INSTANCE;
                    Modifier modifier = LayoutModifierFactory.materialize(baseModifier, composer);
                    LayoutNodeCompanion.COMPANION.getClass();
                    LayoutNodeFactory factory = ComposeNodeFactories.CONSTRUCTOR;
                    // A reusable node is opened first. A new node is created while inserting,
                    // otherwise the existing one is reused, and the node must be closed by the
                    // end(true) at the bottom.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.updateNode(measurePolicy, ComposeNodeFactories.SET_MEASURE_POLICY, composer);
                    ComposerUtils.updateNode(localMap, ComposeNodeFactories.SET_LOCALS, composer);
                    LayoutNodeSetter setKeyHash = ComposeNodeFactories.SET_KEY_HASH;
                    // The key hash is written only on insertion or when the remembered value no
                    // longer equals the current hash, so it is not rewritten on every
                    // recomposition.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        CanvasUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    ComposerUtils.updateNode(modifier, ComposeNodeFactories.SET_MODIFIER, composer);
                    composer.startReplaceGroup(-614122989);
                    // The icon button appears only when the scope is enabled and the scanner
                    // reports itself available. Its replace group is opened and closed either way,
                    // so the group structure stays the same.
                    if (scopeState.enabled && bleScanner.isAvailable()) {
                        Modifier iconModifier = androidx.compose.foundation.layout.d_2.k(baseModifier, 36);
                        BrushHolder iconBorder = ResourceColorUtils.border(1, ThemeChecks.isDark() ? DarkColors.outlineColor : LightColors.outlineColor);
                        // The content colour follows the pressed state: accent when it holds true
                        // and inactive otherwise, each taken from the dark or light palette
                        // according to ThemeChecks.isDark.
                        IconButtonColors iconColors = ButtonComposables.iconButtonColors(ThemeChecks.isDark() ? DarkColors.surfaceColor : LightColors.surfaceColor,
                                ((Boolean) pressedState.getValue()).booleanValue()
                                        ? (ThemeChecks.isDark() ? DarkColors.accentColor : LightColors.accentColor)
                                        : (ThemeChecks.isDark() ? DarkColors.inactiveColor : LightColors.inactiveColor), composer);
                        composer.startReplaceGroup(5004770);
                        // The NavigationHelper is rebuilt whenever the scanner instance changes,
                        // so the click never targets an old scanner.
                        boolean scannerChanged = composer.changed(bleScanner);
                        Object remembered = composer.rememberedValue();
                        if (scannerChanged || remembered == emptyComposerKey) {
                            remembered = new NavigationHelper(bleScanner, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Action iconAction = (Action) remembered;
                        composer.end(false);
                        ButtonComposables.iconButton(iconAction, iconModifier, false, null, iconColors, iconBorder, ScreenLambdas.iconContent, composer, 12582960);
                    }
                    composer.end(false);
                    Modifier buttonModifier = androidx.compose.foundation.layout.d_2.f(baseModifier, 36);
                    CornerShape shape = Shapes.rounded();
                    BrushHolder buttonBorder = ResourceColorUtils.border(1, ThemeChecks.isDark() ? DarkColors.outlineColor : LightColors.outlineColor);
                    PaddingValues defaultPadding = ButtonDefaults.CONTENT_PADDING;
                    ButtonColors buttonColors = ButtonDefaults.buttonColors(ThemeChecks.isDark() ? DarkColors.surfaceColor : LightColors.surfaceColor,
                            ThemeChecks.isDark() ? DarkColors.textColor : LightColors.textColor, composer, 12);
                    // The padding is 14 at left and right and 0 at top and bottom.
                    float horizontal = 14;
                    float vertical = 0;
                    PaddingValues padding = new PaddingValues(horizontal, vertical, horizontal, vertical);
                    composer.startReplaceGroup(-1746271574);
                    Object rememberedAction = composer.rememberedValue();
                    // Unlike the icon action, this one has no key. It is created once per slot and
                    // keeps the three states it captured the first time, even if later instances
                    // carry different ones.
                    if (rememberedAction == emptyComposerKey) {
                        rememberedAction = new TripleStateAction(this.firstState, this.secondState, this.thirdState, 1);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    Action buttonAction = (Action) rememberedAction;
                    composer.end(false);
                    ButtonComposables.outlinedButton(buttonAction, buttonModifier, false, shape, buttonColors, buttonBorder, padding, ScreenLambdas.buttonContent, composer, 817889334, 292);
                    // This end(true) closes the node opened by startReusableNode.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                AppSettings appSettings = (AppSettings) this.source;
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceGroup(-1224400529);
                    // Both changed calls run because | does not short-circuit, so the composer
                    // records both inputs; a change in either one rebuilds the AuthCallback.
                    boolean changed = composer2.changed((CoroutineScope) this.scope) | composer2.changed(appSettings);
                    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                    EditionField editionField = (EditionField) this.holder;
                    Object remembered = composer2.rememberedValue();
                    if (changed || remembered == emptyComposerKey) {
                        // The callback captures the scope, the settings, the edition field and all
                        // three states, yet only scope and settings act as keys, so a change to
                        // the others alone reuses the old callback.
                        AuthCallback authCallback = new AuthCallback(coroutineScope, appSettings, this.firstState, editionField, this.secondState, this.thirdState);
                        composer2.updateRememberedValue(authCallback);
                        remembered = authCallback;
                    }
                    Action action2 = (Action) remembered;
                    composer2.end(false);
                    // The text button receives the remembered callback and the shared
                    // AuthScreens.content lambda.
                    ButtonComposables.textButton(action2, null, false, null, null, null, AuthScreens.content, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
