/*
 * Runs one of many small single-argument actions chosen by caseIndex, all reading the same two
 * captured values. Each case casts the captured pair and the argument to the types that case
 * needs, so the caller must build the lambda with values that fit the chosen index. The cases
 * cover disposable-effect setup, index-to-item lookups in lists, layer placement, drawing with
 * clips, strokes and outlines, and routing drag deltas. Most cases return Unit; effect and lookup
 * cases return the handle or the mapped item instead.
 */
package app.navigation2;

import app.ble.IconPainter;
import app.bluetooth.CallbackAction;
import app.core2.CanvasUtils;
import app.feed.ValueMapper;
import app.task.TaskRunner;
import app.util2.LambdaBase;

import animation.AnimatedValue;
import animation.AnimationState;
import animation.FirmwareContinuation;
import animation.FloatAnimation;
import animation.FollowCreatorContinuation;
import animation.SelectionState;

import async.CoroutineScopeHolder;
import async.Coroutines;

import cache.LayoutScope;

import callbacks.Action;
import callbacks.Callback;

import canvas.Canvas2;

import common.Unit;

import control.Controller;

import dimension.Distance;
import dimension.LayoutDirection;

import draw.DrawContext;

import drawing.CreatorInfo;

import events.Event;
import events.Registry;

import gestures.ChainTarget;
import gestures.DragAxes;
import gestures.DragAxis;
import gestures.DragConfig;
import gestures.DragEvent;
import gestures.DragHandler;
import gestures.IsCreatorFollowedContinuation;
import gestures.Scope;

import geometry.PackedOffset;
import geometry.SizeUtils;

import graphics.BorderUtils;
import graphics.BrushParams;
import graphics.ContentPainter;
import graphics.FeaturedArchivePage;
import graphics.ListState;
import graphics.PaintParams;
import graphics.Path;
import graphics.ScaleNode;
import graphics.ShapeUtils;

import input.InputHelper;
import input.InputState;
import input.StateHolder;

import interaction.WrappedAction;

import java.util.ArrayList;
import java.util.List;

import layout.ColorSource;
import layout.DisposableHandle;
import layout.GradientBrush;
import layout.IsPlaySavedContinuation;

import meta.ItemSpec;

import modifier.ActionLambda;

import offset.OffsetState;
import offset.OffsetValue;

import paint.DrawParams;
import paint.DrawScope;
import paint.Stroke;
import paint.Stroke2;

import placement.Notification;
import placement.PlacementScope;

import properties.ItemArranger;
import properties.ItemArrangers;
import properties.ListBuilder;
import properties.ListOps;
import properties.StickyNode;
import properties.StickyRegion;

import provider.ValueProvider;

import runtime.BooleanStateHolder;
import runtime.DisposableEffectScope;

import tokens.CircleDefaults;

import transition.TransitionState;

import widgets.DispatchTarget;
import widgets.FloatConsumer;
import widgets.ItemSpacing;
import widgets.LayoutNode;
import widgets.OffsetCalculator;
import widgets.SpacingDefaults;
import widgets.ValueSource;

// Single-argument lambda; caseIndex selects which action runs on the two captured values.
public final class UiActionLambda extends LambdaBase implements Callback {
    public final Object captured1;
    public final Object captured2;
    public final int caseIndex;

