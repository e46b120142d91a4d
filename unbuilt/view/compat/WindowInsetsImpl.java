/*
 * A base window-insets backend that belongs to one WindowInsetsCompat and gives neutral defaults.
 * Every insets query returns Insets.NONE, both round and visibility checks return false, and the
 * three consume methods hand back the wrapped compat object unchanged. The gesture,
 * mandatory-gesture and waterfall queries all defer to getSystemWindowInsets, so overriding that
 * one getter changes all of them. equals and hashCode are built from the same five getters, so
 * they stay consistent when a subclass overrides any of them. A single fully consumed instance is
 * built when the class loads and is shared.
 */
package view.compat;

import android.os.Build;
import android.view.View;

import graphics.Insets;

import java.util.Objects;

public class WindowInsetsImpl {
    /**
     * The shared result of inset(). It is built once in the static block and never reassigned.
     */
    public static final WindowInsetsCompat CONSUMED;
    /**
     * The compat object this backend belongs to. Each consume method returns it, which is why the
     * static block can chain further calls through .impl.
     */
    public final WindowInsetsCompat impl;

    static {
        // Fully consumed insets, built with the builder for the running API level.
        int sdk = Build.VERSION.SDK_INT;
        // The builder is chosen from highest API level down: SDK 34 selects the 34 builder and SDK
        // 31 selects the 30 builder. Its result is then passed through all three consume calls in
        // turn, each called on the .impl of the previous result.
        CONSUMED = (sdk >= 34 ? new BuilderImpl34() : sdk >= 30 ? new BuilderImpl30() : sdk >= 29 ? new BuilderImpl29() : new BuilderImpl20())
                .build().impl.consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
    }

    public WindowInsetsImpl(WindowInsetsCompat impl) {
        this.impl = impl;
    }

    public WindowInsetsCompat consumeDisplayCutout() {
        return impl;
    }

    public WindowInsetsCompat consumeStableInsets() {
        return impl;
    }

    public WindowInsetsCompat consumeSystemWindowInsets() {
        return impl;
    }

    public void applyToView(View view) {
    }

    public void applyRootInsets(WindowInsetsCompat other) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowInsetsImpl)) {
            return false;
        }
        WindowInsetsImpl other = (WindowInsetsImpl) o;
        // The comparison goes through getters rather than fields, so a subclass's overridden
        // values take part. Any other WindowInsetsImpl subclass instance can compare equal if
        // those five values match.
        return isVisible() == other.isVisible() && isRound() == other.isRound()
                && Objects.equals(getSystemWindowInsets(), other.getSystemWindowInsets())
                && Objects.equals(getTappableElementInsets(), other.getTappableElementInsets())
                && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public Insets getInsets(int typeMask) {
        return Insets.NONE;
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        // The check tests only the bit with value 8. A mask of 9 contains it and throws, while a
        // mask of 1 falls through and returns NONE.
        if ((typeMask & 8) != 0) {
            throw new IllegalArgumentException("Unable to query the maximum insets for IME");
        }
        return Insets.NONE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isVisible(), isRound(), getSystemWindowInsets(), getTappableElementInsets(), getDisplayCutout());
    }

    public Insets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getTappableElementInsets() {
        return Insets.NONE;
    }

    public Insets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    public Insets getWaterfallInsets() {
        return getSystemWindowInsets();
    }

    /**
     * The shared CONSUMED instance is returned whatever the four amounts are, zero included.
     */
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    /**
     * This default answers true for every window type, while the no-argument isVisible() answers
     * false.
     */
    public boolean isVisible(int windowType) {
        return true;
    }

    public void setOverriddenInsets(Insets[] insetsTypeMask) {
    }

    public void setStableInsets(Insets stableInsets) {
    }

    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
    }

    public void setRootViewInsets(Insets insets) {
    }

    public void setSystemUiVisibility(int visibility) {
    }
}
