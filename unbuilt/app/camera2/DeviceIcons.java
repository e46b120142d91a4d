/*
 * Builds a 24 by 24 device vector icon from static DeviceSpec rectangles, adding one
 * rounded-rectangle path per spec through drawDevicePath. The order is fixed: an optional
 * translucent fill of selectedSpec, then the frameSpecs stroked with their weight, then the filled
 * deviceSpecs. Paths added later paint over earlier ones, so the selected highlight lies beneath
 * everything else.
 */
package app.camera2;

import java.util.Iterator;
import java.util.List;

import app.core2.z1_2;

public abstract class DeviceIcons {
    public static final y9.l_2 deviceIconLazy = z1_2.c(new app.account.api.ProviderFactory(4));
    public static final y9.l_2 pageIconLazy = z1_2.c(new app.account.api.ProviderFactory(5));
    /**
     * selectedSpec is also the middle entry of frameSpecs, so when selected the same rectangle is
     * both filled and outlined.
     */
    public static final DeviceSpec selectedSpec = new DeviceSpec(7.6f, 5.0f, 7.4f, 8.6f, 1.0f, Float.valueOf(1.3f));
    /**
     * Each frame spec carries a non-null weight, which deviceIcon reads as its stroke width;
     * deviceSpecs carry null because they are only filled.
     */
    public static final List frameSpecs = z9.n_2.f(new DeviceSpec[]{new DeviceSpec(5.25f, 1.6f, 13.5f, 20.8f, 2.6f, Float.valueOf(1.6f)), selectedSpec, new DeviceSpec(7.6f, 15.6f, 6.2f, 4.6f, 0.9f, Float.valueOf(1.3f))});
    public static final List deviceSpecs = z9.n_2.f(new DeviceSpec[]{new DeviceSpec(10.2f, 3.0f, 3.6f, 1.3f, 0.65f, null), new DeviceSpec(15.9f, 8.6f, 1.4f, 1.4f, 0.7f, null), new DeviceSpec(15.2f, 15.6f, 1.6f, 4.6f, 0.8f, null), new DeviceSpec(18.75f, 5.0f, 1.0f, 1.8f, 0.5f, null), new DeviceSpec(18.75f, 8.0f, 1.0f, 1.8f, 0.5f, null), new DeviceSpec(18.75f, 11.0f, 1.0f, 1.8f, 0.5f, null), new DeviceSpec(4.25f, 5.0f, 1.0f, 2.8f, 0.5f, null)});

    public static x2.f_2 deviceIcon(boolean selected) {
        x2.e_2 imageVectorBuilder = new x2.e_2(selected ? "DeviceSelected" : "Device", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
        if (selected) {
            r2.l0_2 brush = new r2.l0_2(r2.q_2.b);
            int fillType = x2.g0_2.a;
            fb.o_2 pathBuilder = new fb.o_2(1);
            drawDevicePath(pathBuilder, selectedSpec);
            // The fill brush goes in with 0.35 where the other fills pass 1.0, and no stroke brush
            // is given.
            x2.e_2.a(imageVectorBuilder, pathBuilder.a, 0, brush, 0.35f, null, 0.0f, 0, 0, 4.0f);
        }
        Iterator it = frameSpecs.iterator();
        while (it.hasNext()) {
            DeviceSpec deviceSpec = (DeviceSpec) it.next();
            r2.l0_2 brush2 = new r2.l0_2(r2.q_2.b);
            Float weight = deviceSpec.weight;
            ma.k_2.c(weight);
            float strokeWidth = weight.floatValue();
            int fillType = x2.g0_2.a;
            fb.o_2 pathBuilder2 = new fb.o_2(1);
            drawDevicePath(pathBuilder2, deviceSpec);
            // Here the brush goes into the stroke slot with the spec's weight, and no fill brush
            // is given.
            x2.e_2.a(imageVectorBuilder, pathBuilder2.a, 0, null, 1.0f, brush2, strokeWidth, 0, 0, 4.0f);
        }
        Iterator it2 = deviceSpecs.iterator();
        while (it2.hasNext()) {
            DeviceSpec deviceSpec2 = (DeviceSpec) it2.next();
            r2.l0_2 brush3 = new r2.l0_2(r2.q_2.b);
            int fillType = x2.g0_2.a;
            fb.o_2 pathBuilder3 = new fb.o_2(1);
            drawDevicePath(pathBuilder3, deviceSpec2);
            x2.e_2.a(imageVectorBuilder, pathBuilder3.a, 0, brush3, 1.0f, null, 0.0f, 0, 0, 4.0f);
        }
        return imageVectorBuilder.b();
    }

    // Adds a closed rounded rectangle described by the spec.
    public static void drawDevicePath(fb.o_2 pathBuilder, DeviceSpec deviceSpec) {
        // All four corners share one radius on both axes, and every shown spec keeps the radius at
        // most half its width and height.
        List<Float> values = z9.n_2.f(new Float[]{deviceSpec.left, deviceSpec.top, deviceSpec.width, deviceSpec.height, deviceSpec.radius});
        float left = values.get(0).floatValue();
        float top = values.get(1).floatValue();
        float width = values.get(2).floatValue();
        float height = values.get(3).floatValue();
        float radius = values.get(4).floatValue();
        // Trace for selectedSpec (7.6, 5, 7.4, 8.6, radius 1): start (8.6,5), line to (14,5), arc
        // to (15,6), line to (15,12.6), arc to (14,13.6), line to (8.6,13.6), arc to (7.6,12.6),
        // line to (7.6,6), arc to (8.6,5), close.
        pathBuilder.m(left + radius, top);
        pathBuilder.k((left + width) - radius, top);
        float arcRadius = radius;
        pathBuilder.a.add(new x2.i_2(arcRadius, arcRadius, 0.0f, false, true, left + width, top + radius));
        pathBuilder.k(left + width, (top + height) - radius);
        pathBuilder.a.add(new x2.i_2(arcRadius, arcRadius, 0.0f, false, true, (left + width) - radius, top + height));
        pathBuilder.k(left + radius, top + height);
        pathBuilder.a.add(new x2.i_2(arcRadius, arcRadius, 0.0f, false, true, left, (top + height) - radius));
        pathBuilder.k(left, top + radius);
        pathBuilder.a.add(new x2.i_2(arcRadius, arcRadius, 0.0f, false, true, left + radius, top));
        pathBuilder.d();
    }
}
