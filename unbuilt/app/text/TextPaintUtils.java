/*
 * Shared text-painting helpers: drawing laid-out lines one under another, clamping an alpha
 * fraction onto a paint, and a shared false BooleanState.
 */
package app.text;

import android.text.TextPaint;

import java.util.ArrayList;

import decoration.TextDecoration;

import drawstyle.StrokeStyle;

import graphics.CanvasScope;
import graphics.Shadow;
import graphics.WifiAuth;

import spans.FocusChild;
import spans.FocusHost;

public abstract class TextPaintUtils {


    public static final BooleanState defaultPaint = new BooleanState(false);


    /**
     * Paints each line's paragraph at the current origin, then translates the canvas down by that
     * paragraph's height so the lines stack. The canvas is saved before and restored after, so
     * later drawing is not shifted.
     */
    public static final void paintLines(FocusHost textLayoutResult, CanvasScope canvasDrawScope, WifiAuth shaderBrush, float f, Shadow shadow, TextDecoration textDecoration, StrokeStyle drawStyle) {
        ArrayList lineInfoList = textLayoutResult.lines;
        int size = lineInfoList.size();
        canvasDrawScope.save();
        for (int i = 0; i < size; i++) {
            FocusChild nextLineInfo = (FocusChild) lineInfoList.get(i);
            nextLineInfo.paragraph.paint(canvasDrawScope, shaderBrush, f, shadow, textDecoration, drawStyle);
            canvasDrawScope.translate(0.0f, nextLineInfo.paragraph.getHeight());
        }
        canvasDrawScope.restore();
    }

    public static final void setPaintAlpha(TextPaint paint, float alphaVal) {
        if (Float.isNaN(alphaVal)) {
            return;
        } else {
            if (alphaVal < 0.0f) {
                alphaVal = 0.0f;
            }

            if (alphaVal > 1.0f) {
                alphaVal = 1.0f;
            }

            // Maps 0..1 onto 0..255 with rounding after clamping; for example, 0.5 gives
            // round(127.5) = 128, and 1.7 is first clamped to 1 and gives 255.
            paint.setAlpha(Math.round(255.0f * alphaVal));
        }

    }
}
