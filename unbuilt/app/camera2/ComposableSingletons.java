/*
 * Holds shared composable lambdas, created once at class initialisation, each wrapping a
 * ScreenContent or GotItButton instance with its own fixed integer key and a false flag.
 */
package app.camera2;

import g2.ComposableLambda;

public abstract class ComposableSingletons {
   public static final ComposableLambda aboutLambda = new ComposableLambda(ScreenContent.AboutContent, false, 1438235047);
   public static final ComposableLambda backButtonLambda = new ComposableLambda(ScreenContent.BackButtonContent, false, -2052880154);
   public static final ComposableLambda contentLambda = new ComposableLambda(ScreenContent.PlaceholderContent, false, -1737216005);
   /**
    * Wraps the three-argument GotItButton, unlike the other entries, which wrap two-argument
    * ScreenContent bodies.
    */
   public static final ComposableLambda gotItLambda = new ComposableLambda(GotItButton.INSTANCE, false, 563799470);
   public static final ComposableLambda spacerLambda = new ComposableLambda(ScreenContent.EmptyContent, false, 1777798007);
   public static final ComposableLambda topBarLambda = new ComposableLambda(ScreenContent.NavigationContent, false, -656845462);
}
