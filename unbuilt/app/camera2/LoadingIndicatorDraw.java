/*
 * Canvas draw callback for a loading indicator: a rounded-square outline traced up to the current
 * progress, plus two dots scaled vertically by a second animated value. Every size is a fraction
 * of maxDimension.
 */
package app.camera2;

import android.graphics.PathMeasure;

import app.core2.e7_2;

import y1.i2_2;

public final class LoadingIndicatorDraw implements la.c_2 {
    public final u0.c_2 progress;
    public final long arcColor;
    public final i2_2 dotScale;
    public final long dotColor;

    public LoadingIndicatorDraw(u0.c_2 progress, long arcColor, u0.c0_2 dotScale, long dotColor) {
        this.progress = progress;
        this.arcColor = arcColor;
        this.dotScale = dotScale;
        this.dotColor = dotColor;
    }

    @Override
    public final Object g(Object obj) {
        t2.d_2 drawScope = (t2.d_2) obj;
        ma.k_2.f(drawScope, "$this$Canvas");
        float maxDimension = q2.e_2.c(drawScope.d());
        // For a maxDimension of 163, the stroke is about 8.5, the corner 39, the dot radius 20 and
        // the dot offset 30.
        float strokeWidth = maxDimension * 0.05214724f;
        float halfStroke = strokeWidth / 2.0f;
        float cornerSize = 0.2392638f * maxDimension;
        r2.g_2 outline = r2.j_2.a();
        // Insetting the outline by half the stroke keeps the stroke inside the canvas edge.
        float far = maxDimension - halfStroke;
        // Packs the corner size into both halves of a long, with x in the high 32 bits and y in
        // the low 32 bits.
        long cornerRadius = (long) Float.floatToRawIntBits(cornerSize) << 32 | Float.floatToRawIntBits(cornerSize) & 0xffffffffL;
        r2.d0_2.a(outline, new q2.d_2(halfStroke, halfStroke, far, far, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(outline.a, false);
        r2.g_2 segment = r2.j_2.a();
        float length = pathMeasure.getLength();
        // Draws the part of the outline that matches the current progress.
        pathMeasure.getSegment(0.0f, ((Number) this.progress.d()).floatValue() * length, segment.a, true);
        // The color's first argument, progress * 0.8 + 0.2, runs from 0.2 at zero progress to 1.0
        // when complete.
        t2.d_2.K(drawScope, segment, r2.q_2.c(((Number) this.progress.d()).floatValue() * 0.8f + 0.2f, this.arcColor), 0.0f, new t2.h(strokeWidth, 0.0f, 1, 1, null, 18), 52);
        float dotRadius = maxDimension * 0.12269939f;
        float dotOffset = 0.18404908f * maxDimension;
        float center = maxDimension / 2.0f;
        float scaleY = ((Number) this.dotScale.getValue()).floatValue();
        long pivot = (long) Float.floatToRawIntBits(center) << 32 | Float.floatToRawIntBits(center) & 0xffffffffL;
        r.v drawContext = drawScope.H();
        long saved = drawContext.c();
        drawContext.a().j();
        try {
            ((k.l_2) drawContext.L).r(1.0f, scaleY, pivot);
            t2.d_2.Q(drawScope, this.dotColor, dotRadius, (long) Float.floatToRawIntBits(center - dotOffset) << 32 | Float.floatToRawIntBits(center) & 0xffffffffL, null, 120);
            t2.d_2.Q(drawScope, this.dotColor, dotRadius, (long) Float.floatToRawIntBits(dotOffset + center) << 32 | Float.floatToRawIntBits(center) & 0xffffffffL, null, 120);
        } finally {
            // This runs in finally, so e7_2.s receives the value read before the transform even if
            // a draw call throws.
            e7_2.s(drawContext, saved);
        }
        return y9.o_2.a;
    }
}
