/*
 * Builds the auto-mirrored outlined right-arrow icon on first request and keeps it in a static
 * field, so later calls return the same ImageVector without rebuilding.
 */
package app.core2;

import java.util.ArrayList;
import graphics.Brush;
import graphics.Colors;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.LineTo;
import vector.MoveTo;
import vector.PathClose;
import vector.RelativeLineTo;
import vector.VectorConstants;

public abstract class KeyboardIcons {
  public static ImageVector keyboardArrowRight;

  public static final ImageVector getKeyboardArrowRight() {
    ImageVector imageVector = keyboardArrowRight;
    if (imageVector != null) {
      return imageVector;
    }

    ImageVectorBuilder vectorBuilder = new ImageVectorBuilder("AutoMirrored.Outlined.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
    int defaultFillType = VectorConstants.defaultFillType;
    Brush brush = new Brush(Colors.iconFill);
    ArrayList pathData = new ArrayList<>(32);
    // Traced on the 24x24 grid: from (8.59,16.59) to the tip (13.17,12), back to (8.59,7.41), then
    // (10,6); the relative moves reach (16,12), (10,18) and (8.59,16.59) before closing, giving a
    // chevron outline.
    pathData.add(new MoveTo(8.59f, 16.59f));
    pathData.add(new LineTo(13.17f, 12.0f));
    pathData.add(new LineTo(8.59f, 7.41f));
    pathData.add(new LineTo(10.0f, 6.0f));
    pathData.add(new RelativeLineTo(6.0f, 6.0f));
    pathData.add(new RelativeLineTo(-6.0f, 6.0f));
    pathData.add(new RelativeLineTo(-1.41f, -1.41f));
    pathData.add(PathClose.instance);
    ImageVectorBuilder.addPath(vectorBuilder, pathData, 0, brush, 1.0f, null, 1.0f, 0, 2, 1.0f);
    ImageVector built = vectorBuilder.build();

    keyboardArrowRight = built;
    return built;
  }
}
