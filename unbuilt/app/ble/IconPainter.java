/*
 * Implements one Function1 whose behaviour is picked by the kind value given at construction:
 * invoke casts its single argument to the type that branch expects and returns either a computed
 * value or Unit. Most branches are small mappers: byte-to-hex text, a JSON status label, cache
 * keys, navigation-argument defaults, integer offsets and a route membership test. Kinds 23 to 25
 * paint illustrations on a 180-by-110 design grid scaled to the canvas, and kind 26 paints a
 * smaller icon. Shapes are drawn in painter's order, so later shapes cover earlier ones. No state
 * is shared between calls except the final kind field and static values read from other classes.
 */
package app.ble;

import android.graphics.DashPathEffect;

import app.account.api.CreatorPost;
import app.account.api.Notice;
import app.account.api.Play;
import app.animation.KeyframesConfig;
import app.api.ApiPaths;
import app.camera2.ItemKt;
import app.device2.UnsupportedCharChecker;
import app.graphics.ColorValue;
import app.graphics.LinearGradientBrush;
import app.graphics.Path;
import app.graphics.PathEffectWrapper;
import app.graphics.PathFactory;
import app.graphics.ShapeUtils;
import app.graphics.brush.Brushes;
import app.graphics.context.DrawContext;
import app.graphics.drawscope.DrawScope;
import app.graphics.drawscope.Stroke2;
import app.graphics.transform.DrawTransform;
import app.graphics.util.DrawContextUtils;
import app.js.JsBuilder;
import app.labels.LabelPool;
import app.navigation.BottomNavigation;
import app.navigation.NavTab;
import app.navigation.core.NavArgBuilder;
import app.navigation.core.NavEntry;
import app.passport.PassportScreenKt;
import app.text.StringUtils;
import app.values.Snapshot;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

// Several small lambdas merged into one class; kind selects which one runs.
public final class IconPainter implements Function1 {
    /**
     * Fixed at construction and read on every invoke call to choose the branch. Any value outside
     * 0 to 28, including negatives, falls through to the default branch, which expects a
     * CreatorPost.
     */
    public final int kind;

    public IconPainter(int kind) {
        this.kind = kind;
    }

