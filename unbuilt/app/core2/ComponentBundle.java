/*
 * Immutable holder of seven components copied from a ComponentBundleBuilder. Each builder field is
 * cast to its component type, so a value of the wrong type throws ClassCastException in the
 * constructor, while a null field stays null.
 */
package app.core2;

import builders.ComponentBundleBuilder;

public final class ComponentBundle {
    public final LayoutComponent layoutNode;
    public final ZoomControl renderer;
    public final MeasureComponent measurer;
    public final PaintComponent painter;
    public final InputComponent inputHandler;
    public final ScrollComponent scroller;
    public final ClipComponent clipper;

    public ComponentBundle(ComponentBundleBuilder builder) {
        this.layoutNode = (LayoutComponent)builder.layoutNode;
        this.renderer = (ZoomControl)builder.renderer;
        this.measurer = (MeasureComponent)builder.measurer;
        this.painter = (PaintComponent)builder.painter;
        this.inputHandler = (InputComponent)builder.inputHandler;
        this.scroller = (ScrollComponent)builder.scroller;
        this.clipper = (ClipComponent)builder.clipper;
    }
}
