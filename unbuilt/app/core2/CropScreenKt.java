/*
 * Composes an image crop screen and clamps crop transforms. CropScreen remembers a Crop state and
 * a PaintStyle per bitmap, then lays out a bordered canvas whose pointer handler and drawer share
 * that state, a hint line, a row of zoom-out and zoom-in buttons, and a row of cancel and confirm
 * buttons. While busy, the zoom and cancel buttons are disabled and busy is passed on to the
 * confirm button. clampCropTransform keeps scale within 1 to 4 and bounds the offsets by how far
 * the scaled image exceeds a unit frame.
 */
package app.core2;

import android.graphics.Bitmap;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import camera.CropImageDrawer;
import app.camera2.ImageRenderer;
import app.camera2.SignalComponentsKt;
import app.camera2.ValueForwardAction;
import app.camera2.ZoomPanPointerHandler;
import app.camera2.ZoomStepAction;
import app.device2.Crop;
import functions.Action;
import functions.Callback;
import graphics.PaintStyle;
import graphics.ShapeUtils;
import app.util2.Intrinsics;
import layout.Arrangement;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.ColumnSpacing;
import layout.StackLayout;
import layout.StackMeasurePolicy;
import layout.WeightScope;
import material.LocalTypography;
import material.TextButtonFactory;
import material.TextStyles;
import node.ComposeNodeFactories;
import node.LayoutNodeCompanion;
import node.LayoutNodeFactory;
import node.LayoutNodeSetter;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerUtils;
import runtime.CompositionLocalMap;
import runtime.EmptyComposerKey;
import runtime.MutableState;
import runtime.ScopeUpdate;
import support.Borders;
import support.CanvasComposable;
import support.MathUtils;
import text.TextStyle;
import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;
import app.touch.PointerInputModifiers;
import ui.Alignment;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.HorizontalAlignment2;
import ui.LayoutModifierFactory;
import ui.Modifier;

