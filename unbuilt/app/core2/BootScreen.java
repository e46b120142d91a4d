/*
 * Draws an animated loading screen as a composable function driven by ComposeScope. It lays out a
 * column holding a bobbing icon box with a glow canvas and a mark canvas, the label as a title, an
 * optional subtitle, and a row of three bouncing dots. All motion comes from one repeating
 * transition whose float values are read during composition. Remembered objects live in the
 * scope's slots and are rebuilt only when their inputs change. Every start call is paired with an
 * end, so the group structure matches between passes.
 */
package app.core2;

import app.animation.AnimatedFloat;
import app.animation.AnimatedValue;
import app.animation.EasingCurve;
import app.animation.EasingPresets;
import app.animation.Effects;
import app.animation.KeyframeConfig;
import app.animation.KeyframeSpec;
import app.animation.RepeatKind;
import app.animation.RepeatingTransition;
import app.animation.TimedSpec;
import app.ble.IconPainter;
import app.camera2.BlinkingMarkDraw;
import app.camera2.FlashEffectCoroutine;
import app.camera2.MultiCallAction;
import app.common.DrawCanvas;
import app.camera2.LoadingIndicatorDraw;
import app.fonts.FontWeights;
import app.functions.Callback;
import app.functions.ComposeFunction2;
import app.graphics.ColorValues;
import app.layout.Arrangements;
import app.layout.Boxes;
import app.layout.ColumnMeasure;
import app.layout.ColumnPolicy;
import app.layout.RowMeasure;
import app.layout.RowPolicy;
import app.layout.Spacers;
import app.material.TextBlocks;
import app.material.TypeScale;
import app.material.TypographyLocals;
import app.measure.MeasureRule;
import app.node.NodeFactory;
import app.node.NodeSetter;
import app.node.NodeSetters;
import app.runtime.ComposeScope;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerUtils;
import app.runtime.EmptyMarker;
import app.runtime.LocalKey;
import app.runtime.LocalsMap;
import app.runtime.ScopeUpdate;
import app.shapes.ShapePresets;
import app.shared.SharedCalls;
import app.text.StringChecks;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeState;
import app.ui.Alignments;
import app.ui.EmptyModifier;
import app.ui.HorizontalAlign;
import app.ui.ModifierMaterializer;
import app.ui.UiModifier;

