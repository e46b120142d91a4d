/*
 * Lazily builds a vector icon named AutoMirrored.Outlined.MenuBook on a 24 by 24 viewport and
 * caches it in a static field, so only the first call to getMenuBook pays the construction cost.
 * The icon is four filled paths that share one color. The first path is drawn through a
 * PathBuilder; the other three are explicit lists of MoveTo, curve, vertical and Close nodes. Each
 * path goes to ImageVectorBuilder.a with its own SolidColor brush and otherwise identical
 * arguments, and the built vector becomes the cached result.
 */
package app.core2;

import app.values.PathBuilder;
import java.util.ArrayList;
import r2.Color;
import r2.SolidColor;
import x2.Close;
import x2.CurveTo;
import x2.ImageVector;
import x2.ImageVectorBuilder;
import x2.MoveTo;
import x2.RelativeCurveTo;
import x2.RelativeVerticalTo;
import x2.VectorConstants;
import x2.VerticalTo;

public abstract class MenuBookIcons {

    /**
     * Cache of the built icon, null until the first getMenuBook call; because it is public and
     * non-final, setting it back to null makes the next call rebuild.
     */
    public static ImageVector menuBook;

    public static final ImageVector getMenuBook() {
        ImageVector cached = menuBook;
        if (cached != null) {
            return cached;
        }
        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Outlined.MenuBook", 24.0F, 24.0F, 24.0F, 24.0F, 0, 0, true, 96);
        int vectorFlags = VectorConstants.a;
        long fillColor;
        // Color.b is captured in fillColor here and reused for the three later brushes, so all
        // four paths get the same fill.
        SolidColor brush =
                new SolidColor(fillColor = Color.b);

        PathBuilder pathBuilder = CanvasUtils.e(21.0F, 5.0F);
        pathBuilder.g(-1.11F, -0.35F, -2.33F, -0.5F, -3.5F, -0.5F);
        pathBuilder.g(-1.95F, 0.0F, -4.05F, 0.4F, -5.5F, 1.5F);
        pathBuilder.g(-1.45F, -1.1F, -3.55F, -1.5F, -5.5F, -1.5F);
        pathBuilder.o(2.45F, 4.9F, 1.0F, 6.0F);
        pathBuilder.t(14.65F);
        pathBuilder.g(0.0F, 0.25F, 0.25F, 0.5F, 0.5F, 0.5F);
        pathBuilder.g(0.1F, 0.0F, 0.15F, -0.05F, 0.25F, -0.05F);
        pathBuilder.f(3.1F, 20.45F, 5.05F, 20.0F, 6.5F, 20.0F);
        pathBuilder.g(1.95F, 0.0F, 4.05F, 0.4F, 5.5F, 1.5F);
        pathBuilder.g(1.35F, -0.85F, 3.8F, -1.5F, 5.5F, -1.5F);
        pathBuilder.g(1.65F, 0.0F, 3.35F, 0.3F, 4.75F, 1.05F);
        pathBuilder.g(0.1F, 0.05F, 0.15F, 0.05F, 0.25F, 0.05F);
        pathBuilder.g(0.25F, 0.0F, 0.5F, -0.25F, 0.5F, -0.5F);
        pathBuilder.s(6.0F);
        pathBuilder.f(22.4F, 5.55F, 21.75F, 5.25F, 21.0F, 5.0F);
        pathBuilder.d();

        pathBuilder.m(21.0F, 18.5F);
        pathBuilder.g(-1.1F, -0.35F, -2.3F, -0.5F, -3.5F, -0.5F);
        pathBuilder.g(-1.7F, 0.0F, -4.15F, 0.65F, -5.5F, 1.5F);
        pathBuilder.s(8.0F);
        pathBuilder.g(1.35F, -0.85F, 3.8F, -1.5F, 5.5F, -1.5F);
        pathBuilder.g(1.2F, 0.0F, 2.4F, 0.15F, 3.5F, 0.5F);
        pathBuilder.s(18.5F);
        pathBuilder.d();
        // The first path's nodes are read from pathBuilder.a only after both subpaths have been
        // added: the one started by CanvasUtils.e at (21, 5) and the one at (21, 18.5).
        ImageVectorBuilder.a(builder, pathBuilder.a, 0, brush, 1.0F, null, 1.0F, 0, 2, 1.0F);

        SolidColor brush1 = new SolidColor(fillColor);

        // Traced from (17.5, 10.5), the relative curve ends at (20, 10.76) and VerticalTo moves to
        // y 9.24. The curve then reaches (17.5, 9) and the next relative curve (13, 9.83).
        // RelativeVerticalTo goes to (13, 11.49), and the last CurveTo returns to the start.
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new MoveTo(17.5F, 10.5F));
        nodes.add(new RelativeCurveTo(0.88F, 0.0F, 1.73F, 0.09F, 2.5F, 0.26F));
        nodes.add(new VerticalTo(9.24F));