public abstract class CropScreenKt {
  public static final void CropScreen(Bitmap bitmap, float aspectRatio, boolean busy, Action action, Callback callback, Composer composer, int changed) {
    Intrinsics.checkNotNullParameter(action, "onCancel");
    Intrinsics.checkNotNullParameter(callback, "onConfirm");
    composer.Z(456635121);
    // Each of bitmap, busy and callback adds one of two flags to the caller's changed bits: 4 or
    // 2, 256 or 128, and 16384 or 8192.
    int dirty = changed | (composer.i(bitmap) ? 4 : 2) | (composer.h(busy) ? 256 : 128) | (composer.i(callback) ? 16384 : 8192);
    // 0x2493 selects bits 0, 1, 4, 7, 10 and 13, and 9362 needs all of them except bit 0. For
    // example, this holds when bitmap, busy and callback took 2, 128 and 8192 and changed supplies
    // 16 and 1024; the body is skipped only if the further composer check also passes.
    if ((dirty & 0x2493) == 9362 && composer.B()) {
      composer.R();
    } else {
      composer.X(5004770);
      boolean bitmapChanged = composer.g(bitmap);
      Object rememberedState = composer.L();
      EmptyComposerKey emptyComposerKey = ComposerEmpty.empty;
      // The Crop starts at scale 1 with zero offsets and is recreated, dropping any zoom or pan,
      // when the bitmap check reports a change or nothing is stored yet.
      if (bitmapChanged || rememberedState == emptyComposerKey) {
        rememberedState = ComposerUtils.mutableStateOf(new Crop(1.0F, 0.0F, 0.0F));
        composer.i0(rememberedState);
      }
      final MutableState cropState = (MutableState) rememberedState;
      composer.p(false);
      composer.X(5004770);
      boolean bitmapChangedForPaint = composer.g(bitmap);
      Object rememberedPaint = composer.L();
      // The PaintStyle follows the same rule, so it always wraps the bitmap it was built from.
      if (bitmapChangedForPaint || rememberedPaint == emptyComposerKey) {
        rememberedPaint = new PaintStyle(bitmap);
        composer.i0(rememberedPaint);
      }
      final PaintStyle paintStyle = (PaintStyle) rememberedPaint;
      composer.p(false);
      HorizontalAlignment horizontalAlignment = Alignment.W;
      StackMeasurePolicy columnPolicy = StackLayout.measurePolicy(Arrangement.h(12), horizontalAlignment, composer, 54);
      int pack = composer.P;
      CompositionLocalMap columnLocals = composer.m();
      EmptyModifier emptyModifier = EmptyModifier.instance;
      Modifier columnModifier = LayoutModifierFactory.materialize(emptyModifier, composer);
      LayoutNodeCompanion.instance.getClass();
      LayoutNodeFactory layoutNodeFactory = ComposeNodeFactories.constructor;
      composer.b0();
      if (composer.O) {
        composer.l(layoutNodeFactory);
      } else {
        composer.l0();
      }
      LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
      ComposerUtils.update(columnPolicy, setMeasurePolicy, composer);
      LayoutNodeSetter setLocals = ComposeNodeFactories.setResolvedCompositionLocals;
      ComposerUtils.update(columnLocals, setLocals, composer);
      LayoutNodeSetter layoutNodeSetter = ComposeNodeFactories.setCompositeKeyHash;
      // The key hash is written only when the first condition holds or the stored value differs
      // from pack; the two rows below repeat this sequence.
      if (composer.O || !Intrinsics.areEqual(composer.L(), Integer.valueOf(pack))) {
        CanvasUtils.applyCompositeKeyHash(pack, composer, pack, layoutNodeSetter);
      }
      LayoutNodeSetter setModifier = ComposeNodeFactories.setModifier;
      ComposerUtils.update(columnModifier, setModifier, composer);
      // The first size argument is 220 when aspectRatio is below 0.7 (for example 0.5) and 280
      // otherwise (for example 1.0); the result is then combined with aspectRatio and padded.
      Modifier framedModifier = PaddingUtils.padded(androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.p(emptyModifier,
          aspectRatio < 0.7F ? 220 : 280), 1.0F), aspectRatio));
      float borderWidth = 2;
      Modifier borderedModifier = Borders.border(framedModifier, borderWidth, ThemeChecks.isDark() ? DarkColors.borderColor : LightColors.borderColor, ShapeUtils.rectangle);
      composer.X(-1224400529);
      // (dirty & 0x380) == 256 holds when busy added 256 and changed sets no other bit in that
      // slot; aspectRatio is not part of the check, so the handler keeps the aspectRatio it was
      // built with until this check passes.
      boolean handlerChanged = (dirty & 0x380) == 256 | composer.g(cropState) | composer.i(bitmap);
      Object rememberedHandler = composer.L();
      if (handlerChanged || rememberedHandler == emptyComposerKey) {
        rememberedHandler = new ZoomPanPointerHandler(busy, cropState, aspectRatio, bitmap);
        composer.i0(rememberedHandler);
      }
      PointerInputEventHandler handler = (PointerInputEventHandler) rememberedHandler;
      composer.p(false);
      Modifier pointerModifier = PointerInputModifiers.pointerInput(borderedModifier, bitmap, handler);
      composer.X(-1746271574);
      boolean drawerChanged = composer.i(bitmap) | composer.g(cropState) | composer.i(paintStyle);
      Object rememberedDrawer = composer.L();
      if (drawerChanged || rememberedDrawer == emptyComposerKey) {
        // The drawer gets the same cropState as the handler and the zoom actions, and it is
        // rebuilt when the bitmap, state or paint check reports a change.
        rememberedDrawer = new CropImageDrawer(bitmap, paintStyle, cropState, 0);
        composer.i0(rememberedDrawer);
      }
      Callback drawImage = (Callback) rememberedDrawer;
      composer.p(false);
      CanvasComposable.canvas(pointerModifier, drawImage, composer, 0);
      String hint = LocalizedStrings.get("双指缩放，拖动调整位置", "Pinch to zoom, drag to move");
      TextStyle textStyle = ((TextStyles) composer.k(LocalTypography.local)).smallBody;
      TextButtonFactory.text(hint, null, ThemeChecks.isDark() ? DarkColors.mutedTextColor : LightColors.mutedTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
      float rowSpacing = 10;
      ColumnSpacing columnSpacing = Arrangement.h(rowSpacing);
      HorizontalAlignment2 horizontalAlignment2 = Alignment.T;
      ColumnMeasurePolicy zoomRowPolicy = ColumnLayout.measurePolicy(columnSpacing, horizontalAlignment2, composer, 6);
      int pack2 = composer.P;
      CompositionLocalMap zoomRowLocals = composer.m();
      Modifier zoomRowModifier = LayoutModifierFactory.materialize(emptyModifier, composer);
      composer.b0();
      if (composer.O) {
        composer.l(layoutNodeFactory);
      } else {
        composer.l0();
      }
      ComposerUtils.update(zoomRowPolicy, setMeasurePolicy, composer);
      ComposerUtils.update(zoomRowLocals, setLocals, composer);
      if (composer.O || !Intrinsics.areEqual(composer.L(), Integer.valueOf(pack2))) {
        CanvasUtils.applyCompositeKeyHash(pack2, composer, pack2, layoutNodeSetter);
      }
      ComposerUtils.update(zoomRowModifier, setModifier, composer);
      String zoomOutLabel = LocalizedStrings.get("缩小", "Zoom out");
      WeightScope weightScope = WeightScope.instance;
      Modifier zoomOutModifier = weightScope.weight(emptyModifier, 1.0F, true);
      // Zoom out is enabled only when not busy and scale is above 1, for example 1.5; at 1 it is
      // disabled, matching the lower bound in clampCropTransform.
      boolean canZoomOut = !busy && ((Crop) cropState.getValue()).scale > 1.0F;
      composer.X(-1746271574);
      boolean zoomOutChanged = composer.g(cropState) | composer.i(bitmap);
      Object rememberedZoomOut = composer.L();
      if (zoomOutChanged || rememberedZoomOut == emptyComposerKey) {
        // Both zoom actions take cropState, aspectRatio and bitmap and differ only in the last
        // argument, 0 here and 1 for zoom in.
        rememberedZoomOut = new ZoomStepAction(cropState, aspectRatio, bitmap, 0);
        composer.i0(rememberedZoomOut);
      }
      Action zoomOut = (Action) rememberedZoomOut;
      composer.p(false);
      SignalComponentsKt.outlinedButton(zoomOutLabel, zoomOutModifier, canZoomOut, false, zoomOut, composer, 0, 8);
      String zoomInLabel = LocalizedStrings.get("放大", "Zoom in");
      Modifier zoomInModifier = weightScope.weight(emptyModifier, 1.0F, true);
      // Zoom in is enabled while scale is below 4; at 4, the upper bound in clampCropTransform, it
      // is disabled.
      boolean canZoomIn = !busy && ((Crop) cropState.getValue()).scale < 4.0F;
      composer.X(-1746271574);
      boolean zoomInChanged = composer.g(cropState) | composer.i(bitmap);
      Object rememberedZoomIn = composer.L();
      if (zoomInChanged || rememberedZoomIn == emptyComposerKey) {
        rememberedZoomIn = new ZoomStepAction(cropState, aspectRatio, bitmap, 1);
        composer.i0(rememberedZoomIn);
      }
      Action zoomIn = (Action) rememberedZoomIn;
      composer.p(false);
      SignalComponentsKt.outlinedButton(zoomInLabel, zoomInModifier, canZoomIn, false, zoomIn, composer, 0, 8);
      composer.p(true);
      ColumnMeasurePolicy actionRowPolicy = ColumnLayout.measurePolicy(Arrangement.h(rowSpacing), horizontalAlignment2, composer, 6);
      int pack3 = composer.P;
      CompositionLocalMap actionRowLocals = composer.m();
      Modifier actionRowModifier = LayoutModifierFactory.materialize(emptyModifier, composer);
      composer.b0();
      if (composer.O) {
        composer.l(layoutNodeFactory);
      } else {
        composer.l0();
      }
      ComposerUtils.update(actionRowPolicy, setMeasurePolicy, composer);
      ComposerUtils.update(actionRowLocals, setLocals, composer);
      if (composer.O || !Intrinsics.areEqual(composer.L(), Integer.valueOf(pack3))) {
        CanvasUtils.applyCompositeKeyHash(pack3, composer, pack3, layoutNodeSetter);
      }
      ComposerUtils.update(actionRowModifier, setModifier, composer);
      String cancelLabel = LocalizedStrings.get("取消", "Cancel");
      Modifier cancelModifier = weightScope.weight(emptyModifier, 1.0F, true);
      // Shifting by 3 moves busy's slot from bits 7–9 to bits 10–12, which the 7168 mask below
      // keeps for the confirm button.
      int shiftedDirty = dirty << 3;
      SignalComponentsKt.outlinedButton(cancelLabel, cancelModifier, !busy, false, action, composer, 24576, 8);
      String confirmLabel = LocalizedStrings.get("使用裁剪", "Use crop");
      Modifier confirmModifier = weightScope.weight(emptyModifier, 1.0F, true);
      composer.X(-1633490746);
      // (dirty & 57344) == 16384 holds when callback added 16384; this or a cropState change
      // rebuilds the ValueForwardAction made from callback and cropState.
      boolean confirmChanged = (dirty & 57344) == 16384 | composer.g(cropState);
      Object rememberedConfirm = composer.L();
      if (confirmChanged || rememberedConfirm == emptyComposerKey) {
        rememberedConfirm = new ValueForwardAction(callback, cropState, 0);
        composer.i0(rememberedConfirm);
      }
      Action confirmAction = (Action) rememberedConfirm;
      composer.p(false);
      SignalComponentsKt.primaryButton(confirmLabel, confirmModifier, false, busy, confirmAction, composer, shiftedDirty & 7168, 4);
      composer.p(true);
      composer.p(true);
    }
    // When a scope exists, it gets an ImageRenderer holding the original arguments, with changed
    // rather than dirty.
    ScopeUpdate scopeUpdate = composer.t();
    if (scopeUpdate != null) {
      scopeUpdate.updateBlock = new ImageRenderer(bitmap, aspectRatio, busy, action, callback, changed);
    }
  }

  public static final Crop clampCropTransform(float aspectRatio, Bitmap bitmap, Crop crop) {
    // A scale outside 1 to 4 is pinned to the nearest bound: 5 becomes 4 and 0.5 becomes 1.
    float scale = MathUtils.coerceIn(crop.scale, 1.0f, 4.0F);
    // The larger ratio makes the bitmap cover a frame aspectRatio wide and 1 high at scale 1; for
    // example, aspectRatio 1 with a 200x100 bitmap gives max(0.005, 0.01) = 0.01.
    float fitScale = Math.max(aspectRatio / bitmap.getWidth(), 1.0f / bitmap.getHeight());
    // Dividing the width by aspectRatio puts both sizes in frame units; at scale 2 the example
    // gives 200·0.01·2 = 4 wide and 100·0.01·2 = 2 high.
    float scaledWidth = bitmap.getWidth() * fitScale * scale / aspectRatio;
    float scaledHeight = bitmap.getHeight() * fitScale * scale;
    // Each offset may move by half the overflow, here (4−1)/2 = 1.5 across and (2−1)/2 = 0.5 down;
    // because scale is at least 1 and fitScale covers the frame, both limits are at least 0.
    float maxOffsetX = (scaledWidth - 1.0f) / 2.0f;
    float maxOffsetY = (scaledHeight - 1.0f) / 2.0f;
    return new Crop(scale, MathUtils.coerceIn(crop.offsetX, -maxOffsetX, maxOffsetX), MathUtils.coerceIn(crop.offsetY, -maxOffsetY, maxOffsetY));
  }
}