    /**
     * Paints the kind 23 illustration. The layers are a background, a radial glow, a dot grid, a
     * faint horizon line, a dashed curved route with an arrowhead, and a badge. Three tilted cards
     * follow, each inside its own save/restore block. Every coordinate is written in 180-by-110
     * design units and passed through ItemKt.scaleX or ItemKt.scaleY with the per-unit factors, so
     * the drawing stretches to any canvas size. Always returns Unit.
     */
    private final Object drawLogo(Object obj) {
        DrawScope scope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        // The canvas size is packed as two float bit patterns, with width in the high 32 bits and
        // height in the low 32 bits. For a 360-by-220 canvas, unitX = 360 / 180 = 2 and unitY =
        // 220 / 110 = 2. A zero-sized canvas gives 0 for both, which collapses every shape to the
        // origin rather than failing.
        float unitX = Float.intBitsToFloat((int) (scope.getSize() >> 32)) / 180.0F;
        float unitY = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)) / 110.0F;
        // Drawn first so that every later layer sits on top of this fill.
        DrawScope.drawBackground(scope, ShapeUtils.color(4278915349L), 0L, 0L, 0.0F, null, 126);
        // Three stops for the glow; the last is the white returned by ShapeUtils.white(), passed
        // through the same ColorValue.of wrapper as the other two.
        List glowColors = CollectionsKt.listOf(new ColorValue[]{ColorValue.of(ShapeUtils.colorOf(941418632)),
                ColorValue.of(ShapeUtils.colorOf(338876671)), ColorValue.of(ShapeUtils.white())});
        float glowX = ItemKt.scaleX(unitX, 130.0F);
        float glowY = ItemKt.scaleY(unitY, 38.0F);
        long glowXBits = Float.floatToRawIntBits(glowX);
        // The gradient centre is packed the same way as the canvas size, with x in the high bits
        // and y masked into the low bits. The radius is 65% of the real canvas width, not a
        // design-unit value, so the glow widens with the canvas and is unaffected by its height.
        DrawScope.drawRect(scope,
                Brushes.radialGradient(glowColors, Float.floatToRawIntBits(glowY) & 0xffffffffL | glowXBits << 32,
                        Float.intBitsToFloat((int) (scope.getSize() >> 32)) * 0.65F, 8), 0L, 0L, 0.0F, null, 126);
        // Dots are spaced every 12 design units. X runs 8, 20, …, 176 (15 columns) and y runs 8,
        // 20, …, 104 (9 rows), so 135 dots are drawn. Each dot's radius is 0.85 × unitX, so dots
        // scale with the width only.
        for (float gridX = 8.0F; gridX < 178.0F; gridX += 12.0F) {
            for (float gridY = 8.0F; gridY < 106.0F; gridY += 12.0F) {
                int flags = ColorValue.flags;
                long dotColor = ColorValue.withAlpha(0.09F, ShapeUtils.neutral());
                float dotX = ItemKt.scaleX(unitX, gridX);
                float dotY = ItemKt.scaleY(unitY, gridY);
                long dotXBits = Float.floatToRawIntBits(dotX);
                DrawScope.drawCircle(scope, dotColor, 0.85F * unitX,
                        Float.floatToRawIntBits(dotY) & 0xffffffffL | dotXBits << 32, null, 120);
            }
        }
        int flags = ColorValue.flags;
        // The horizon colour is the neutral colour at 5% alpha, fainter than the 9% alpha used for
        // the dots.
        long horizonColor = ColorValue.withAlpha(0.05F, ShapeUtils.neutral());
        float horizonY = ItemKt.scaleY(unitY, 88.0F);
        // The start point is (0, 88 design units) and the end point is (full canvas width, same
        // y), so the line spans the whole width. The stroke width of 1.0 is a raw pixel value and
        // does not scale with unitX.
        long horizonStart = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(horizonY) & 0xffffffffL;
        float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
        float horizonEndY = ItemKt.scaleY(unitY, 88.0F);
        DrawScope.drawLine(scope, horizonColor, horizonStart,
                (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(horizonEndY) & 0xffffffffL,
                1.0F, 0, 496);
        // The route is one cubic curve from (76, 42) to (114, 38) with both control points at y
        // 28, so it bows upward between its ends. Its end point matches where the arrowhead below
        // is drawn.
        Path route = PathFactory.create();
        route.moveTo(ItemKt.scaleX(unitX, 76.0F), ItemKt.scaleY(unitY, 42.0F));
        float control1X = ItemKt.scaleX(unitX, 90.0F);
        float control1Y = ItemKt.scaleY(unitY, 28.0F);
        float control2X = ItemKt.scaleX(unitX, 103.0F);
        float control2Y = ItemKt.scaleY(unitY, 28.0F);
        float endX = ItemKt.scaleX(unitX, 114.0F);
        float endY = ItemKt.scaleY(unitY, 38.0F);
        route.nativePath.cubicTo(control1X, control1Y, control2X, control2Y, endX, endY);
        List routeColors = CollectionsKt.listOf(new ColorValue[]{ColorValue.of(ShapeUtils.color(4280084616L)),
                ColorValue.of(ShapeUtils.color(4281522431L))});
        // Gradient from the origin to an end offset whose coordinates are both infinite
        LinearGradientBrush routeBrush = new LinearGradientBrush(routeColors, 0L, 9187343241974906880L);
        // Shared by the dashed route and the arrowhead, so both strokes keep the same thickness:
        // for unitX = 2 that is 3.2 px.
        float routeWidth = unitX * 1.6F;
        // Equal on and off lengths. For unitX = 2 each dash and each gap is 7 px. The phase is 0,
        // so the pattern starts with a dash at the path's first point.
        float dash = 3.5F * unitX;
        float[] intervals = {dash, dash};
        DashPathEffect effect = new DashPathEffect(intervals, 0.0F);
        PathEffectWrapper dashEffect = new PathEffectWrapper(effect);
        DrawScope.drawPath(scope, route, routeBrush, 0.0F, new Stroke2(routeWidth, 0.0F, 1, 0, dashEffect, 10), 52);
        // An open two-segment polyline through (111, 33), (115, 39) and (108.5, 39.5) that forms
        // an arrowhead at the route's end. It is not closed, so only the two strokes show.
        Path arrow = PathFactory.create();
        arrow.moveTo(ItemKt.scaleX(unitX, 111.0F), ItemKt.scaleY(unitY, 33.0F));
        arrow.lineTo(ItemKt.scaleX(unitX, 115.0F), ItemKt.scaleY(unitY, 39.0F));
        arrow.lineTo(ItemKt.scaleX(unitX, 108.5F), ItemKt.scaleY(unitY, 39.5F));
        DrawScope.drawPathStroke(scope, arrow, ShapeUtils.color(4281522431L), 0.0F,
                new Stroke2(routeWidth, 0.0F, 1, 1, null, 18), 52);
        // Taking the smaller of the two scaled lengths keeps the badge square and inside its area
        // when the canvas is stretched more in one direction than the other.
        float badgeSize = Math.min(ItemKt.scaleX(unitX, 84.0F), ItemKt.scaleY(unitY, 86.0F));
        float badgeX = ItemKt.scaleX(unitX, 10.0F);
        float badgeY = ItemKt.scaleY(unitY, 13.0F);
        long badgeXBits = Float.floatToRawIntBits(badgeX);
        // The top-left corner is packed like the other offsets, and the badge colours are passed
        // straight through to ItemKt.drawBadge.
        ItemKt.drawBadge(scope, Float.floatToRawIntBits(badgeY) & 0xffffffffL | badgeXBits << 32, badgeSize,
                ShapeUtils.color(4279376931L), ShapeUtils.color(4281880670L), ShapeUtils.color(4278784792L),
                ShapeUtils.color(2568808584L), ShapeUtils.color(4282012256L), ShapeUtils.color(4282078049L),
                ShapeUtils.color(4280084616L), ShapeUtils.color(4282078049L), ShapeUtils.color(4282078049L), true);
        // Saving both the canvas state and the context size before the translate and rotate lets
        // the later restore undo the transform, so the next card is not drawn in this card's
        // rotated space.
        DrawContext cardContext = scope.getDrawContext();
        long cardSavedSize = cardContext.getSize();
        cardContext.getCanvas().save();
        try {
            DrawTransform transform = (DrawTransform) cardContext.transform;
            // After this translate, coordinates below are relative to the card's top-left corner
            // at design point (124, 30), which is why every card shape starts from offset 0L.
            transform.translate(ItemKt.scaleX(unitX, 124.0F), ItemKt.scaleY(unitY, 30.0F));
            transform.rotate(9.0F, 0L);
            long cardColor = ShapeUtils.color(4279574568L);
            float cardWidth = ItemKt.scaleX(unitX, 34.0F);
            float cardHeight = ItemKt.scaleY(unitY, 44.0F);
            long cardSize = (long) Float.floatToRawIntBits(cardWidth) << 32
                    | Float.floatToRawIntBits(cardHeight) & 0xffffffffL;
            // Both corner radii come from ItemKt.scaleX, so corners stay circular when unitX and
            // unitY differ. The same pattern holds for every rounded rectangle in this method.
            float cardCornerX = ItemKt.scaleX(unitX, 7.0F);
            float cardCornerY = ItemKt.scaleX(unitX, 7.0F);
            long cardCornerXBits = Float.floatToRawIntBits(cardCornerX);
            DrawScope.drawRoundRect(scope, cardColor, 0L, cardSize,
                    Float.floatToRawIntBits(cardCornerY) & 0xffffffffL | cardCornerXBits << 32, null, 240);
            // The outline repeats the fill's size and corners exactly and adds a stroke of one
            // unitX, so it traces the card's edge.
            long outlineColor = ShapeUtils.color(4281089610L);
            float outlineWidth = ItemKt.scaleX(unitX, 34.0F);
            float outlineHeight = ItemKt.scaleY(unitY, 44.0F);
            long outlineSize = (long) Float.floatToRawIntBits(outlineWidth) << 32
                    | Float.floatToRawIntBits(outlineHeight) & 0xffffffffL;
            float outlineCornerX = ItemKt.scaleX(unitX, 7.0F);
            float outlineCornerY = ItemKt.scaleX(unitX, 7.0F);
            DrawScope.drawRoundRect(scope, outlineColor, 0L, outlineSize,
                    (long) Float.floatToRawIntBits(outlineCornerX) << 32
                    | Float.floatToRawIntBits(outlineCornerY) & 0xffffffffL,
                    new Stroke2(unitX * 1.0F, 0.0F, 0, 0, null, 30), 224);
            // A smaller filled block 7 units in from the left and 9 from the top of the card,
            // drawn after the outline so it sits above it.
            long headerColor = ShapeUtils.color(4280563008L);
            float headerX = ItemKt.scaleX(unitX, 7.0F);
            float headerY = ItemKt.scaleY(unitY, 9.0F);
            long headerTopLeft = (long) Float.floatToRawIntBits(headerX) << 32
                    | Float.floatToRawIntBits(headerY) & 0xffffffffL;
            float headerWidth = ItemKt.scaleX(unitX, 20.0F);
            float headerHeight = ItemKt.scaleY(unitY, 12.0F);
            long headerSize = (long) Float.floatToRawIntBits(headerWidth) << 32
                    | Float.floatToRawIntBits(headerHeight) & 0xffffffffL;
            float headerCornerX = ItemKt.scaleX(unitX, 3.0F);
            float headerCornerY = ItemKt.scaleX(unitX, 3.0F);
            DrawScope.drawRoundRect(scope, headerColor, headerTopLeft, headerSize,
                    (long) Float.floatToRawIntBits(headerCornerX) << 32
                    | Float.floatToRawIntBits(headerCornerY) & 0xffffffffL, null, 240);
            // A thin 14-by-3 bar below the header block, with corner radius 1.5, which is half the
            // bar height in unitX terms.
            long barColor = ShapeUtils.color(4281682776L);
            float barX = ItemKt.scaleX(unitX, 7.0F);
            float barY = ItemKt.scaleY(unitY, 26.0F);
            long barXBits = Float.floatToRawIntBits(barX);
            long barTopLeft = Float.floatToRawIntBits(barY) & 0xffffffffL | barXBits << 32;
            float barWidth = ItemKt.scaleX(unitX, 14.0F);
            float barHeight = ItemKt.scaleY(unitY, 3.0F);
            long barWidthBits = Float.floatToRawIntBits(barWidth);
            long barSize = Float.floatToRawIntBits(barHeight) & 0xffffffffL | barWidthBits << 32;
            float barCornerX = ItemKt.scaleX(unitX, 1.5F);
            float barCornerY = ItemKt.scaleX(unitX, 1.5F);
            DrawScope.drawRoundRect(scope, barColor, barTopLeft, barSize,
                    (long) Float.floatToRawIntBits(barCornerX) << 32 | Float.floatToRawIntBits(barCornerY) & 0xffffffffL,
                    null, 240);
        } catch (Throwable e) {
            // If any drawing step throws, the context is restored before the error is rethrown, so
            // the canvas is not left translated and rotated for whoever draws next.
            DrawContextUtils.restore(cardContext, cardSavedSize);
            throw e;
        }
        // The success path restores the canvas and then puts back the saved size. This pair must
        // match the single save above.
        cardContext.getCanvas().restore();
        cardContext.setSize(cardSavedSize);
        DrawContext playerContext = scope.getDrawContext();
        long playerSavedSize = playerContext.getSize();
        playerContext.getCanvas().save();
        // Declared outside the try so that the third card, drawn in a later block, can reuse the
        // value set inside this one. Java only accepts the later read because the catch always
        // rethrows.
        float iconStroke;
        try {
            DrawTransform transform = (DrawTransform) playerContext.transform;
            // Each card is placed at its own design point and given a different tilt (9, 3 and −5
            // degrees), so the three overlap like a fanned stack. The later card covers the
            // earlier one where they overlap.
            transform.translate(ItemKt.scaleX(unitX, 111.0F), ItemKt.scaleY(unitY, 26.0F));
            transform.rotate(3.0F, 0L);
            long cardColor = ShapeUtils.color(4279312939L);
            float cardWidth = ItemKt.scaleX(unitX, 36.0F);
            float cardHeight = ItemKt.scaleY(unitY, 46.0F);
            long cardWidthBits = Float.floatToRawIntBits(cardWidth);
            long cardSize = Float.floatToRawIntBits(cardHeight) & 0xffffffffL | cardWidthBits << 32;
            float cardCornerX = ItemKt.scaleX(unitX, 7.5F);
            float cardCornerY = ItemKt.scaleX(unitX, 7.5F);
            DrawScope.drawRoundRect(scope, cardColor, 0L, cardSize,
                    (long) Float.floatToRawIntBits(cardCornerX) << 32 | Float.floatToRawIntBits(cardCornerY) & 0xffffffffL,
                    null, 240);
            long outlineColor = ShapeUtils.color(2352142591L);
            float outlineWidth = ItemKt.scaleX(unitX, 36.0F);
            float outlineHeight = ItemKt.scaleY(unitY, 46.0F);
            long outlineSize = (long) Float.floatToRawIntBits(outlineWidth) << 32
                    | Float.floatToRawIntBits(outlineHeight) & 0xffffffffL;
            float outlineCornerX = ItemKt.scaleX(unitX, 7.5F);
            float outlineCornerY = ItemKt.scaleX(unitX, 7.5F);
            DrawScope.drawRoundRect(scope, outlineColor, 0L, outlineSize,
                    (long) Float.floatToRawIntBits(outlineCornerX) << 32
                    | Float.floatToRawIntBits(outlineCornerY) & 0xffffffffL,
                    new Stroke2(unitX * 1.15F, 0.0F, 0, 0, null, 30), 224);
            // The button is a translucent filled circle of radius 7 × unitX, centred 18 units into
            // the card. A stroked ring of the same radius and centre is drawn over it.
            long buttonColor = ShapeUtils.colorOf(691198207);
            float buttonRadius = unitX * 7.0F;
            float buttonX = ItemKt.scaleX(unitX, 18.0F);
            float buttonY = ItemKt.scaleY(unitY, 18.0F);
            long buttonXBits = Float.floatToRawIntBits(buttonX);
            DrawScope.drawCircle(scope, buttonColor, buttonRadius,
                    Float.floatToRawIntBits(buttonY) & 0xffffffffL | buttonXBits << 32, null, 120);
            long ringColor = ShapeUtils.color(4281522431L);
            float ringX = ItemKt.scaleX(unitX, 18.0F);
            float ringY = ItemKt.scaleY(unitY, 18.0F);
            long ringXBits = Float.floatToRawIntBits(ringX);
            long ringCenter = Float.floatToRawIntBits(ringY) & 0xffffffffL | ringXBits << 32;
            // Set to 1.2 × unitX. It is reused as the ring stroke, the scanner frame's stroke and
            // the scanner dot radius.
            iconStroke = unitX * 1.2F;
            DrawScope.drawCircle(scope, ringColor, buttonRadius, ringCenter,
                    new Stroke2(iconStroke, 0.0F, 0, 0, null, 30), 104);
            // A closed triangle inside the button, with its tip at (21.5, 18) on the button's
            // centre line. Its two left corners sit 2.8 units above and below that line.
            Path playIcon = PathFactory.create();
            playIcon.moveTo(ItemKt.scaleX(unitX, 16.0F), ItemKt.scaleY(unitY, 15.2F));
            playIcon.lineTo(ItemKt.scaleX(unitX, 21.5F), ItemKt.scaleY(unitY, 18.0F));
            playIcon.lineTo(ItemKt.scaleX(unitX, 16.0F), ItemKt.scaleY(unitY, 20.8F));
            playIcon.close();
            DrawScope.drawPathStroke(scope, playIcon, ShapeUtils.color(4281522431L), 0.0F, null, 60);
            // Two stacked bars below the button. The title bar is 20 units wide and the subtitle
            // 14, and both have a corner radius equal to half their bar height.
            long titleColor = ShapeUtils.color(2352142591L);
            float titleX = ItemKt.scaleX(unitX, 8.0F);
            float titleY = ItemKt.scaleY(unitY, 31.0F);
            long titleTopLeft = (long) Float.floatToRawIntBits(titleX) << 32
                    | Float.floatToRawIntBits(titleY) & 0xffffffffL;
            float titleWidth = ItemKt.scaleX(unitX, 20.0F);
            float titleHeight = ItemKt.scaleY(unitY, 3.0F);
            long titleWidthBits = Float.floatToRawIntBits(titleWidth);
            long titleSize = Float.floatToRawIntBits(titleHeight) & 0xffffffffL | titleWidthBits << 32;
            float titleCornerX = ItemKt.scaleX(unitX, 1.5F);
            float titleCornerY = ItemKt.scaleX(unitX, 1.5F);
            DrawScope.drawRoundRect(scope, titleColor, titleTopLeft, titleSize,
                    (long) Float.floatToRawIntBits(titleCornerX) << 32
                    | Float.floatToRawIntBits(titleCornerY) & 0xffffffffL, null, 240);
            long subtitleColor = ShapeUtils.color(4281026388L);
            float subtitleX = ItemKt.scaleX(unitX, 11.0F);
            float subtitleY = ItemKt.scaleY(unitY, 37.0F);
            long subtitleTopLeft = (long) Float.floatToRawIntBits(subtitleX) << 32
                    | Float.floatToRawIntBits(subtitleY) & 0xffffffffL;
            float subtitleWidth = ItemKt.scaleX(unitX, 14.0F);
            float subtitleHeight = ItemKt.scaleY(unitY, 2.5F);
            long subtitleSize = (long) Float.floatToRawIntBits(subtitleWidth) << 32
                    | Float.floatToRawIntBits(subtitleHeight) & 0xffffffffL;
            float subtitleCornerX = ItemKt.scaleX(unitX, 1.25F);
            float subtitleCornerY = ItemKt.scaleX(unitX, 1.25F);
            int subtitleCornerXBits = Float.floatToRawIntBits(subtitleCornerX);
            DrawScope.drawRoundRect(scope, subtitleColor, subtitleTopLeft, subtitleSize,
                    Float.floatToRawIntBits(subtitleCornerY) & 0xffffffffL | (long) subtitleCornerXBits << 32,
                    null, 240);
        } catch (Throwable e) {
            DrawContextUtils.restore(playerContext, playerSavedSize);
            throw e;
        }
        playerContext.getCanvas().restore();
        playerContext.setSize(playerSavedSize);
        // Third card. It is drawn last, so it lies on top of the other two cards where they
        // overlap.
        DrawContext scannerContext = scope.getDrawContext();
        long scannerSavedSize = scannerContext.getSize();
        scannerContext.getCanvas().save();
        try {
            DrawTransform transform = (DrawTransform) scannerContext.transform;
            transform.translate(ItemKt.scaleX(unitX, 94.0F), ItemKt.scaleY(unitY, 42.0F));
            transform.rotate(-5.0F, 0L);
            long cardColor = ShapeUtils.color(4279248159L);
            float cardWidth = ItemKt.scaleX(unitX, 40.0F);
            float cardHeight = ItemKt.scaleY(unitY, 48.0F);
            long cardWidthBits = Float.floatToRawIntBits(cardWidth);
            long cardSize = Float.floatToRawIntBits(cardHeight) & 0xffffffffL | cardWidthBits << 32;
            float cardCornerX = ItemKt.scaleX(unitX, 8.0F);
            float cardCornerY = ItemKt.scaleX(unitX, 8.0F);
            long cardCorner = (long) Float.floatToRawIntBits(cardCornerX) << 32
                    | Float.floatToRawIntBits(cardCornerY) & 0xffffffffL;
            // Filled body first, then the matching outline. Both use the size and corner values
            // from the lines above, so they coincide.
            DrawScope.drawRoundRect(scope, cardColor, 0L, cardSize, cardCorner, null, 240);
            long outlineColor = ShapeUtils.color(4280084616L);
            float outlineWidth = ItemKt.scaleX(unitX, 40.0F);
            float outlineHeight = ItemKt.scaleY(unitY, 48.0F);
            long outlineSize = (long) Float.floatToRawIntBits(outlineWidth) << 32
                    | Float.floatToRawIntBits(outlineHeight) & 0xffffffffL;
            float outlineCornerX = ItemKt.scaleX(unitX, 8.0F);
            float outlineCornerY = ItemKt.scaleX(unitX, 8.0F);
            DrawScope.drawRoundRect(scope, outlineColor, 0L, outlineSize,
                    (long) Float.floatToRawIntBits(outlineCornerX) << 32
                    | Float.floatToRawIntBits(outlineCornerY) & 0xffffffffL,
                    new Stroke2(unitX * 1.35F, 0.0F, 0, 0, null, 30), 224);
            // A translucent rounded frame inside the card. The next shape strokes the same
            // rectangle, so the frame gets both a tint and an edge.
            long frameColor = ShapeUtils.colorOf(689760392);
            float frameX = ItemKt.scaleX(unitX, 9.0F);
            float frameY = ItemKt.scaleY(unitY, 11.0F);
            long frameXBits = Float.floatToRawIntBits(frameX);
            long frameTopLeft = Float.floatToRawIntBits(frameY) & 0xffffffffL | frameXBits << 32;
            float frameWidth = ItemKt.scaleX(unitX, 22.0F);
            float frameHeight = ItemKt.scaleY(unitY, 14.0F);
            long frameWidthBits = Float.floatToRawIntBits(frameWidth);
            long frameSize = Float.floatToRawIntBits(frameHeight) & 0xffffffffL | frameWidthBits << 32;
            float frameCornerX = ItemKt.scaleX(unitX, 4.0F);
            float frameCornerY = ItemKt.scaleX(unitX, 4.0F);
            DrawScope.drawRoundRect(scope, frameColor, frameTopLeft, frameSize,
                    (long) Float.floatToRawIntBits(frameCornerX) << 32
                    | Float.floatToRawIntBits(frameCornerY) & 0xffffffffL, null, 240);
            // The frame edge uses iconStroke from the player card, so the two cards share one
            // stroke weight.
            long frameOutlineColor = ShapeUtils.color(4280084616L);
            float frameOutlineX = ItemKt.scaleX(unitX, 9.0F);
            float frameOutlineY = ItemKt.scaleY(unitY, 11.0F);
            long frameOutlineXBits = Float.floatToRawIntBits(frameOutlineX);
            long frameOutlineTopLeft = Float.floatToRawIntBits(frameOutlineY) & 0xffffffffL | frameOutlineXBits << 32;
            float frameOutlineWidth = ItemKt.scaleX(unitX, 22.0F);
            float frameOutlineHeight = ItemKt.scaleY(unitY, 14.0F);
            long frameOutlineWidthBits = Float.floatToRawIntBits(frameOutlineWidth);
            long frameOutlineSize = Float.floatToRawIntBits(frameOutlineHeight) & 0xffffffffL
                    | frameOutlineWidthBits << 32;
            float frameOutlineCornerX = ItemKt.scaleX(unitX, 4.0F);
            float frameOutlineCornerY = ItemKt.scaleX(unitX, 4.0F);
            DrawScope.drawRoundRect(scope, frameOutlineColor, frameOutlineTopLeft, frameOutlineSize,
                    (long) Float.floatToRawIntBits(frameOutlineCornerX) << 32
                    | Float.floatToRawIntBits(frameOutlineCornerY) & 0xffffffffL,
                    new Stroke2(iconStroke, 0.0F, 0, 0, null, 30), 224);
            // This horizontal line from x 14 to 18 at y 18, together with the vertical stem from y
            // 16 to 20 at x 16, forms a plus sign centred on (16, 18). Both use the same width.
            long markColor = ShapeUtils.color(4280084616L);
            float markStartX = ItemKt.scaleX(unitX, 14.0F);
            float markStartY = ItemKt.scaleY(unitY, 18.0F);
            long markStart = (long) Float.floatToRawIntBits(markStartX) << 32
                    | Float.floatToRawIntBits(markStartY) & 0xffffffffL;
            float markEndX = ItemKt.scaleX(unitX, 18.0F);
            float markEndY = ItemKt.scaleY(unitY, 18.0F);
            long markEnd = (long) Float.floatToRawIntBits(markEndX) << 32
                    | Float.floatToRawIntBits(markEndY) & 0xffffffffL;
            float markWidth = unitX * 1.3F;
            DrawScope.drawLine(scope, markColor, markStart, markEnd, markWidth, 1, 480);
            long stemColor = ShapeUtils.color(4280084616L);
            float stemStartX = ItemKt.scaleX(unitX, 16.0F);
            float stemStartY = ItemKt.scaleY(unitY, 16.0F);
            long stemStartXBits = Float.floatToRawIntBits(stemStartX);
            long stemStart = Float.floatToRawIntBits(stemStartY) & 0xffffffffL | stemStartXBits << 32;
            float stemEndX = ItemKt.scaleX(unitX, 16.0F);
            float stemEndY = ItemKt.scaleY(unitY, 20.0F);
            DrawScope.drawLine(scope, stemColor, stemStart,
                    (long) Float.floatToRawIntBits(stemEndX) << 32 | Float.floatToRawIntBits(stemEndY) & 0xffffffffL,
                    markWidth, 1, 480);
            // Two small dots whose radius is iconStroke, placed to the right of the plus sign at
            // (24.5, 17) and (26.5, 19.5).
            long dotColor = ShapeUtils.color(4280084616L);
            float dotX = ItemKt.scaleX(unitX, 24.5F);
            float dotY = ItemKt.scaleY(unitY, 17.0F);
            DrawScope.drawCircle(scope, dotColor, iconStroke,
                    (long) Float.floatToRawIntBits(dotX) << 32 | Float.floatToRawIntBits(dotY) & 0xffffffffL, null,
                    120);
            long secondDotColor = ShapeUtils.color(4280084616L);
            float secondDotX = ItemKt.scaleX(unitX, 26.5F);
            float secondDotY = ItemKt.scaleY(unitY, 19.5F);
            DrawScope.drawCircle(scope, secondDotColor, iconStroke,
                    (long) Float.floatToRawIntBits(secondDotX) << 32
                    | Float.floatToRawIntBits(secondDotY) & 0xffffffffL, null, 120);
            // Two stacked bars near the card's bottom: an 18-unit name bar at y 31 and a shorter
            // 12-unit bar at y 37.
            long nameColor = ShapeUtils.color(3773235187L);
            float nameX = ItemKt.scaleX(unitX, 9.0F);
            float nameY = ItemKt.scaleY(unitY, 31.0F);
            long nameXBits = Float.floatToRawIntBits(nameX);
            long nameTopLeft = Float.floatToRawIntBits(nameY) & 0xffffffffL | nameXBits << 32;
            float nameWidth = ItemKt.scaleX(unitX, 18.0F);
            float nameHeight = ItemKt.scaleY(unitY, 3.2F);
            long nameWidthBits = Float.floatToRawIntBits(nameWidth);
            long nameSize = Float.floatToRawIntBits(nameHeight) & 0xffffffffL | nameWidthBits << 32;
            float nameCornerX = ItemKt.scaleX(unitX, 1.6F);
            float nameCornerY = ItemKt.scaleX(unitX, 1.6F);
            DrawScope.drawRoundRect(scope, nameColor, nameTopLeft, nameSize,
                    (long) Float.floatToRawIntBits(nameCornerX) << 32 | Float.floatToRawIntBits(nameCornerY) & 0xffffffffL,
                    null, 240);
            long detailColor = ShapeUtils.color(2568808584L);
            float detailX = ItemKt.scaleX(unitX, 9.0F);
            float detailY = ItemKt.scaleY(unitY, 37.0F);
            long detailXBits = Float.floatToRawIntBits(detailX);
            long detailTopLeft = Float.floatToRawIntBits(detailY) & 0xffffffffL | detailXBits << 32;
            float detailWidth = ItemKt.scaleX(unitX, 12.0F);
            float detailHeight = ItemKt.scaleY(unitY, 2.6F);
            long detailWidthBits = Float.floatToRawIntBits(detailWidth);
            long detailSize = Float.floatToRawIntBits(detailHeight) & 0xffffffffL | detailWidthBits << 32;
            float detailCornerX = ItemKt.scaleX(unitX, 1.3F);
            float detailCornerY = ItemKt.scaleX(unitX, 1.3F);
            DrawScope.drawRoundRect(scope, detailColor, detailTopLeft, detailSize,
                    (long) Float.floatToRawIntBits(detailCornerX) << 32
                    | Float.floatToRawIntBits(detailCornerY) & 0xffffffffL, null, 240);
        } catch (Throwable e) {
            DrawContextUtils.restore(scannerContext, scannerSavedSize);
            throw e;
        }
        // The success path here uses DrawContextUtils.restore, the same helper the catch blocks
        // use, instead of the explicit canvas restore plus setSize used after the first two cards.
        DrawContextUtils.restore(scannerContext, scannerSavedSize);
        return Unit.INSTANCE;
    }

    /**
     * Builds the cache key for a Play by joining the fixed prefix with the play's id through
     * JsBuilder.concat. The non-null check throws before any concatenation when the argument is
     * null.
     */
    private final Object toCacheKey(Object obj) {
        Play play = (Play) obj;
        Intrinsics.checkNotNullParameter(play, "it");
        return JsBuilder.concat("cp-", play.id);
    }

    /**
     * Dispatches on kind. Each branch casts obj to its own expected type, so passing the wrong
     * type for the current kind fails with a ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Float) obj).floatValue();
                return Unit.INSTANCE;
            // Masking with 255 turns the signed byte into 0 to 255 before formatting, so −1
            // becomes 255 and prints as "ff". The format gives two lowercase digits, padded with a
            // zero where needed (10 prints "0a").
            case 1:
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 255)}, 1));
            // When the object's hasUpdate flag is true, returns a fixed label. Otherwise returns
            // StringUtils.truncate applied with 10 to installedAt. optBoolean yields false and
            // optString yields an empty string when the key is missing, so a bare JSONObject takes
            // the second path with empty input.
            case 2: {
                JSONObject it = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.optBoolean("hasUpdate") ? "有新版本" : StringUtils.truncate(10, it.optString("installedAt"));
            }
            case 3: {
                JSONObject it2 = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return "";
            }
            // True only when the snapshot's key is exactly "passport_session"; the comparison is
            // case-sensitive.
            case 4: {
                Snapshot snapshot = (Snapshot) obj;
                Intrinsics.checkNotNullParameter(snapshot, "it");
                return Boolean.valueOf(snapshot.key.equals("passport_session"));
            }
            // Formats the boxed Byte directly as two uppercase hex digits. For a negative byte the
            // formatter adds 256, so −1 prints "FF", the same digits kind 1 gives but in upper
            // case.
            case 5:
                return String.format("%02X", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            // Same as kind 5.
            case 6:
                return String.format("%02X", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            // Returns the whitespace label from LabelPool when one exists for the text, and the
            // text itself when whitespaceLabel returns null. The result is therefore never null
            // for a non-null input.
            case 7: {
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                LabelPool pool = UnsupportedCharChecker.pool;
                String label = LabelPool.whitespaceLabel(text);
                return label != null ? label : text;
            }
            // Same mapping as kind 7.
            case 8: {
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                LabelPool pool = UnsupportedCharChecker.pool;
                String label = LabelPool.whitespaceLabel(text);
                return label != null ? label : text;
            }
            // Configures a navigation argument as nullable with an empty-string default. Kinds 10,
            // 12, 14 and 16 do the same, while kinds 11, 13 and 15 differ only in the default
            // value they set.
            case 9: {
                NavArgBuilder builder = (NavArgBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.nullable();
                builder.setDefaultValue("");
                return Unit.INSTANCE;
            }
            case 10: {
                NavArgBuilder builder = (NavArgBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.nullable();
                builder.setDefaultValue("");
                return Unit.INSTANCE;
            }
            case 11: {
                NavArgBuilder builder = (NavArgBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.nullable();
                // Same setup as kind 9, but the default is the string "AI Passport".
                builder.setDefaultValue("AI Passport");
                return Unit.INSTANCE;
            }
            case 12: {
                NavArgBuilder builder = (NavArgBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.nullable();
                builder.setDefaultValue("");
                return Unit.INSTANCE;
            }
            case 13: {
                NavArgBuilder builder = (NavArgBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.nullable();
                // Same setup as kind 9, but the default is "WORK_CARD".
                builder.setDefaultValue("WORK_CARD");
                return Unit.INSTANCE;
            }
            case 14: {
                NavArgBuilder builder = (NavArgBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.nullable();
                builder.setDefaultValue("");
                return Unit.INSTANCE;
            }
            case 15: {
                NavArgBuilder builder = (NavArgBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.nullable();
                // Same setup as kind 9, but the default is "switch".
                builder.setDefaultValue("switch");
                return Unit.INSTANCE;
            }
            case 16: {
                NavArgBuilder builder = (NavArgBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.nullable();
                builder.setDefaultValue("");
                return Unit.INSTANCE;
            }
            // Negates, then divides by 4 with Java integer division, which truncates toward zero:
            // 10 gives −2 and −6 gives 1. Integer.MIN_VALUE negates to itself, so it yields
            // −536870912.
            case 17:
                return Integer.valueOf((-((Integer) obj).intValue()) / 4);
            case 18:
                // Unboxes and reboxes, so the result equals the input value.
                return Integer.valueOf(((Integer) obj).intValue());
            // True when any bottom-navigation tab's route equals the entry's destination route. It
            // stops at the first match and returns false for an empty tab list.
            // Intrinsics.areEqual compares null safely, so a null tab route matches a null
            // destination route.
            case 19: {
                NavEntry entry = (NavEntry) obj;
                Intrinsics.checkNotNullParameter(entry, "e");
                List list = BottomNavigation.tabs;
                boolean z = false;
                if (!list.isEmpty()) {
                    Iterator it3 = list.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        if (Intrinsics.areEqual(((NavTab) it3.next()).route, entry.destination.route)) {
                            z = true;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(z);
            }
            case 20:
                return Integer.valueOf((-((Integer) obj).intValue()) / 4);
            case 21:
                Intrinsics.checkNotNullParameter((DrawScope) obj, "$this$LinearProgressIndicator");
                return Unit.INSTANCE;
            // Sets a 3600 ms timeline. The value holds at 1.0 until 1368, dips to 0.12 at 1476,
            // and is back at 1.0 by 1584, then holds to the end. The dip lasts 216 ms: 108 ms down
            // and 108 ms back up. The time arguments run from 0 to 3600, matching durationMillis.
            case 22: {
                KeyframesConfig keyframes = (KeyframesConfig) obj;
                Intrinsics.checkNotNullParameter(keyframes, "$this$keyframes");
                keyframes.durationMillis = 3600;
                Float full = 1.0F;
                keyframes.at(full, 0);
                keyframes.at(full, 1368);
                keyframes.at(0.12F, 1476);
                keyframes.at(full, 1584);
                keyframes.at(full, 3600);
                return Unit.INSTANCE;
            }
            // Delegates to drawLogo, which returns Unit.
            case 23:
                return drawLogo(obj);
            // Paints the kind 24 illustration on the same 180-by-110 design grid as drawLogo. Here
            // coordinates are multiplied by unitX and unitY directly instead of going through
            // ItemKt. The layers are a line grid, a radial glow, a tilted photo card inside a
            // save/restore block, then an untransformed profile frame with a thumbnail, corner
            // brackets, text bars and a chip.
            case 24: {
                DrawScope scope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
                float unitX = Float.intBitsToFloat((int) (scope.getSize() >> 32)) / 180.0F;
                float unitY = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)) / 110.0F;
                DrawScope.drawBackground(scope, ShapeUtils.color(4278980631L), 0L, 0L, 0.0F, null, 126);
                // Vertical lines at x 16, 32, …, 176 (11 lines) run the full canvas height. The
                // loop below adds horizontal lines at y 16, …, 96 (6 lines) across the full width.
                // Both use a 1 px stroke and base colour at 4.5% alpha.
                for (float gridX = 16.0F; gridX < 180.0F; gridX += 16.0F) {
                    long gridColor = ColorValue.withAlpha(0.045F, ColorValue.baseColor);
                    float lineX = gridX * unitX;
                    long lineStart = (long) Float.floatToRawIntBits(lineX) << 32
                            | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                    float height = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
                    DrawScope.drawLine(scope, gridColor, lineStart,
                            (long) Float.floatToRawIntBits(lineX) << 32
                            | Float.floatToRawIntBits(height) & 0xffffffffL, 1.0F, 0, 496);
                }
                for (float gridY = 16.0F; gridY < 110.0F; gridY += 16.0F) {
                    long gridColor = ColorValue.withAlpha(0.045F, ColorValue.baseColor);
                    float lineY = gridY * unitY;
                    DrawScope.drawLine(scope, gridColor,
                            (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(lineY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (scope.getSize() >> 32))) << 32
                            | Float.floatToRawIntBits(lineY) & 0xffffffffL, 1.0F, 0, 496);
                }
                // Three gradient stops, the last taken from ColorValue.fallbackColor. The gradient
                // is centred at design point (82, 46) with a radius of 60% of the canvas width.
                ColorValue[] glowStops = new ColorValue[3];
                long glowStart = ShapeUtils.colorOf(951230463);
                glowStops[0] = new ColorValue(glowStart);
                long glowMiddle = ShapeUtils.colorOf(303884424);
                glowStops[1] = new ColorValue(glowMiddle);
                long glowEnd = ColorValue.fallbackColor;
                glowStops[2] = new ColorValue(glowEnd);
                List glowColors = CollectionsKt.listOf(glowStops);
                // y46 is kept because the thumbnail drawn later starts at the same y.
                float y46 = 46.0F * unitY;
                DrawScope.drawRect(scope,
                        Brushes.radialGradient(glowColors,
                        (long) Float.floatToRawIntBits(82.0F * unitX) << 32 | Float.floatToRawIntBits(y46) & 0xffffffffL,
                        Float.intBitsToFloat((int) (scope.getSize() >> 32)) * 0.6F, 8), 0L, 0L, 0.0F, null, 126);
                // The photo card is the only transformed group in this branch. The translate and
                // rotate are undone before the profile frame is drawn, so the frame stays upright.
                DrawContext photoContext = scope.getDrawContext();
                long photoSavedSize = photoContext.getSize();
                photoContext.getCanvas().save();
                // These values are assigned inside the try and read after it. The frame, thumbnail
                // and brackets reuse the photo card's unit lengths, such as x5 for corner radii
                // and thinStroke for the bracket stroke. This works only because the catch always
                // rethrows.
                float x5;
                float y5;
                float y44;
                float y32;
                float y33;
                float thinStroke;
                float y49;
                try {
                    DrawTransform transform = (DrawTransform) photoContext.transform;
                    // Card origin at design point (100, 19), tilted 8 degrees. The card is 48 by
                    // 62 units with 8-unit corners, and an outline of the same geometry is drawn
                    // next.
                    transform.translate(100.0F * unitX, 19.0F * unitY);
                    transform.rotate(8.0F, 0L);
                    long photoColor = ShapeUtils.color(4279377444L);
                    float x48 = 48.0F * unitX;
                    float y62 = 62.0F * unitY;
                    long photoSize = (long) Float.floatToRawIntBits(x48) << 32 | Float.floatToRawIntBits(y62) & 0xffffffffL;
                    float x8 = 8.0F * unitX;
                    DrawScope.drawRoundRect(scope, photoColor, 0L, photoSize,
                            (long) Float.floatToRawIntBits(x8) << 32 | Float.floatToRawIntBits(x8) & 0xffffffffL,
                            null, 240);
                    DrawScope.drawRoundRect(scope, ShapeUtils.colorOf(1932712191), 0L,
                            (long) Float.floatToRawIntBits(x48) << 32 | Float.floatToRawIntBits(y62) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x8) << 32 | Float.floatToRawIntBits(x8) & 0xffffffffL,
                            new Stroke2(1.15F * unitX, 0.0F, 0, 0, null, 30), 224);
                    // The inner picture area is inset 5 units and measures 38 by 44 units. A sun
                    // circle of radius 4.5 × unitX sits at (32, 16) inside it.
                    long skyColor = ShapeUtils.color(4278982429L);
                    x5 = 5.0F * unitX;
                    y5 = 5.0F * unitY;
                    long skyTopLeft = (long) Float.floatToRawIntBits(x5) << 32 | Float.floatToRawIntBits(y5) & 0xffffffffL;
                    y44 = 44.0F * unitY;
                    long skySize = (long) Float.floatToRawIntBits(38.0F * unitX) << 32
                            | Float.floatToRawIntBits(y44) & 0xffffffffL;
                    float x4_5 = 4.5F * unitX;
                    DrawScope.drawRoundRect(scope, skyColor, skyTopLeft, skySize,
                            (long) Float.floatToRawIntBits(x4_5) << 32 | Float.floatToRawIntBits(x4_5) & 0xffffffffL,
                            null, 240);
                    long sunColor = ShapeUtils.color(3206342792L);
                    float x32 = 32.0F * unitX;
                    int x32Bits = Float.floatToRawIntBits(x32);
                    DrawScope.drawCircle(scope, sunColor, x4_5,
                            Float.floatToRawIntBits(16.0F * unitY) & 0xffffffffL | (long) x32Bits << 32,
                            null, 120);
                    // A closed hill silhouette through peaks at (18, 27) and (35, 32) that closes
                    // along the bottom edge y 49. It is drawn as one filled shape.
                    Path farHills = PathFactory.create();
                    float y42 = 42.0F * unitY;
                    farHills.moveTo(x5, y42);
                    float x18 = 18.0F * unitX;
                    farHills.lineTo(x18, 27.0F * unitY);
                    farHills.lineTo(29.0F * unitX, 38.0F * unitY);
                    y32 = 32.0F * unitY;
                    farHills.lineTo(35.0F * unitX, y32);
                    float x43 = 43.0F * unitX;
                    farHills.lineTo(x43, y42);
                    y49 = 49.0F * unitY;
                    farHills.lineTo(x43, y49);
                    farHills.lineTo(x5, y49);
                    farHills.close();
                    DrawScope.drawPathStroke(scope, farHills, ShapeUtils.colorOf(1194514687), 0.0F, null, 60);
                    // A second triangular hill from (5, 49) to a peak at (18, 33) and back to (32,
                    // 49), drawn after and therefore in front of the far hills.
                    Path nearHill = PathFactory.create();
                    nearHill.moveTo(x5, y49);
                    y33 = 33.0F * unitY;
                    nearHill.lineTo(x18, y33);
                    nearHill.lineTo(x32, y49);
                    nearHill.close();
                    DrawScope.drawPathStroke(scope, nearHill, ShapeUtils.colorOf(1495066760), 0.0F, null, 60);
                    // A caption bar below the picture at (13, 54), sized 22 by 2.8 units. Its
                    // corner radius is thinStroke (1.4 × unitX).
                    long captionColor = ShapeUtils.color(4281551446L);
                    long captionTopLeft = (long) Float.floatToRawIntBits(13.0F * unitX) << 32
                            | Float.floatToRawIntBits(54.0F * unitY) & 0xffffffffL;
                    long captionSize = (long) Float.floatToRawIntBits(22.0F * unitX) << 32
                            | Float.floatToRawIntBits(2.8F * unitY) & 0xffffffffL;
                    thinStroke = 1.4F * unitX;
                    DrawScope.drawRoundRect(scope, captionColor, captionTopLeft, captionSize,
                            (long) Float.floatToRawIntBits(thinStroke) << 32
                            | Float.floatToRawIntBits(thinStroke) & 0xffffffffL, null, 240);
                } catch (Throwable e) {
                    DrawContextUtils.restore(photoContext, photoSavedSize);
                    throw e;
                }
                // Restores the canvas and size after the photo card. The profile frame and
                // everything after it are drawn in the untransformed space.
                photoContext.getCanvas().restore();
                photoContext.setSize(photoSavedSize);
                // A 84-by-68-unit frame at (30, 21) with 11-unit corners, filled then outlined
                // with the same geometry.
                long frameColor = ShapeUtils.color(4279441700L);
                float x30 = 30.0F * unitX;
                float y21 = 21.0F * unitY;
                long frameTopLeft = (long) Float.floatToRawIntBits(x30) << 32 | Float.floatToRawIntBits(y21) & 0xffffffffL;
                float x84 = 84.0F * unitX;
                float y68 = 68.0F * unitY;
                long frameSize = (long) Float.floatToRawIntBits(x84) << 32 | Float.floatToRawIntBits(y68) & 0xffffffffL;
                float x11 = 11.0F * unitX;
                DrawScope.drawRoundRect(scope, frameColor, frameTopLeft, frameSize,
                        (long) Float.floatToRawIntBits(x11) << 32 | Float.floatToRawIntBits(x11) & 0xffffffffL,
                        null, 240);
                DrawScope.drawRoundRect(scope, ShapeUtils.color(2796724223L),
                        (long) Float.floatToRawIntBits(x30) << 32 | Float.floatToRawIntBits(y21) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(x84) << 32 | Float.floatToRawIntBits(y68) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(x11) << 32 | Float.floatToRawIntBits(x11) & 0xffffffffL,
                        new Stroke2(1.3F * unitX, 0.0F, 0, 0, null, 30), 224);
                // A header bar at (39, 30), 16 by 4 units, with a small dot at (103, 32) that
                // reuses y32 from the photo card block.
                long headerColor = ShapeUtils.color(2360516607L);
                float x39 = 39.0F * unitX;
                long headerTopLeft = (long) Float.floatToRawIntBits(x39) << 32
                        | Float.floatToRawIntBits(30.0F * unitY) & 0xffffffffL;
                float x16 = 16.0F * unitX;
                long headerSize = (long) Float.floatToRawIntBits(x16) << 32
                        | Float.floatToRawIntBits(4.0F * unitY) & 0xffffffffL;
                float x2 = 2.0F * unitX;
                DrawScope.drawRoundRect(scope, headerColor, headerTopLeft, headerSize,
                        (long) Float.floatToRawIntBits(x2) << 32 | Float.floatToRawIntBits(x2) & 0xffffffffL,
                        null, 240);
                DrawScope.drawCircle(scope, ShapeUtils.color(4280084616L), 2.2F * unitX,
                        (long) Float.floatToRawIntBits(103.0F * unitX) << 32 | Float.floatToRawIntBits(y32) & 0xffffffffL,
                        null, 120);
                // A 1 px divider at y 39 from x 39 to 105 separates the header from the body
                // below.
                long dividerColor = ColorValue.withAlpha(0.08F, ColorValue.baseColor);
                float y39 = 39.0F * unitY;
                DrawScope.drawLine(scope, dividerColor,
                        (long) Float.floatToRawIntBits(x39) << 32 | Float.floatToRawIntBits(y39) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(105.0F * unitX) << 32
                        | Float.floatToRawIntBits(y39) & 0xffffffffL, 1.0F, 0, 496);
                // The thumbnail starts at (40, 46) and measures 28 by 33 units, so it spans x 40
                // to 68 and y 46 to 79. The fill and the outline share x5 as corner radius.
                long thumbColor = ShapeUtils.color(4280163379L);
                float x40 = 40.0F * unitX;
                long thumbTopLeft = (long) Float.floatToRawIntBits(x40) << 32 | Float.floatToRawIntBits(y46) & 0xffffffffL;
                float x28 = 28.0F * unitX;
                DrawScope.drawRoundRect(scope, thumbColor, thumbTopLeft,
                        (long) Float.floatToRawIntBits(x28) << 32 | Float.floatToRawIntBits(y33) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(x5) << 32 | Float.floatToRawIntBits(x5) & 0xffffffffL, null,
                        240);
                long thumbOutlineColor = ShapeUtils.colorOf(1722982399);
                long thumbOutlineTopLeft = (long) Float.floatToRawIntBits(x40) << 32
                        | Float.floatToRawIntBits(y46) & 0xffffffffL;
                long thumbOutlineSize = (long) Float.floatToRawIntBits(x28) << 32
                        | Float.floatToRawIntBits(y33) & 0xffffffffL;
                long thumbOutlineCorner = (long) Float.floatToRawIntBits(x5) << 32
                        | Float.floatToRawIntBits(x5) & 0xffffffffL;
                float x1 = unitX * 1.0F;
                DrawScope.drawRoundRect(scope, thumbOutlineColor, thumbOutlineTopLeft, thumbOutlineSize,
                        thumbOutlineCorner, new Stroke2(x1, 0.0F, 0, 0, null, 30), 224);
                // A head circle at (54, 57.5) with radius 5.2 × unitX, centred horizontally in the
                // thumbnail (40 + 28 / 2 = 54).
                long faceColor = ShapeUtils.color(4292398847L);
                long faceXBits = Float.floatToRawIntBits(54.0F * unitX);
                DrawScope.drawCircle(scope, faceColor, 5.2F * unitX,
                        Float.floatToRawIntBits(57.5F * unitY) & 0xffffffffL | faceXBits << 32, null, 120);
                // A shoulder shape from (45.5, 74) to (62.5, 74), bowed up by a cubic with both
                // control points at y 67.5 and closed back along the base.
                Path shoulders = PathFactory.create();
                float y74 = 74.0F * unitY;
                shoulders.moveTo(45.5F * unitX, y74);
                float y67_5 = 67.5F * unitY;
                shoulders.nativePath.cubicTo(46.5F * unitX, y67_5, 61.5F * unitX, y67_5, 62.5F * unitX, y74);
                shoulders.close();
                DrawScope.drawPathStroke(scope, shoulders, ShapeUtils.color(3518144511L), 0.0F, null, 60);
                // Four L-shaped brackets around the box (37.5, 44) to (70.5, 81), each sitting 2.5
                // units outside the thumbnail edges. Each moveTo starts a new bracket, so no line
                // joins them, and each arm is 5 units long.
                Path corners = PathFactory.create();
                float x37_5 = 37.5F * unitX;
                corners.moveTo(x37_5, y49);
                corners.lineTo(x37_5, y44);
                float x42_5 = 42.5F * unitX;
                corners.lineTo(x42_5, y44);
                float x65_5 = 65.5F * unitX;
                corners.moveTo(x65_5, y44);
                float x70_5 = 70.5F * unitX;
                corners.lineTo(x70_5, y44);
                corners.lineTo(x70_5, y49);
                float y76 = 76.0F * unitY;
                corners.moveTo(x37_5, y76);
                float y81 = 81.0F * unitY;
                corners.lineTo(x37_5, y81);
                corners.lineTo(x42_5, y81);
                corners.moveTo(x65_5, y81);
                corners.lineTo(x70_5, y81);
                corners.lineTo(x70_5, y76);
                DrawScope.drawPathStroke(scope, corners, ShapeUtils.color(4280084616L), 0.0F,
                        new Stroke2(thinStroke, 0.0F, 1, 1, null, 18), 52);
                // Three text bars stacked at x 75 from y 48 to 64, with widths 28, 20 and 25
                // units. Each later bar reuses height and corner values computed for the one
                // before.
                long firstLineColor = ShapeUtils.color(3874748152L);
                float x75 = 75.0F * unitX;
                long firstLineTopLeft = (long) Float.floatToRawIntBits(x75) << 32
                        | Float.floatToRawIntBits(48.0F * unitY) & 0xffffffffL;
                long firstLineSize = (long) Float.floatToRawIntBits(x28) << 32 | Float.floatToRawIntBits(y5) & 0xffffffffL;
                float x2_5 = 2.5F * unitX;
                DrawScope.drawRoundRect(scope, firstLineColor, firstLineTopLeft, firstLineSize,
                        (long) Float.floatToRawIntBits(x2_5) << 32 | Float.floatToRawIntBits(x2_5) & 0xffffffffL,
                        null, 240);
                long secondLineColor = ShapeUtils.color(4286352800L);
                long secondLineTopLeft = (long) Float.floatToRawIntBits(x75) << 32
                        | Float.floatToRawIntBits(57.0F * unitY) & 0xffffffffL;
                float y3_2 = 3.2F * unitY;
                long secondLineSize = (long) Float.floatToRawIntBits(20.0F * unitX) << 32
                        | Float.floatToRawIntBits(y3_2) & 0xffffffffL;
                float x1_6 = 1.6F * unitX;
                DrawScope.drawRoundRect(scope, secondLineColor, secondLineTopLeft, secondLineSize,
                        (long) Float.floatToRawIntBits(x1_6) << 32 | Float.floatToRawIntBits(x1_6) & 0xffffffffL,
                        null, 240);
                DrawScope.drawRoundRect(scope, ShapeUtils.color(4283392114L),
                        (long) Float.floatToRawIntBits(x75) << 32
                        | Float.floatToRawIntBits(64.0F * unitY) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(25.0F * unitX) << 32 | Float.floatToRawIntBits(y3_2) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(x1_6) << 32 | Float.floatToRawIntBits(x1_6) & 0xffffffffL,
                        null, 240);
                // A chip at (75, 72), 16 by 6.5 units, with corner radius 3.25, which is half its
                // height in unitX terms. It is filled, then stroked with the same geometry.
                long chipColor = ShapeUtils.colorOf(773646472);
                float y72 = 72.0F * unitY;
                long chipTopLeft = (long) Float.floatToRawIntBits(x75) << 32 | Float.floatToRawIntBits(y72) & 0xffffffffL;
                float y6_5 = 6.5F * unitY;
                long chipSize = (long) Float.floatToRawIntBits(x16) << 32 | Float.floatToRawIntBits(y6_5) & 0xffffffffL;
                float x3_25 = 3.25F * unitX;
                DrawScope.drawRoundRect(scope, chipColor, chipTopLeft, chipSize,
                        (long) Float.floatToRawIntBits(x3_25) << 32 | Float.floatToRawIntBits(x3_25) & 0xffffffffL,
                        null, 240);
                DrawScope.drawRoundRect(scope, ShapeUtils.color(4280084616L),
                        (long) Float.floatToRawIntBits(x75) << 32 | Float.floatToRawIntBits(y72) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(x16) << 32 | Float.floatToRawIntBits(y6_5) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(x3_25) << 32 | Float.floatToRawIntBits(x3_25) & 0xffffffffL,
                        new Stroke2(x1, 0.0F, 0, 0, null, 30), 224);
                return Unit.INSTANCE;
            }
            // Paints the kind 25 illustration: a dot grid, a radial glow, crosshair lines and a
            // dashed ring around the centre (90, 55). A gradient outline, an arrow and a centred
            // badge follow, and a check-mark disc is drawn last.
            case 25: {
                DrawScope scope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
                float unitX = Float.intBitsToFloat((int) (scope.getSize() >> 32)) / 180.0F;
                float unitY = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)) / 110.0F;
                DrawScope.drawBackground(scope, ShapeUtils.color(4278784278L), 0L, 0L, 0.0F, null, 126);
                // Dots every 14 units: x 10, 24, …, 164 (12 columns) and y 10, 24, …, 94 (7 rows),
                // 84 dots in all. Their radius is 0.8 × unitX.
                for (float gridX = 10.0F; gridX < 176.0F; gridX += 14.0F) {
                    for (float gridY = 10.0F; gridY < 104.0F; gridY += 14.0F) {
                        DrawScope.drawCircle(scope, ColorValue.withAlpha(0.085F, ColorValue.baseColor), unitX * 0.8F,
                                (long) Float.floatToRawIntBits(gridX * unitX) << 32
                                | Float.floatToRawIntBits(gridY * unitY) & 0xffffffffL, null, 120);
                    }
                }
                ColorValue[] glowStops = new ColorValue[3];
                long glowStart = ShapeUtils.colorOf(942856447);
                glowStops[0] = new ColorValue(glowStart);
                long glowMiddle = ShapeUtils.colorOf(337438856);
                glowStops[1] = new ColorValue(glowMiddle);
                long glowEnd = ColorValue.fallbackColor;
                glowStops[2] = new ColorValue(glowEnd);
                List glowColors = CollectionsKt.listOf(glowStops);
                // The design centre that the glow, both crosshair lines, the dashed ring and the
                // badge are all placed around.
                float centerX = 90.0F * unitX;
                float centerY = 55.0F * unitY;
                DrawScope.drawRect(scope,
                        Brushes.radialGradient(glowColors,
                        (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                        Float.intBitsToFloat((int) (scope.getSize() >> 32)) * 0.55F, 8), 0L, 0L, 0.0F, null, 126);
                long baseColor = ColorValue.baseColor;
                // A horizontal line from x 22 to 158 at the centre height, and below it a vertical
                // line from y 10 to 100 at the centre x. Both are 1 px and base colour at 5%
                // alpha.
                DrawScope.drawLine(scope, ColorValue.withAlpha(0.05F, baseColor),
                        (long) Float.floatToRawIntBits(22.0F * unitX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(158.0F * unitX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                        1.0F, 0, 496);
                DrawScope.drawLine(scope, ColorValue.withAlpha(0.05F, baseColor),
                        (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(10.0F * unitY) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(centerX) << 32
                        | Float.floatToRawIntBits(100.0F * unitY) & 0xffffffffL, 1.0F, 0, 496);
                // Ring of radius 42 × unitX around the centre. The dash pattern is 2 units on and
                // 4 off, scaled by unitX, so for unitX = 2 that is 4 px dashes with 8 px gaps.
                long ringColor = ShapeUtils.colorOf(691198207);
                long center = (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                float[] intervals = {unitX * 2.0F, unitX * 4.0F};
                DashPathEffect effect = new DashPathEffect(intervals, 0.0F);
                PathEffectWrapper dashEffect = new PathEffectWrapper(effect);
                DrawScope.drawCircle(scope, ringColor, unitX * 42.0F, center,
                        new Stroke2(unitX * 1.0F, 0.0F, 0, 0, dashEffect, 14), 104);
                ColorValue[] arcStops = new ColorValue[2];
                long arcStart = ShapeUtils.color(4281522431L);
                arcStops[0] = new ColorValue(arcStart);
                long arcEnd = ShapeUtils.color(4280084616L);
                arcStops[1] = new ColorValue(arcEnd);
                List arcColors = CollectionsKt.listOf(arcStops);
                // The gradient brush runs from the origin to the same infinite end offset used for
                // the route in drawLogo. The rectangle starts at (56, 21) and is 68 by 68 units.
                scope.drawGradientOutline(new LinearGradientBrush(arcColors, 0L, 9187343241974906880L),
                        (long) Float.floatToRawIntBits(56.0F * unitX) << 32
                        | Float.floatToRawIntBits(21.0F * unitY) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(68.0F * unitX) << 32
                        | Float.floatToRawIntBits(68.0F * unitY) & 0xffffffffL,
                        new Stroke2(unitX * 2.4F, 0.0F, 1, 0, null, 26));
                // An open two-segment arrowhead through (113, 22), (114.5, 30.5) and (106, 30.2),
                // stroked at 2.2 × unitX.
                Path arrow = PathFactory.create();
                arrow.moveTo(113.0F * unitX, 22.0F * unitY);
                arrow.lineTo(114.5F * unitX, 30.5F * unitY);
                arrow.lineTo(106.0F * unitX, 30.2F * unitY);
                DrawScope.drawPathStroke(scope, arrow, ShapeUtils.color(4281522431L), 0.0F,
                        new Stroke2(unitX * 2.2F, 0.0F, 1, 1, null, 18), 52);
                // The badge side is the smaller of 54 units in x and 54 units in y, and it is
                // offset by half its size so it is centred on (90, 55). For unitX = 2 and unitY =
                // 1: side = min(108, 54) = 54 and half = 27, giving top-left (153, 28) in pixels.
                float badgeSize = Math.min(54.0F * unitX, 54.0F * unitY);
                float halfBadge = badgeSize / 2.0F;
                ItemKt.drawBadge(scope,
                        (long) Float.floatToRawIntBits(centerX - halfBadge) << 32
                        | Float.floatToRawIntBits(centerY - halfBadge) & 0xffffffffL, badgeSize,
                        ShapeUtils.color(4279246116L), ShapeUtils.color(3425884415L), ShapeUtils.color(4278850586L),
                        ShapeUtils.color(4280084616L), ShapeUtils.color(4282014830L), ShapeUtils.color(4281522431L),
                        ShapeUtils.color(4280084616L), ShapeUtils.color(4282014830L), ShapeUtils.color(4282014830L), true);
                // A filled disc of radius 9.5 × unitX at (109, 73), drawn after the badge so it
                // overlaps it. The check mark inside runs from (105.2, 73.2) down to (107.8, 75.8)
                // and up to (113.2, 70.4).
                DrawScope.drawCircle(scope, ShapeUtils.color(4280084616L), unitX * 9.5F,
                        (long) Float.floatToRawIntBits(109.0F * unitX) << 32
                        | Float.floatToRawIntBits(73.0F * unitY) & 0xffffffffL, null, 120);
                Path checkMark = PathFactory.create();
                checkMark.moveTo(105.2F * unitX, 73.2F * unitY);
                checkMark.lineTo(107.8F * unitX, 75.8F * unitY);
                checkMark.lineTo(113.2F * unitX, 70.4F * unitY);
                DrawScope.drawPathStroke(scope, checkMark, ShapeUtils.color(4278458895L), 0.0F,
                        new Stroke2(unitX * 2.1F, 0.0F, 1, 1, null, 18), 52);
                return Unit.INSTANCE;
            }
            // Paints a small picture icon in one tint. Every position and size is a fraction of
            // the canvas width, and the height is never read, so y positions also scale with
            // width. The drawing fits only as far as the height is at least the width.
            case 26: {
                DrawScope scope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
                float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
                long tint = PassportScreenKt.activeColor;
                float inset = 0.1F * width;
                // The frame stroke width is 10% of the canvas width. For width 100 the inset is
                // 10, which is also where the mountain outline starts.
                DrawScope.drawBackground(scope, tint, 0L, 0L, 0.0F, new Stroke2(inset, 0.0F, 0, 0, null, 30), 110);
                // For width 100, the sun is centred at (30, 30) with radius 9.
                float sunPosition = 0.3F * width;
                DrawScope.drawCircle(scope, tint, 0.09F * width,
                        (long) Float.floatToRawIntBits(sunPosition) << 32
                        | Float.floatToRawIntBits(sunPosition) & 0xffffffffL, null, 120);
                // For width 100, the outline runs (10, 90) → (45, 50) → (62, 70) → (78, 45) → (90,
                // 90) and closes, giving two peaks. `far` serves as both the start y and the end
                // point's x and y.
                Path mountains = PathFactory.create();
                float far = 0.9F * width;
                mountains.moveTo(inset, far);
                float mid = 0.45F * width;
                mountains.lineTo(mid, 0.5F * width);
                mountains.lineTo(0.62F * width, 0.7F * width);
                mountains.lineTo(width * 0.78F, mid);
                mountains.lineTo(far, far);
                mountains.close();
                DrawScope.drawPathStroke(scope, mountains, tint, 0.0F, null, 60);
                return Unit.INSTANCE;
            }
            // Returns the notice's id unchanged, after the null check.
            case 27: {
                Notice notice = (Notice) obj;
                Intrinsics.checkNotNullParameter(notice, "it");
                return notice.id;
            }
            // Delegates to toCacheKey, which builds the "cp-" key from the Play's id.
            case 28:
                return toCacheKey(obj);
            // Reached for every kind not listed, not only 29. Builds the "post-" key from the
            // CreatorPost's id with ApiPaths.concat, which differs from the JsBuilder.concat used
            // in toCacheKey.
            default: {
                CreatorPost post = (CreatorPost) obj;
                Intrinsics.checkNotNullParameter(post, "it");
                return ApiPaths.concat("post-", post.id);
            }
        }
    }
}