    /**
     * The field set here is fixed for the lambda's lifetime, so one instance always runs the same
     * case on the same pair; the base is built with arity 1.
     */
    public UiActionLambda(int i, Object obj, Object obj2) {
        super(1);
        this.caseIndex = i;
        this.captured1 = obj;
        this.captured2 = obj2;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.caseIndex;
        float f = 0.0f;
        // captured2 is read into obj and captured1 into obj2, so every case below sees the
        // constructor's second argument as obj2 and its third as obj.
        Object obj = this.captured2;
        Object obj2 = this.captured1;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                DisposableEffectScope DisposableEffect = (DisposableEffectScope) p1;
                // Returns a handle of kind 8 that keeps the flag holder and navigation state for
                // the effect's disposal; the scope argument is only cast.
                return new DisposableHandle(8, (BooleanStateHolder) obj2, (NavigationState) obj);
            case 1:
                // Cases 1 to 6 and 9 treat the argument as a list index, so an index outside the
                // captured list throws from List.get.
                int intValue = ((Number) p1).intValue();
                return ((IconPainter) obj2).invoke(((List) obj).get(intValue));
            case 2:
                int intValue2 = ((Number) p1).intValue();
                return ((IconPainter) obj2).invoke(((List) obj).get(intValue2));
            case 3:
                int intValue3 = ((Number) p1).intValue();
                return ((CallbackAction) obj2).invoke(((ArrayList) obj).get(intValue3));
            case 4:
                int intValue4 = ((Number) p1).intValue();
                return ((ValueMapper) obj2).map(((List) obj).get(intValue4));
            case 5:
                int intValue5 = ((Number) p1).intValue();
                return ((ValueMapper) obj2).map(((List) obj).get(intValue5));
            case 6:
                int intValue6 = ((Number) p1).intValue();
                // Unlike the other lookups, the runner gets the index as well as the item at that
                // index.
                return ((TaskRunner) obj2).run(intValue6, ((List) obj).get(intValue6));
            case 7:
                PlacementScope placementScope = (PlacementScope) p1;
                Notification layout = (Notification) obj2;
                ListState listState = (ListState) obj;
                // Places the measured layout with the layer block held by the list state, so layer
                // changes follow that state.
                PlacementScope.placeWithLayer(placementScope, layout, listState.layerBlock);
                return unit;
            case 8:
                PlacementScope placementScope2 = (PlacementScope) p1;
                FeaturedArchivePage feedState = (FeaturedArchivePage) obj;
                PlacementScope.placeWithLayer(placementScope2, (Notification) obj2, feedState.layerBlock);
                return unit;
            case 9:
                int intValue7 = ((Number) p1).intValue();
                return ((ValueMapper) obj2).map(((List) obj).get(intValue7));
            case 10:
                ((PlacementScope) p1).place((Notification) obj2, 0, 0, ((TransitionState) obj).zIndexState.getFloatValue());
                return unit;
            case 11:
                DisposableEffectScope DisposableEffect2 = (DisposableEffectScope) p1;
                AnimationState animationState = (AnimationState) obj2;
                FloatAnimation floatAnimation = (FloatAnimation) obj;
                // The animation is added and the state marked active before the handle is
                // returned; the handle of kind 12 holds the same pair for later disposal.
                animationState.animations.add(floatAnimation);
                animationState.activeState.setValue(Boolean.TRUE);
                return new DisposableHandle(12, animationState, floatAnimation);
            case 12:
                DisposableEffectScope DisposableEffect3 = (DisposableEffectScope) p1;
                // Launches a job on the captured scope that works on the continuation, then
                // returns an effect handle of kind 1.
                Coroutines.launch((CoroutineScopeHolder) obj2, null, new StateUpdateJob((FollowCreatorContinuation) obj, null), 1);
                return new EffectHandle(1);
            case 13:
                DisposableEffectScope DisposableEffect4 = (DisposableEffectScope) p1;
                FollowCreatorContinuation followCreatorContinuation2 = (FollowCreatorContinuation) obj2;
                FollowCreatorContinuation followCreatorContinuation3 = (FollowCreatorContinuation) obj;
                // Registers the child before returning a handle of kind 13 that holds both
                // continuations.
                followCreatorContinuation2.children.add(followCreatorContinuation3);
                return new DisposableHandle(13, followCreatorContinuation2, followCreatorContinuation3);
            case 14:
                DisposableEffectScope DisposableEffect5 = (DisposableEffectScope) p1;
                return new DisposableHandle(14, (FollowCreatorContinuation) obj2, (SelectionState) obj);
            case 15:
                DisposableEffectScope DisposableEffect6 = (DisposableEffectScope) p1;
                FollowCreatorContinuation followCreatorContinuation4 = (FollowCreatorContinuation) obj2;
                FirmwareContinuation firmwareContinuation = (FirmwareContinuation) obj;
                // Adds the firmware continuation to the items list, then returns a handle of kind
                // 15 holding the pair.
                followCreatorContinuation4.items.add(firmwareContinuation);
                return new DisposableHandle(15, followCreatorContinuation4, firmwareContinuation);
            case 16:
                ScaleNode layout2 = (ScaleNode) p1;
                LayoutNode pagerState = (LayoutNode) obj2;
                float pagerOffset = pagerState.state.offsetState.getFloatValue();
                float layerHeight = SizeUtils.getHeight(layout2.size);
                // Skips the transform when the offset or height is NaN or the height is zero,
                // which keeps the origin division below finite.
                if (!Float.isNaN(pagerOffset) && !Float.isNaN(layerHeight) && layerHeight != 0.0f) {
                    float floatValue = ((Number) ((AnimatedValue) obj).currentValue()).floatValue();
                    layout2.setTranslationX(OffsetCalculator.offsetX(layout2, floatValue));
                    layout2.setTranslationY(OffsetCalculator.offsetY(layout2, floatValue));
                    // The origin stays at half the width and moves vertically by offset over
                    // height; for offset 50 and height 200 the y fraction is (50 + 200) / 200 =
                    // 1.25.
                    layout2.setOrigin(ShapeUtils.pack(0.5f, (pagerOffset + layerHeight) / layerHeight));
                }
                return unit;
            case 17:
                ListBuilder lazyList = (ListBuilder) p1;
                ItemSpec[] specs = ListOps.properties;
                ItemArranger itemArranger = ItemArrangers.priority;
                ItemSpec spec = ListOps.properties[9];
                // Gives the list node a priority of 1 and its label from the captured string
                // before attaching the click node.
                itemArranger.set(lazyList, 1.0f);
                ListOps.setLabel(lazyList, (String) obj2);
                WrappedAction wrappedAction = new WrappedAction((Action) obj, 2);
                // The captured action is wrapped with kind 2 and stored as a sticky node in the
                // primary region.
                lazyList.put(StickyRegion.primary, new StickyNode(null, wrappedAction));
                return unit;
            case 18:
                CreatorInfo drawScope = (CreatorInfo) p1;
                long size = ((SizeUtils) ((ValueProvider) obj2).get()).packedValue;
                float width = SizeUtils.getWidth(size);
                // With no positive width the content is drawn unclipped.
                if (width > 0.0f) {
                    float padding = drawScope.toPx(ItemSpacing.padding);
                    DrawParams drawParams = drawScope.drawContext;
                    // f2 is the direction-resolved start position minus padding; the clip's far
                    // edge is f2 plus the width plus padding on both sides.
                    float f2 = drawScope.toPx(((IsPlaySavedContinuation) obj).resolve(drawScope.getLayoutDirection())) - padding;
                    float f3 = 2;
                    float f4 = padding * f3 + (width + f2);
                    LayoutDirection layoutDirection = drawScope.getLayoutDirection();
                    // Horizontal clip bounds, mirrored for right-to-left layouts.
                    float f5;
                    switch (layoutDirection) {
                        case Rtl:
                            // In right-to-left layouts the far edge is measured back from the
                            // canvas width; for padding 4, f2 10 and width 100, the left-to-right
                            // clip is 10 to 118 and on a 300-wide canvas the mirrored clip is 182
                            // to 290.
                            f5 = SizeUtils.getWidth(drawParams.getSize()) - f4;
                            break;
                        default:
                            f5 = f2 < 0.0f ? 0.0f : f2;
                            break;
                    }
                    switch (drawScope.getLayoutDirection()) {
                        case Rtl:
                            // A negative f2 counts as zero here, as the left-to-right start edge
                            // does.
                            f4 = SizeUtils.getWidth(drawParams.getSize()) - (!(f2 < 0.0f) ? f2 : f);
                            break;
                        default:
                            break;
                    }
                    float height = SizeUtils.getHeight(size);
                    // The clip spans half the item height above and below the vertical origin.
                    float f6 = -height / f3;
                    float f7 = height / f3;
                    DrawContext drawContext = drawParams.context;
                    long savedSize = drawContext.getSize();
                    // The canvas is saved before clipping and restored in finally, so a failing
                    // draw still leaves the clip and size undone.
                    drawContext.getCanvas().save();
                    try {
                        ((DrawContext) ((Canvas2) drawContext.transform).context).getCanvas().clipRect(f5, f6, f4, f7, 0);
                        drawScope.drawContent();
                    } finally {
                        CanvasUtils.restore(drawContext, savedSize);
                    }
                } else {
                    drawScope.drawContent();
                }
                return unit;
            case 19:
                DrawScope Canvas = (DrawScope) p1;
                float strokeWidth = Canvas.toPx(SpacingDefaults.strokeWidth);
                BooleanStateHolder colorState = (BooleanStateHolder) obj2;
                long color = ((BorderUtils) colorState.getValue()).value;
                float diameter = CircleDefaults.diameter;
                float divisor = 2;
                // Subtracting half the stroke keeps the stroked ring inside the nominal diameter.
                float radius = Canvas.toPx(diameter / divisor);
                float halfStroke = strokeWidth / divisor;
                Stroke2 stroke = new Stroke2(strokeWidth, 0.0f, 0, 0, null, 30);
                DrawScope.drawCircle(Canvas, color, radius - halfStroke, 0L, stroke, 108);
                BooleanStateHolder booleanStateHolder = (BooleanStateHolder) obj;
                // A second circle, drawn with the default stroke, appears only when the second
                // holder's distance is strictly positive.
                if (Float.compare(((Distance) booleanStateHolder.getValue()).value, 0) > 0) {
                    DrawScope.drawCircle(Canvas, ((BorderUtils) colorState.getValue()).value, Canvas.toPx(((Distance) booleanStateHolder.getValue()).value) - halfStroke, 0L, Stroke.DEFAULT, 108);
                }
                return unit;
            case 20:
                ColorSource Box = (ColorSource) p1;
                ((StateHolder) obj2).state.setValue(new GradientBrush((ColorSource) obj, Box));
                return unit;
            case 21:
                CreatorInfo drawBehind = (CreatorInfo) p1;
                // Content is drawn first, so the path is painted over it.
                drawBehind.drawContent();
                DrawScope.drawPath(drawBehind, ((PaintParams) obj2).path, (BrushParams) obj, 0.0f, null, 60);
                return unit;
            case 22:
                CreatorInfo drawBehind2 = (CreatorInfo) p1;
                drawBehind2.drawContent();
                DrawScope.drawPath(drawBehind2, (Path) obj2, (BrushParams) obj, 0.0f, null, 60);
                return unit;
            case 23:
                Throwable th = (Throwable) p1;
                ((Registry) obj2).remove((Event) obj);
                return unit;
            case 24:
                ShapeUtils.drawOutline((DrawScope) p1, (ShapeUtils) obj2, ((ValueSource) obj).getColor());
                return unit;
            case 25:
                LayoutScope BoxWithConstraints = (LayoutScope) p1;
                ContentPainter contentPainter = (ContentPainter) obj2;
                // The outline is built from the current size and layout direction, then drawn by a
                // nested instance of case 24 with the outline and colour source as its pair.
                ShapeUtils outline = contentPainter.createOutline(BoxWithConstraints.params.getSize(), BoxWithConstraints.params.getLayoutDirection(), BoxWithConstraints);
                return BoxWithConstraints.draw(new ActionLambda(24, new UiActionLambda(24, outline, (ValueSource) obj)));
            case 26:
                long packedOffset = ((PackedOffset) p1).packedValue;
                ((Action) obj2).invoke();
                OffsetState offsetState = (OffsetState) obj;
                OffsetValue offsetValue = new OffsetValue(packedOffset);
                offsetState.current.setValue(offsetValue);
                return unit;
            case 27:
                Throwable th2 = (Throwable) p1;
                ((Controller) obj2).registry.remove((DragHandler) obj);
                return unit;
            case 28:
                DragEvent event = (DragEvent) p1;
                DispatchTarget dispatchTarget = (DispatchTarget) obj2;
                DragConfig dragConfig = (DragConfig) obj;
                long j2 = event.delta;
                // Reversing the direction multiplies both packed components by -1 before the axis
                // component is taken.
                long i2 = dragConfig.reverseDirection ? PackedOffset.times(-1.0f, j2) : PackedOffset.times(1.0f, j2);
                Scope orientation = dragConfig.orientation;
                DragAxis defaultAxis = DragAxes.defaultAxis;
                // Take the component of the (possibly reversed) delta along the drag orientation.
                float delta = Float.intBitsToFloat((int) (orientation == Scope.Vertical ? i2 & 4294967295L : i2 >> 32));
                // Kind 0 hands the float straight to a consumer; any other kind converts it
                // through the input state and offers it to that state's target.
                switch (dispatchTarget.kind) {
                    case 0:
                        ((FloatConsumer) dispatchTarget.target).accept(delta);
                        break;
                    default:
                        InputState inputState = (InputState) dispatchTarget.target;
                        InputHelper.offer(inputState.target, inputState.toValue(delta));
                        break;
                }
                return unit;
            default:
                DragEvent event2 = (DragEvent) p1;
                IsCreatorFollowedContinuation isCreatorFollowedContinuation = (IsCreatorFollowedContinuation) obj2;
                ChainTarget chainTarget = (ChainTarget) obj;
                long j3 = event2.delta;
                // The delta is copied with 0 and a mode of 1 for horizontal chains, or 2
                // otherwise, and dispatched with code 1.
                isCreatorFollowedContinuation.dispatch(1, chainTarget.orientation == Scope.Horizontal ? PackedOffset.copy(j3, 0.0f, 1) : PackedOffset.copy(j3, 0.0f, 2));
                return unit;
        }
    }
}
