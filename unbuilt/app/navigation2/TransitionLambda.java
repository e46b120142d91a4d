/*
 * Builds navigation transitions and places a pair of measured items, choosing the work by
 * caseIndex. Case 0 reads a per-route z-index map to stack the target entry one step above or
 * below the initial one, then calls three captured callbacks to build enter, exit and extra
 * transition values. The default case reuses the same captured slots as measured layouts and float
 * states, placing one item at the origin and a second one offset from it and pushed back inside
 * the bounds held in the four float states. The casts differ per case, so the constructor's values
 * must match the chosen index.
 */
package app.navigation2;

import app.util2.Intrinsics;
import app.util2.LambdaBase;

import callbacks.Callback;

import common.Unit;

import dimension.Density;

import java.util.List;
import java.util.Map;

import math.MathUtils;

import placement.MeasureScope;
import placement.Notification;
import placement.PlacementScope;

import routes.NavEntry;

import runtime.BooleanStateHolder;
import runtime.FloatState;
import runtime.MutableState;

import tokens.DefaultDp;

import transition.EnterTransition;
import transition.ExitTransition;
import transition.NavHostScope;
import transition.TransitionDefaults;
import transition.TransitionState;
import transition.TransitionValue;

import widgets.OffsetDefaults;

// Case 0 builds the navigation transition; the default case places two measured items.
public final class TransitionLambda extends LambdaBase implements Callback {
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    public final int caseIndex;
    public final MutableState stateS;
    public final BooleanStateHolder stateR;

    /**
     * Apart from the two state slots, the five captured values are read as different types in each
     * case.
     */
    public TransitionLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, BooleanStateHolder i3, MutableState state, int i) {
        super(1);
        this.caseIndex = i;
        this.captured1 = obj;
        this.captured2 = obj2;
        this.captured3 = obj3;
        this.captured4 = obj4;
        this.captured5 = obj5;
        this.stateR = i3;
        this.stateS = state;
    }

    @Override
    public final Object invoke(Object p1) {
        TransitionState state;
        int i = this.caseIndex;
        BooleanStateHolder i3 = this.stateR;
        MutableState state2 = this.stateS;
        Object obj = this.captured5;
        Object obj2 = this.captured4;
        Object obj3 = this.captured3;
        Object obj4 = this.captured2;
        Object obj5 = this.captured1;
        Float valueOf = Float.valueOf(0.0f);
        switch (i) {
            case 0:
                NavHostScope navTransition = (NavHostScope) p1;
                Map map = (Map) obj5;
                // Only entries found in the list held by stateR get animated transitions; any
                // other entry gets none at z-index 0.
                if (((List) i3.getValue()).contains(navTransition.getInitialState())) {
                    Float f = (Float) map.get(((NavEntry) navTransition.getInitialState()).route);
                    if (f != null) {
                        valueOf = f;
                    } else {
                        // A route seen for the first time is recorded at 0 so later transitions
                        // from it have a base.
                        map.put(((NavEntry) navTransition.getInitialState()).route, 0.0f);
                    }
                    // The target entry is stacked one above or one below the initial entry.
                    if (!Intrinsics.areEqual(((NavEntry) navTransition.getTargetState()).route, ((NavEntry) navTransition.getInitialState()).route)) {
                        // The z-index rises by one when neither the direction flag nor stateS is
                        // true and falls by one otherwise; from a stored 2 that gives 3 or 1.
                        valueOf = !((Boolean) ((NavigationState) obj4).directionState.getValue()).booleanValue() && !((Boolean) state2.getValue()).booleanValue() ? Float.valueOf(valueOf.floatValue() + 1) : Float.valueOf(valueOf.floatValue() - 1);
                    }
                    // The result is stored under the target route, so the next transition from it
                    // starts at that value.
                    map.put(((NavEntry) navTransition.getTargetState()).route, valueOf.floatValue());
                    state = new TransitionState((EnterTransition) ((Callback) obj3).invoke(navTransition), (ExitTransition) ((Callback) obj2).invoke(navTransition), valueOf.floatValue(), (TransitionValue) ((Callback) obj).invoke(navTransition));
                } else {
                    int i2 = androidx.compose.animation.a_2.b;
                    state = new TransitionState(EnterTransition.NONE, ExitTransition.NONE, 0.0f, new TransitionValue(TransitionDefaults.DEFAULT));
                }
                return state;
            default:
                Notification notification = (Notification) obj3;
                PlacementScope layout = (PlacementScope) p1;
                Notification anchor = (Notification) obj5;
                int anchorWidth = anchor.width;
                Density density = (MeasureScope) obj4;
                // Wide layouts, whose anchor is wider than the threshold in pixels, use separate
                // horizontal and vertical offsets; narrow ones use the compact offset for both.
                boolean wide = anchorWidth > density.roundToPx(DefaultDp.threshold);
                float f2 = wide ? OffsetDefaults.wideHorizontal : OffsetDefaults.compact;
                float f3 = wide ? OffsetDefaults.wideVertical : OffsetDefaults.compact;
                PlacementScope.placeRelative(layout, notification, 0, 0);
                // For a notification 200 wide and a 16-pixel offset, x is 184; with a 40-high
                // anchor and an 8-pixel offset, y is -32.
                int x = notification.width - density.roundToPx(f2);
                int i4 = -anchor.height;
                int y = density.roundToPx(f3) + i4;
                float bottom = ((FloatState) obj2).getFloatValue() + y;
                float f4 = ((FloatState) obj).getFloatValue() + x + anchor.width;
                // If the anchor's right edge passes the stateR bound, x moves left by the rounded
                // overflow.
                float overflowX = ((FloatState) i3).getFloatValue() - f4;
                float overflowY = bottom - ((FloatState) state2).getFloatValue();
                // When the bottom is above the stateS value, y is pushed down by the rounded gap;
                // otherwise the computed positions are used unchanged.
                PlacementScope.placeRelative(layout, anchor, overflowX < 0.0f ? x + MathUtils.round(overflowX) : x, overflowY < 0.0f ? y - MathUtils.round(overflowY) : y);
                return Unit.INSTANCE;
        }
    }
}