        nodes.add(new CurveTo(19.21F, 9.09F, 18.36F, 9.0F, 17.5F, 9.0F));
        nodes.add(new RelativeCurveTo(-1.7F, 0.0F, -3.24F, 0.29F, -4.5F, 0.83F));
        nodes.add(new RelativeVerticalTo(1.66F));
        nodes.add(new CurveTo(14.13F, 10.85F, 15.7F, 10.5F, 17.5F, 10.5F));
        // One Close instance is shared by all three node lists.
        Close close = Close.c;
        nodes.add(close);

        ImageVectorBuilder.a(builder, nodes, 0, brush1, 1.0F, null, 1.0F, 0, 2, 1.0F);

        SolidColor brush2 = new SolidColor(fillColor);

        ArrayList nodes1 = new ArrayList<>(32);
        nodes1.add(new MoveTo(13.0F, 12.49F));
        nodes1.add(new RelativeVerticalTo(1.66F));
        nodes1.add(new RelativeCurveTo(1.13F, -0.64F, 2.7F, -0.99F, 4.5F, -0.99F));
        nodes1.add(new RelativeCurveTo(0.88F, 0.0F, 1.73F, 0.09F, 2.5F, 0.26F));
        nodes1.add(new VerticalTo(11.9F));
        nodes1.add(new RelativeCurveTo(-0.79F, -0.15F, -1.64F, -0.24F, -2.5F, -0.24F));
        nodes1.add(new CurveTo(15.8F, 11.66F, 14.26F, 11.96F, 13.0F, 12.49F));

        nodes1.add(close);

        ImageVectorBuilder.a(builder, nodes1, 0, brush2, 1.0F, null, 1.0F, 0, 2, 1.0F);

        SolidColor brush3 = new SolidColor(fillColor);

        ArrayList nodes2 = new ArrayList<>(32);
        nodes2.add(new MoveTo(17.5F, 14.33F));
        nodes2.add(new RelativeCurveTo(-1.7F, 0.0F, -3.24F, 0.29F, -4.5F, 0.83F));
        nodes2.add(new RelativeVerticalTo(1.66F));
        nodes2.add(new RelativeCurveTo(1.13F, -0.64F, 2.7F, -0.99F, 4.5F, -0.99F));
        nodes2.add(new RelativeCurveTo(0.88F, 0.0F, 1.73F, 0.09F, 2.5F, 0.26F));
        nodes2.add(new RelativeVerticalTo(-1.52F));
        nodes2.add(new CurveTo(19.21F, 14.41F, 18.36F, 14.33F, 17.5F, 14.33F));

        nodes2.add(close);

        ImageVectorBuilder.a(builder, nodes2, 0, brush3, 1.0F, null, 1.0F, 0, 2, 1.0F);

        ImageVector result = builder.b();
        menuBook = result;
        return result;
    }
}
