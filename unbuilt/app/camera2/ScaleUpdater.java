/*
 * Maps a multi-touch gesture's zoom factor onto a slider's drag offset; centroid, pan and rotation
 * are ignored. When no controller is held or its range is unset, nothing changes. For example, a
 * range size of 100 and a zoom of 1.5 give 150 before clamping to the range bounds.
 */
package app.camera2;

import la.QuadFunction;

import q8.MathUtils;

import x.Controller;
import x.SliderRange;

import y1.MutableState;

import y9.Unit;

public final class ScaleUpdater implements QuadFunction {
   public final MutableState state;

   public ScaleUpdater(MutableState state) {
      this.state = state;
   }

   @Override
   public final Object invoke(Object centroid, Object pan, Object zoom, Object rotation) {
      float scale = (Float)zoom;
      Controller controller = (Controller)this.state.getValue();
      if (controller != null) {
         SliderRange range = (SliderRange)controller.getSliderModel().getRange().getCurrent();
         if (range != null) {
            controller.getDragState().setOffset(MathUtils.clamp(range.getSize() * scale, range.getMin(), range.getMax()));
         }
      }

      return Unit.INSTANCE;
   }
}