public abstract class BootScreen {
   public static final void Content(String label, String subtitle, UiModifier modifier, ComposeScope state, int flags) {
      // The restart group opened here is closed by endRestart at the end, on both the skip path
      // and the render path.
      state.startRestart(-143535516);
      // Each string contributes a changed or unchanged bit, and 384 is always set. With flags 0
      // and neither string changed the result is 402, and 402 & 147 is 146, so the body may be
      // skipped. A changed label gives 404, which masks to 144 and forces rendering; so does any
      // caller flag in bit 0.
      int changedFlags = flags | (state.changed(label) ? 4 : 2) | (state.changed(subtitle) ? 32 : 16) | 384;
      UiModifier usedModifier;
      if ((changedFlags & 147) == 146 && state.isSkipping()) {
         state.skipToEnd();
         usedModifier = modifier;
      } else {
         // Each color has a dark value and a light value chosen from the current theme, so a theme
         // switch changes the inputs that the draw blocks below are keyed on.
         boolean dark = ThemeState.isDark();
         long markColor = ColorValues.ofLong(dark ? 4294309618L : 4279641373L);
         long dotColor = ColorValues.ofLong(dark ? 4278827371L : 4279216488L);
         long glowColor = ColorValues.ofInt(dark ? 941679740 : 638560616);
         state.startReplace(1849434622);
         // The EMPTY marker means the slot was never filled. The progress holder is therefore
         // created at 0 once, and the same object comes back on later passes.
         Object remembered = state.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         if (remembered == empty) {
            remembered = Effects.floatHolder(0.0F);
            state.updateRememberedValue(remembered);
         }

         AnimatedFloat progress = (AnimatedFloat) remembered;
         state.end(false);
         state.startReplace(5004770);
         // The effect is rebuilt only when a different progress holder is seen, so it always holds
         // the same instance that the mark draw receives.
         boolean progressChanged = state.changedInstance(progress);
         Object effect = state.rememberedValue();
         if (progressChanged || effect == empty) {
            effect = new FlashEffectCoroutine(progress, null, 0);
            state.updateRememberedValue(effect);
         }

         ComposeFunction2 effectBlock = (ComposeFunction2) effect;
         state.end(false);
         ComposerUtils.launchedEffect(y9.o_2.a, effectBlock, state);
         RepeatingTransition transition = Effects.transition("acme_boot", state, 0);
         EasingCurve oscillation = EasingPresets.oscillation;
         TimedSpec floatTween = Effects.tween(2000, 2, oscillation);
         RepeatKind reverse = RepeatKind.Reverse;
         // floatOffset moves between 0 and -5 and glow between 0.45 and 1, both repeated with
         // RepeatKind.Reverse.
         AnimatedValue floatOffset = Effects.animateFloat(transition, 0.0F, -5.0F, Effects.repeating(floatTween, reverse, 4), "float", state, 28728, 0);
         AnimatedValue glow = Effects.animateFloat(transition, 0.45F, 1.0F, Effects.repeating(Effects.tween(1500, 2, oscillation), reverse, 4), "glow", state, 29112, 0);
         state.startReplace(1849434622);
         Object keyframeBuilder = state.rememberedValue();
         if (keyframeBuilder == empty) {
            keyframeBuilder = new IconPainter(22);
            state.updateRememberedValue(keyframeBuilder);
         }

         // The remembered IconPainter fills a fresh KeyframeConfig on every pass. Because blink
         // runs from 1 to 1, any change in its value comes from those keyframes alone.
         Callback keyframeSetup = (Callback) keyframeBuilder;
         state.end(false);
         KeyframeConfig keyframes = new KeyframeConfig();
         keyframeSetup.invoke(keyframes);
         KeyframeSpec blinkSpec = new KeyframeSpec(keyframes);
         RepeatKind restart = RepeatKind.Restart;
         AnimatedValue blink = Effects.animateFloat(transition, 1.0F, 1.0F, Effects.repeating(blinkSpec, restart, 4), "blink", state, 29112, 0);
         // dots runs from 0 to 1 with RepeatKind.Restart and feeds the per-dot phase below.
         AnimatedValue dots = Effects.animateFloat(transition, 0.0F, 1.0F, Effects.repeating(Effects.tween(1400, 2, EasingPresets.loop), restart, 4), "dots", state, 29112,
               0);
         EmptyModifier base = EmptyModifier.INSTANCE;
         UiModifier columnModifier = androidx.compose.foundation.layout.a_2.j(base, 0.0F, -16, 1);
         HorizontalAlign columnAlign = Alignments.columnAlign;
         ColumnMeasure columnMeasure = ColumnPolicy.create(Arrangements.column, columnAlign, state, 48);
         // The key hash and the locals are captured before startNode. The node is created only
         // while inserting and is reused otherwise.
         int columnKey = state.compoundKeyHash;
         LocalsMap columnLocals = state.currentLocals();
         UiModifier columnMaterialized = ModifierMaterializer.materialize(columnModifier, state);
         NodeFactory nodeFactory = NodeSetters.nodeFactory;
         state.startNode();
         if (state.inserting) {
            state.createNode(nodeFactory);
         } else {
            state.useNode();
         }

         NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
         ComposerUtils.updateNode(columnMeasure, setMeasurePolicy, state);
         NodeSetter setLocals = NodeSetters.setLocals;
         ComposerUtils.updateNode(columnLocals, setLocals, state);
         NodeSetter setKeyHash = NodeSetters.setKeyHash;
         // The key hash is applied on insertion, or when the check of the remembered value against
         // the captured key fails.
         if (state.inserting || !ma.k_2.a(state.rememberedValue(), columnKey)) {
            ComposerHelper.applyKeyHash(columnKey, state, columnKey, setKeyHash);
         }

         NodeSetter setModifier = NodeSetters.setModifier;
         ComposerUtils.updateNode(columnMaterialized, setModifier, state);
         // The floating box and the glow canvas share this size, with the 94-unit mark canvas
         // inside. The box offset reads floatOffset's current value.
         float iconSize = 136;
         UiModifier floatingModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.k(base, iconSize),
               0.0F, ((Number) floatOffset.state.getValue()).floatValue(), 1);
         MeasureRule boxMeasure = Boxes.measurePolicy(Alignments.boxAlign, false);
         int boxKey = state.compoundKeyHash;
         LocalsMap boxLocals = state.currentLocals();
         UiModifier boxMaterialized = ModifierMaterializer.materialize(floatingModifier, state);
         state.startNode();
         if (state.inserting) {
            state.createNode(nodeFactory);
         } else {
            state.useNode();
         }

         ComposerUtils.updateNode(boxMeasure, setMeasurePolicy, state);
         ComposerUtils.updateNode(boxLocals, setLocals, state);
         if (state.inserting || !ma.k_2.a(state.rememberedValue(), boxKey)) {
            ComposerHelper.applyKeyHash(boxKey, state, boxKey, setKeyHash);
         }

         ComposerUtils.updateNode(boxMaterialized, setModifier, state);
         UiModifier glowModifier = AlphaModifiers.alpha(androidx.compose.foundation.layout.d_2.k(base, iconSize),
               ((Number) glow.state.getValue()).floatValue());
         state.startReplace(5004770);
         // The glow draw block is rebuilt only when glowColor changes, for example after a theme
         // switch.
         boolean glowColorChanged = state.changedLong(glowColor);
         Object glowDraw = state.rememberedValue();
         if (glowColorChanged || glowDraw == empty) {
            glowDraw = new LoadingIndicatorDraw(1, glowColor);
            state.updateRememberedValue(glowDraw);
         }

         Callback glowDrawBlock = (Callback) glowDraw;
         state.end(false);
         DrawCanvas.canvas(glowModifier, glowDrawBlock, state, 0);
         UiModifier markModifier = androidx.compose.foundation.layout.d_2.k(base, 94);
         state.startReplace(-1224400529);
         // The non-short-circuit | makes all four change checks run on every pass, whether or not
         // an earlier one reports a change.
         boolean markChanged = state.changedInstance(progress) | state.changedLong(markColor) | state.changed(blink) | state.changedLong(dotColor);
         Object markDraw = state.rememberedValue();
         if (markChanged || markDraw == empty) {
            markDraw = new BlinkingMarkDraw(progress, markColor, blink, dotColor);
            state.updateRememberedValue(markDraw);
         }

         Callback markDrawBlock = (Callback) markDraw;
         state.end(false);
         DrawCanvas.canvas(markModifier, markDrawBlock, state, 6);
         // Closes the icon box node, leaving the column open for the text and the dots.
         state.end(true);
         Spacers.space(androidx.compose.foundation.layout.d_2.f(base, 14), state);
         LocalKey typographyKey = TypographyLocals.current;
         // The title style is a copy of primaryStyle with an 18 sp size, the heading weight and
         // 0.8 em spacing.
         u3.l0_2 titleStyle = u3.l0_2.a(((TypeScale) state.consume(typographyKey)).primaryStyle, 0L, TextUnits.sp(18), FontWeights.HEADING, null, TextUnits.em(0.8), 0L, null, 16777081);
         // changedFlags & 14 passes on only the label's bits, so an unchanged label passes 2.
         TextBlocks.show(label, null, ThemeState.isDark() ? DarkColors.textPrimary : LightColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
               titleStyle, state, changedFlags & 14, 0, 65530);
         // This replace group keeps the optional subtitle in a group of its own whether or not it
         // is shown, so the groups after it line up between passes.
         state.startReplace(2144429011);
         if (subtitle != null && !StringChecks.isBlank(subtitle)) {
            Spacers.space(androidx.compose.foundation.layout.d_2.f(base, 8), state);
            u3.l0_2 subtitleStyle = ((TypeScale) state.consume(typographyKey)).secondaryStyle;
            // Shifting right by 3 moves the subtitle's 16 or 32 bit into the 2 or 4 position that
            // the text call reads.
            TextBlocks.show(subtitle, null, ThemeState.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                  null, subtitleStyle, state, changedFlags >> 3 & 14, 0, 65530);
         }

         state.end(false);
         Spacers.space(androidx.compose.foundation.layout.d_2.f(base, 20), state);
         RowMeasure rowMeasure = RowPolicy.create(Arrangements.spaced(8), Alignments.rowAlign, state, 54);
         int rowKey = state.compoundKeyHash;
         LocalsMap rowLocals = state.currentLocals();
         UiModifier rowMaterialized = ModifierMaterializer.materialize(base, state);
         state.startNode();
         if (state.inserting) {
            state.createNode(nodeFactory);
         } else {
            state.useNode();
         }

         ComposerUtils.updateNode(rowMeasure, setMeasurePolicy, state);
         ComposerUtils.updateNode(rowLocals, setLocals, state);
         if (state.inserting || !ma.k_2.a(state.rememberedValue(), rowKey)) {
            ComposerHelper.applyKeyHash(rowKey, state, rowKey, setKeyHash);
         }

         ComposerUtils.updateNode(rowMaterialized, setModifier, state);
         state.startReplace(-1254110647);
         for (int dot = 0; dot < 3; dot++) {
            // each dot runs the same bounce, shifted in phase
            float phase = (((Number) dots.state.getValue()).floatValue() - dot * 0.114285715F + 1.0F) % 1.0F;
            // With dots at 0.05, dot 0 gets phase 0.05 and dot 2 gets 0.05 - 0.2286 + 1 = 0.8214.
            // The added 1 and the modulo keep every phase between 0 and 1.
            float lift;
            // The lift rises from 0 to 1 over the first 0.4 of the phase, falls back over the next
            // 0.4 and rests at 0 for the last 0.2; phase 0.6 gives 0.5.
            if (phase < 0.4F) {
               lift = phase / 0.4F;
            } else if (phase < 0.8F) {
               lift = 1.0F - (phase - 0.4F) / 0.4F;
            } else {
               lift = 0.0F;
            }

            // Each 5.5-unit dot rises by 3 times lift and fades from 0.25 alpha at rest to full
            // alpha at its peak, filled with dotColor.
            Boxes.box(androidx.compose.foundation.a_2.b(AlphaModifiers.alpha(androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.k(base,
                  (float) 5.5), 0.0F, -3.0F * lift, 1), lift * 0.75F + 0.25F), dotColor, ShapePresets.DEFAULT), state, 0);
         }

         SharedCalls.closeGroups(state, false, true, true);
         usedModifier = base;
      }

      // endRestart may return null, and only a returned scope gets a block. That block is a
      // MultiCallAction built from the label, the subtitle, the modifier used and the caller's
      // flags rather than changedFlags.
      ScopeUpdate scope = state.endRestart();
      if (scope != null) {
         scope.block = new MultiCallAction(label, subtitle, usedModifier, flags, 0);
      }

   }
}
