/*
 * Forwards a composable call to ComposeHost.render with the eight captured arguments, rebuilding
 * the change flags each time it runs. Every case index runs the same path, so the index does not
 * change what is rendered. The composer arrives as the first argument and is passed through, and
 * the stored flags have their lowest bit set before ComposerUtils.mergeFlags produces the value
 * render receives.
 */
package app.navigation2;

import app.core2.ComposeHost;
import app.util2.LambdaBase;

import callbacks.Callback;
import callbacks.ComposeFunction2;

import common.Unit;

import routes.ControllerState;
import routes.NavRoutes;

import runtime.Composer;
import runtime.ComposerUtils;

import style.ListItemStyle;
import style.Modifier;

// Re-invokes ComposeHost.render with the captured arguments.
public final class ComposableForwardLambda extends LambdaBase implements ComposeFunction2 {
    public final Callback param8;
    public final Callback param6;
    public final ListItemStyle param4;
    public final Callback param5;
    public final Modifier param3;
    public final Callback param7;
    public final ControllerState param1;
    public final NavRoutes param2;
    public final int caseIndex;
    public final int flags;

    /**
     * The arguments are stored as given and handed back to render in the same order, with flags
     * and case index kept for later calls.
     */
    public ComposableForwardLambda(ControllerState param1, NavRoutes param2, Modifier param3, ListItemStyle param4, Callback param5, Callback param6, Callback param7, Callback param8, int flags, int index) {
        super(2);
        this.caseIndex = index;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        this.param6 = param6;
        this.param7 = param7;
        this.param8 = param8;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) param1;
                ((Number) param2).intValue();
                // Setting bit 1 before merging ensures that bit is always present in what render
                // receives, whatever the stored flags held.
                int updatedFlags = ComposerUtils.mergeFlags(flags | 1);
                ComposeHost.render(this.param1, this.param2, param3, param4, param5, param6, param7, param8, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) param1;
                ((Number) param2).intValue();
                int updatedFlags2 = ComposerUtils.mergeFlags(flags | 1);
                // This case matches case 0 step for step.
                ComposeHost.render(this.param1, this.param2, param3, param4, param5, param6, param7, param8, composer2, updatedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) param1;
                ((Number) param2).intValue();
                int updatedFlags3 = ComposerUtils.mergeFlags(flags | 1);
                // The default case forwards exactly as cases 0 and 1 do, so an unknown index still
                // renders.
                ComposeHost.render(this.param1, this.param2, param3, param4, param5, param6, param7, param8, composer3, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
