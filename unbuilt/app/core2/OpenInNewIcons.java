/*
 * Builds the image vector named "AutoMirrored.Outlined.OpenInNew" on the first call and keeps it
 * in the public static openInNewIcon. Later calls return that same instance without rebuilding it.
 */
package app.core2;

public abstract class OpenInNewIcons {
    public static x2.f_2 openInNewIcon;

    public static final x2.f_2 getOpenInNewIcon() {
        // A non-null field short-circuits everything below, so any value assigned to the public
        // field from elsewhere is returned as is.
        x2.f_2 imageVector = openInNewIcon;
        if (imageVector != null) {
            return imageVector;
        }
        x2.e_2 imageVectorBuilder = new x2.e_2("AutoMirrored.Outlined.OpenInNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
        int fillType = x2.g0_2.a;
        r2.l0_2 fill = new r2.l0_2(r2.q_2.b);
        // The commands form two runs. Each run starts with an m call at a new point, (19, 19) and
        // then (14, 3), and ends with d().
        fb.o_2 pathBuilder = new fb.o_2(1);
        pathBuilder.m(19.0f, 19.0f);
        pathBuilder.i(5.0f);
        pathBuilder.s(5.0f);
        pathBuilder.j(7.0f);
        pathBuilder.s(3.0f);
        pathBuilder.i(5.0f);
        pathBuilder.g(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
        pathBuilder.t(14.0f);
        pathBuilder.g(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
        pathBuilder.j(14.0f);
        pathBuilder.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.t(-7.0f);
        pathBuilder.j(-2.0f);
        pathBuilder.t(7.0f);
        pathBuilder.d();
        pathBuilder.m(14.0f, 3.0f);
        pathBuilder.t(2.0f);
        pathBuilder.j(3.59f);
        pathBuilder.l(-9.83f, 9.83f);
        pathBuilder.l(1.41f, 1.41f);
        pathBuilder.k(19.0f, 6.41f);
        pathBuilder.s(10.0f);
        pathBuilder.j(2.0f);
        pathBuilder.s(3.0f);
        pathBuilder.j(-7.0f);
        pathBuilder.d();
        // Both runs go into one path, pathBuilder.a, with the single fill built from r2.q_2.b.
        x2.e_2.a(imageVectorBuilder, pathBuilder.a, 0, fill, 1.0f, null, 1.0f, 0, 2, 1.0f);
        x2.f_2 imageVectorB = imageVectorBuilder.b();
        // The field is set only after b() has finished, so the getter never hands out a partly
        // built vector.
        openInNewIcon = imageVectorB;
        return imageVectorB;
    }
}
