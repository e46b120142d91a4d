/*
 * Sets up the app's main navigation. MainScreen creates and remembers a navigation controller,
 * reads the route of the current back stack entry, and passes the controller and a flag to two
 * composable lambdas given to r3_2.a; the flag says whether that route is one of the tabs.
 * MainNavHost builds the host for that controller. It remembers one base transition and four
 * transitions derived from it, plus a graph builder keyed on the controller and a navigate action.
 * composable registers a route and its arguments on a graph builder, and navigateTab moves the
 * controller to a route. The tabs list is filled once at class load.
 */
package app.navigation;

import app.task.ReadRequest;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.camera2.DeviceIcons;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import k2.Modifier;

import o5.c0_2;
import o5.e0_2;
import o5.s0_2;
import o5.t0_2;
import o5.y_2;

import app.core2.e7_2;
import app.core2.lg;
import app.core2.od;

import q8.ba_2;
import q8.i7_2;
import q8.j6_2;

import r2.f0_2;
import r2.l0_2;
import r2.q_2;

import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

import u1.r3_2;

import app.ble.IconPainter;

import x2.g0_2;

import y1.l1_2;
import y1.q0_2;
import y1.u0_2;

import z9.EmptyList;

public abstract class BottomNavigation {
   /**
    * Holds the tabs in a fixed order: device, plays, me. MainScreen scans this list to decide
    * isTabRoute.
    */
   public static final List tabs;

   public static final void MainNavHost(e0_2 navController, y1.n_2 composer, int changed) {
      composer.Z(-1620466695);
      // Bit 4 means the controller differs from the last composition and bit 2 means it is
      // unchanged; the caller's bits in changed are OR-ed in as well.
      int dirty = (composer.i(navController) ? 4 : 2) | changed;

      // The body is skipped only when the controller is unchanged and the composer allows
      // skipping. The restart scope below is registered either way.
      if ((dirty & 3) == 2 && composer.B()) {
         composer.R();
      } else {
         composer.X(5004770);
         boolean controllerChanged = composer.i(navController);
         Object remembered = composer.L();
         q0_2 empty = y1.k_2.a;
         // The action is rebuilt when the controller changes, so it never keeps a previous
         // controller. Otherwise the cached instance is reused.
         if (controllerChanged || remembered == empty) {
            remembered = new NavigateAction(navController, 0);
            composer.i0(remembered);
         }

         la.a_2 navigateAction = (la.a_2) remembered;
         // The base transition has no key, so it is created on the first composition only and
         // shared by the four transitions below.
         remembered = e7_2.g(1849434622, composer, false);
         if (remembered == empty) {
            remembered = new IconPainter(19);
            composer.i0(remembered);
         }

         la.c_2 baseTransition = (la.c_2) remembered;
         composer.p(false);
         long background;
         if (ThemeChecks.isDark()) {
            background = DarkColors.background;
         } else {
            background = LightColors.background;
         }

         o9.a_2 shape = f0_2.a;
         Modifier modifier = androidx.compose.foundation.a_2.b(k2.m_2.a, background, shape);
         composer.X(5004770);
         remembered = composer.L();
         if (remembered == empty) {
            // Indices 0 to 3 give four separate NavInputFilter instances over the same base. They
            // are passed to lg.a in the enter, exit, pop-enter and pop-exit slots. Each is
            // remembered with no key, so it stays stable for the life of this composable.
            remembered = new NavInputFilter(baseTransition, 0);
            composer.i0(remembered);
         }

         la.c_2 enterTransition = (la.c_2) remembered;
         remembered = e7_2.g(5004770, composer, false);
         if (remembered == empty) {
            remembered = new NavInputFilter(baseTransition, 1);
            composer.i0(remembered);
         }

         la.c_2 exitTransition = (la.c_2) remembered;
         remembered = e7_2.g(5004770, composer, false);
         if (remembered == empty) {
            remembered = new NavInputFilter(baseTransition, 2);
            composer.i0(remembered);
         }

         la.c_2 popEnterTransition = (la.c_2) remembered;
         remembered = e7_2.g(5004770, composer, false);
         if (remembered == empty) {
            remembered = new NavInputFilter(baseTransition, 3);
            composer.i0(remembered);
         }

         la.c_2 popExitTransition = (la.c_2) remembered;
         composer.p(false);
         composer.X(-1633490746);
         // The non-short-circuit | makes the composer record both inputs every time. The graph
         // builder is rebuilt when either the controller or the navigate action changes.
         boolean builderChanged = composer.i(navController) | composer.g(navigateAction);
         remembered = composer.L();
         if (builderChanged || remembered == empty) {
            remembered = new LambdaDispatcher(0, navController, navigateAction);
            composer.i0(remembered);
         }

         la.c_2 graphBuilder = (la.c_2) remembered;
         composer.p(false);
         // dirty & 0xe forwards only the controller's change bits to lg.a.
         lg.a(navController, modifier, null, enterTransition, exitTransition, popEnterTransition, popExitTransition, graphBuilder, composer, dirty & 0xe | 0x6db0030);
      }

      // Registers a lambda that re-runs this function with the same arguments. When no scope is
      // active, nothing is registered.
      l1_2 scope = composer.t();
      if (scope != null) {
         scope.d = new BinaryLambdaDispatcher(navController, changed, 0);
      }

   }

