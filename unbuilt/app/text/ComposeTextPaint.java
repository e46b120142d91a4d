/*
 * Extends the platform TextPaint with cached text styling. Each setter compares the new brush,
 * color, stroke style, shadow or decoration with the one last applied and only touches the paint
 * when they differ, so repeated calls with equal values do no work. Settings that TextPaint lacks
 * go through a MultiHolder built lazily around this paint. Solid colors and shader brushes share
 * the color slot, so applying one clears the cached state of the other.
 */
package app.text;

import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import app.core2.ColorUtils;
import app.lazy.MultiHolder;
import app.util2.Intrinsics;

import decoration.TextDecoration;

import drawstyle.Stroke;
import drawstyle.Stroke2;
import drawstyle.StrokeStyle;

import geometry.SizeUtils;

import graphics.BorderUtils;
import graphics.Brush;
import graphics.CreatorPost;
import graphics.Shadow;
import graphics.ShapeUtils;
import graphics.WifiAuth;

import runtime.ComposeState;
import runtime.ComposerUtils;

public final class ComposeTextPaint extends TextPaint {

    public BorderUtils solidColor;

    public ComposeState shaderState;

    public SizeUtils shaderSize;

    public WifiAuth shader;

    public StrokeStyle drawStyle;

    public Shadow shadow;

    public TextDecoration textDecoration;

    public int nativeColor;

    public MultiHolder platformPaint;

    /**
     * Creates the MultiHolder around this paint on the first call and returns that same instance
     * afterward.
     */
    public final MultiHolder getPlatformPaint() {
        MultiHolder multiHolder = this.platformPaint;
        MultiHolder multiHolder2 = multiHolder;
        if (multiHolder == null) {
            return this.platformPaint = new MultiHolder(this);
        } else {
            return multiHolder2;
        }
    }

    /**
     * Forwards the mode to setBlendMode only when it differs from the stored value, which starts
     * at 0.
     */
    public final void setNativeColor(int mode) {
        int current = this.nativeColor;
        if (mode != current) {
            getPlatformPaint().setBlendMode(mode);
            this.nativeColor = mode;
        }
    }

    /**
     * Chooses by brush type. Null clears every cached shader field and the paint's shader. A Brush
     * becomes a solid color with f applied as alpha. A CreatorPost becomes a shader. Any other
     * brush type changes nothing.
     */
    public final void setBrush(WifiAuth shaderBrush, long size, float f) {
        if (shaderBrush == null) {
            this.shaderState = null;
            this.shader = null;
            this.shaderSize = null;
            setShader(null);
            return;
        } else if (shaderBrush instanceof Brush) {
            setSolidColor(ColorUtils.applyAlpha(f, ((Brush) shaderBrush).color));
        } else if (shaderBrush instanceof CreatorPost) {
            // The shader is rebuilt only when the brush or size differs from the cached pair, or
            // when no size is cached yet. An unspecified size leaves the previous shader and state
            // in place.
            SizeUtils size2 = this.shaderSize;
            if (!Intrinsics.areEqual(this.shader, shaderBrush) || size2 == null || !SizeUtils.isEqual(size2.packedValue, size)) {
                // skip the packed NaN pair that marks an unspecified size
                if (size != 9205357640488583168L) {
                    this.shader = shaderBrush;
                    this.shaderSize = new SizeUtils(size);
                    // The state is derived from a kind-0 PlaybackAction, so reading it calls
                    // createShader(size) on the brush.
                    this.shaderState = ComposerUtils.deriveState(new PlaybackAction(0, size, shaderBrush));
                }

            }
            // The shader comes from the current value of the derived state, or is null when no
            // state exists. Clearing solidColor makes a later setSolidColor call with the same
            // color apply again instead of being skipped.
            getPlatformPaint().setShader2(shaderState != null ? (Shader) shaderState.getValue() : null);
            this.solidColor = null;
            // f is then clamped to 0..1 and applied as alpha; NaN leaves the alpha untouched.
            TextPaintUtils.setPaintAlpha(this, f);
        } else {
            return;
        }
    }

    /**
     * Applies the color only when it differs from the cached one and is not 16. Applying it drops
     * any cached shader brush and clears the paint's shader.
     */
    public final void setSolidColor(long color) {
        if ((solidColor == null || !BorderUtils.isEqual(solidColor.value, color)) && color != 16) {
            this.solidColor = new BorderUtils(color);
            setColor(ShapeUtils.toArgb(color));
            this.shaderState = null;
            this.shader = null;
            this.shaderSize = null;
            setShader(null);
        }
    }


    /**
     * Null or an unchanged style is ignored. Stroke.INSTANCE switches to fill, and a Stroke2
     * copies width, miter, join, cap and path effect onto the paint. Other styles are recorded but
     * change nothing.
     */
    public final void setDrawStyle(StrokeStyle style) {
        if (style != null && !Intrinsics.areEqual(this.drawStyle, style)) {
            this.drawStyle = style;
            if (style.equals(Stroke.INSTANCE)) {
                setStyle(Paint.Style.FILL);
            } else if (style instanceof Stroke2) {
                // 1 selects the stroke style
                getPlatformPaint().setStyle2(1);
                getPlatformPaint().setStrokeWidth2(((Stroke2) style).width);
                ((Paint) getPlatformPaint().paint).setStrokeMiter(((Stroke2) style).miter);
                getPlatformPaint().setStrokeJoin2(((Stroke2) style).join);
                getPlatformPaint().setStrokeCap2(((Stroke2) style).cap);
                getPlatformPaint().setPathEffect2(((Stroke2) style).pathEffect);
            }
        }
    }

    /**
     * Null or an equal shadow is ignored, and Shadow.NONE clears the shadow layer.
     */
    public final void setShadow(Shadow _shadow) {
        if (_shadow != null && !Intrinsics.areEqual(this.shadow, _shadow)) {
            this.shadow = _shadow;
            if (_shadow.equals(Shadow.NONE)) {
                clearShadowLayer();
                return;
            }
            float blurRadius = this.shadow.blurRadius;
            float shadowRadius = blurRadius;
            // Android removes the shadow layer when the radius is 0, so a zero blur uses the
            // smallest positive float to keep a sharp shadow.
            if (blurRadius == 0.0f) {
                shadowRadius = Float.MIN_VALUE;
            }
            // The offset packs x in its high 32 bits and y in its low 32 bits, each as float bit
            // patterns.
            setShadowLayer(shadowRadius, Float.intBitsToFloat((int) (this.shadow.offset >> 32)), Float.intBitsToFloat((int) (this.shadow.offset & 4294967295L)), ShapeUtils.toArgb(this.shadow.color));
        }

    }

    /**
     * Null or an unchanged decoration is ignored. Otherwise underline and strike-through are each
     * set from the mask, so a cleared bit turns its flag off.
     */
    public final void setTextDecoration(TextDecoration decoration) {
        if (decoration == null || Intrinsics.areEqual(this.textDecoration, decoration)) {
            return;
        } else {
            this.textDecoration = decoration;
            // bit 1 underlines, bit 2 strikes through
            setUnderlineText((decoration.mask | 1) == decoration.mask);
            setStrikeThruText((this.textDecoration.mask | 2) == this.textDecoration.mask);

        }

    }

    public ComposeTextPaint(int flags) {
        super(flags);
    }

}