   public static final void MainScreen(int changed, y1.n_2 composer) {
      composer.Z(-79296459);
      // With no caller flags and a composer that allows skipping, the whole screen is skipped.
      if (changed == 0 && composer.B()) {
         composer.R();
      } else {
         s0_2[] navigators = new s0_2[0];
         Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
         Object[] inputs = Arrays.copyOf(navigators, navigators.length);
         m0.d_2 restore = new m0.d_2(context, 1);
         a8.d_2 autoSaver = h2.n_2.a;
         a8.d_2 saver = new a8.d_2(p5.o_2.L, false, restore, 16);
         boolean contextChanged = composer.i(context);
         Object init = composer.L();
         // The initializer is keyed on the Context and passed with the saver to od.b, which
         // returns the controller.
         if (contextChanged || init == y1.k_2.a) {
            init = new androidx.lifecycle.s0_2(26, context);
            composer.i0(init);
         }

         e0_2 navController = (e0_2) od.b(inputs, saver, (la.a_2) init, composer, 0, 4);
         // Reads the back stack entry state from navController.D. currentRoute stays null when
         // there is no entry or the entry has no destination.
         o5.l_2 entry = (o5.l_2) y1.b_2.m(navController.D, null, null, composer, 48, 2).getValue();
         String currentRoute = null;
         if (entry != null) {
            y_2 destination = entry.L;
            if (destination != null) {
               currentRoute = destination.Q;
            }
         }

         // true when the current route belongs to one of the tabs
         boolean isTabRoute = false;
         Iterator iterator = tabs.iterator();
         while (iterator.hasNext()) {
            // equals is called on the tab's route, so a null currentRoute matches no tab. For
            // example, route "plays" sets true, while any route not in tabs leaves it false.
            if (((NavTab) iterator.next()).route.equals(currentRoute)) {
               isTabRoute = true;
               break;
            }
         }

         // The preferences are read as composition state, so a change recomposes the content
         // lambda that receives it.
         u0_2 preferencesState = y1.b_2.n(ba_2.a((Context) composer.k(AndroidCompositionLocals_androidKt.b)).n.f, composer);
         long background;
         if (ThemeChecks.isDark()) {
            background = DarkColors.background;
         } else {
            background = LightColors.background;
         }

         // Both slot lambdas capture isTabRoute and the controller from this composition, so they
         // see the route check made here.
         r3_2.a(null, null, g2.k_2.d(-660423792, new FocusHostHelper(isTabRoute, currentRoute, navController, preferencesState), composer), null, null, 0, background, 0L, null, g2.k_2.d(189538054, new PassportInstallerCards(isTabRoute, navController, 0), composer), composer, 805306752);
      }

      l1_2 scope = composer.t();
      if (scope != null) {
         // The restart lambda re-invokes MainScreen with the same changed value.
         scope.d = new ReadRequest(changed, 7);
      }

   }

   /**
    * Builds one destination. The content is wrapped, the navigator of class p5.i_2 is taken from
    * the builder's provider, and each argument is copied in under its field a. The built
    * destination is then appended to builder.h.
    */
   public static final void composable(c0_2 builder, String route, List arguments, g2.e_2 content) {
      GuideRouteContent wrappedContent = new GuideRouteContent(content);
      g2.e_2 composableContent = new g2.e_2(wrappedContent, true, 1541847766);
      t0_2 provider = builder.f;
      p5.i_2 navigator = (p5.i_2) provider.b(o5.f_2.d(p5.i_2.class));
      p5.j_2 destinationBuilder = new p5.j_2(navigator, route, composableContent);
      Iterator iterator = arguments.iterator();

      while (iterator.hasNext()) {
         o5.e_2 argument = (o5.e_2) iterator.next();
         destinationBuilder.c.put(argument.a, argument.b);
      }

      builder.h.add(destinationBuilder.a());
   }

   public static void composableNoArguments(c0_2 builder, String route, g2.e_2 content) {
      // Passes the shared empty list, so the destination gets no arguments.
      composable(builder, route, EmptyList.K, content);
   }

   public static final void navigateTab(e0_2 navController, String route) {
      app.util2.Intrinsics.f(navController, "<this>");
      // The navigation options come from a NavDestinationBuilder bound to the same controller.
      e0_2.l(navController, route, o5.f_2.g(new NavDestinationBuilder(navController, 0)), 4);
   }

   static {
      // The device tab takes both icons from DeviceIcons. The apps and me tabs pair an icon from
      // j6_2 or i7_2 with a filled vector built below.
      x2.f_2 passportIcon = (x2.f_2) DeviceIcons.passport.getValue();
      x2.f_2 passportSelectedIcon = (x2.f_2) DeviceIcons.passportSelected.getValue();
      NavTab deviceTab = new NavTab("device", "通行证", "Passport", passportIcon, passportSelectedIcon);
      x2.f_2 appsIcon = j6_2.a();
      // Cached vector icon, built on first use
      x2.f_2 gridIcon = q8.n_2.a;
      // The grid vector is built only while the static cache q8.n_2.a is null, then stored there
      // so other readers of that cache reuse this instance. Coordinates lie in a 24 by 24
      // viewport.
      if (gridIcon == null) {
         x2.e_2 gridBuilder = new x2.e_2("Filled.GridView", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
         l0_2 gridFill = new l0_2(q_2.b);
         fb.o_2 gridPath = new fb.o_2(1);
         gridPath.m(3.0F, 3.0F);
         gridPath.t(8.0F);
         gridPath.j(8.0F);
         gridPath.k(11.0F, 3.0F);
         gridPath.k(3.0F, 3.0F);
         gridPath.d();
         gridPath.m(9.0F, 9.0F);
         gridPath.k(5.0F, 9.0F);
         gridPath.k(5.0F, 5.0F);
         gridPath.j(4.0F);
         gridPath.t(4.0F);
         gridPath.d();
         gridPath.m(3.0F, 13.0F);
         gridPath.t(8.0F);
         gridPath.j(8.0F);
         gridPath.t(-8.0F);
         gridPath.k(3.0F, 13.0F);
         gridPath.d();
         gridPath.m(9.0F, 19.0F);
         gridPath.k(5.0F, 19.0F);
         gridPath.t(-4.0F);
         gridPath.j(4.0F);
         gridPath.t(4.0F);
         gridPath.d();
         gridPath.m(13.0F, 3.0F);
         gridPath.t(8.0F);
         gridPath.j(8.0F);
         gridPath.k(21.0F, 3.0F);
         gridPath.j(-8.0F);
         gridPath.d();
         gridPath.m(19.0F, 9.0F);
         gridPath.j(-4.0F);
         gridPath.k(15.0F, 5.0F);
         gridPath.j(4.0F);
         gridPath.t(4.0F);
         gridPath.d();
         gridPath.m(13.0F, 13.0F);
         gridPath.t(8.0F);
         gridPath.j(8.0F);
         gridPath.t(-8.0F);
         gridPath.j(-8.0F);
         gridPath.d();
         gridPath.m(19.0F, 19.0F);
         gridPath.j(-4.0F);
         gridPath.t(-4.0F);
         gridPath.j(4.0F);
         gridPath.t(4.0F);
         gridPath.d();
         x2.e_2.a(gridBuilder, gridPath.a, 1, gridFill, 1.0F, null, 1.0F, 0, 2, 1.0F);
         gridIcon = gridBuilder.b();
         q8.n_2.a = gridIcon;
      }

      NavTab appsTab = new NavTab("plays", "玩法", "Apps", appsIcon, gridIcon);
      x2.f_2 meIcon = i7_2.a();
      // Cached vector icon, built on first use
      x2.f_2 personIcon = q8.o_2.a;
      // Same cache pattern as the grid icon: the vector is built once and stored in q8.o_2.a.
      if (personIcon == null) {
         x2.e_2 personBuilder = new x2.e_2("Filled.Person", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
         int fillType = g0_2.a;
         l0_2 personFill = new l0_2(q_2.b);
         fb.o_2 personPath = e7_2.e(12.0F, 12.0F);
         personPath.g(2.21F, 0.0F, 4.0F, -1.79F, 4.0F, -4.0F);
         personPath.p(-1.79F, -4.0F, -4.0F, -4.0F);
         personPath.p(-4.0F, 1.79F, -4.0F, 4.0F);
         personPath.p(1.79F, 4.0F, 4.0F, 4.0F);
         personPath.d();
         personPath.m(12.0F, 14.0F);
         personPath.g(-2.67F, 0.0F, -8.0F, 1.34F, -8.0F, 4.0F);
         personPath.t(2.0F);
         personPath.j(16.0F);
         personPath.t(-2.0F);
         personPath.g(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
         personPath.d();
         x2.e_2.a(personBuilder, personPath.a, 0, personFill, 1.0F, null, 1.0F, 0, 2, 1.0F);
         personIcon = personBuilder.b();
         q8.o_2.a = personIcon;
      }

      // The array order sets the order of the tabs list.
      tabs = z9.n_2.f(new NavTab[]{deviceTab, appsTab, new NavTab("me", "我的", "Me", meIcon, personIcon)});
   }
}
