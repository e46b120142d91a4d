/*
 * Builds the app's top-level shell: one Scaffold whose bottom bar appears only on the four tab
 * routes, around a NavHost that registers every screen route. The current back stack entry decides
 * whether the bar shows and which tab is highlighted. The same tab list decides which screen
 * changes skip their animation. Tab taps go through switchTab, which keeps a saved back stack per
 * tab, while other screens are pushed with navigate and left with popBackStack. Route arguments
 * are read as strings and become empty when absent.
 */
package cn.dradarex.aipassport.ui

import android.net.Uri
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bluetooth
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import cn.dradarex.aipassport.ui.device.DeviceScreen
import cn.dradarex.aipassport.ui.device.InstallerScreen
import cn.dradarex.aipassport.ui.device.WorkcardScreen
import cn.dradarex.aipassport.ui.me.AboutScreen
import cn.dradarex.aipassport.ui.me.BindEmailScreen
import cn.dradarex.aipassport.ui.me.BindPhoneScreen
import cn.dradarex.aipassport.ui.me.ForgotPasswordScreen
import cn.dradarex.aipassport.ui.me.LoginScreen
import cn.dradarex.aipassport.ui.me.MeListScreen
import cn.dradarex.aipassport.ui.me.MeScreen
import cn.dradarex.aipassport.ui.me.MessagesScreen
import cn.dradarex.aipassport.ui.me.ProfileScreen
import cn.dradarex.aipassport.ui.me.SettingsScreen
import cn.dradarex.aipassport.ui.plays.PlayDetailScreen
import cn.dradarex.aipassport.ui.plays.PlaysScreen
import cn.dradarex.aipassport.ui.plays.SimulatorScreen
import cn.dradarex.aipassport.ui.plays.WirelessInstallScreen
import cn.dradarex.aipassport.ui.theme.Passport
import cn.dradarex.aipassport.ui.tools.BackupsScreen
import cn.dradarex.aipassport.ui.tools.BlufiScreen
import cn.dradarex.aipassport.ui.tools.NfcScreen
import cn.dradarex.aipassport.ui.tools.ToolsScreen
import cn.dradarex.aipassport.ui.tools.UsbScreen

/**
 * The order here is the bar's order. Each route string must equal a route registered in AppNavHost
 * exactly, because showBar, the selected state and isTab all compare destination routes against
 * these strings.
 */
private val tabs =
    listOf(
        Tab("device", "设备", "Device", Icons.Outlined.Bluetooth),
        Tab("plays", "玩法", "Plays", Icons.Outlined.GridView),
        Tab("tools", "工具", "Tools", Icons.Outlined.Build),
        Tab("me", "我的", "Me", Icons.Outlined.Person),
    )

@Composable
fun AppRoot() {
    val nav = rememberNavController()
    val entry by nav.currentBackStackEntryAsState()
    // This is null before the controller has a current entry, so no tab matches and the bar stays
    // hidden until the first destination is shown.
    val route = entry?.destination?.route
    val showBar = tabs.any { it.route == route }

    // Always show Scaffold (shared instance across all screens), only toggle bottom bar.
    Scaffold(
        bottomBar = {
            if (showBar) {
                // A tab is highlighted only when the current route equals its route exactly;
                // detail routes never match, but the bar is hidden on them anyway.
                NavigationBar(containerColor = Passport.surface) {
                    tabs.forEach { tab ->
                        NavigationBarItem(
                            selected = route == tab.route,
                            onClick = { nav.switchTab(tab.route) },
                            icon = { Icon(tab.icon, contentDescription = tab.label) },
                            label = { Text(tab.label) },
                        )
                    }
                }
            }
        },
        containerColor = Passport.bg,
    ) { inner ->
        // Top padding is only kept while the bottom bar is shown; horizontal padding is dropped.
        val topPad = if (showBar) inner.calculateTopPadding() else 0.dp
        // Scaffold's bottom padding covers the bottom bar's height when the bar is shown, so
        // content ends above it.
        val safePadding =
            PaddingValues(
                top = topPad,
                bottom = inner.calculateBottomPadding(),
            )
        // consumeWindowInsets marks the padding already applied, so imePadding adds only the part
        // of the keyboard height beyond it. For example, with 80dp of bottom padding and a 300dp
        // keyboard, the Box gains a further 220dp instead of 300dp.
        Box(
            Modifier
                .fillMaxSize()
                .padding(safePadding)
                .consumeWindowInsets(safePadding)
                .imePadding(),
        ) {
            // Every screen in the graph is laid out inside this one padded Box rather than in a
            // Scaffold of its own.
            AppNavHost(nav)
        }
    }
}

/**
 * Each destination is wrapped in a full-size Box painted with Passport.bg, so every screen fills
 * the whole slot with the same background, also while it slides.
 */
private fun NavGraphBuilder.page(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    composable(route, arguments) { entry ->
        Box(Modifier.fillMaxSize().background(Passport.bg)) {
            content(entry)
        }
    }
}

/**
 * Pops back to the start destination and saves the state of the entries it removes, then restores
 * any state saved earlier for the target tab. For example, after device → plays → play/x, tapping
 * Tools saves plays and play/x. Tapping Plays later brings play/x back on top. launchSingleTop
 * stops a repeated tap from stacking a second copy.
 */
fun NavHostController.switchTab(route: String) {
    navigate(route) {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * The extension above compiles to the same JVM signature, a static switchTab(NavHostController,
 * String), so this plain form needs a different JVM name to avoid a clash.
 */
@JvmName("switchTabOf") fun switchTab(nav: NavHostController, route: String) = nav.switchTab(route)

@Composable
private fun AppNavHost(nav: NavHostController) {
    // The Boolean from popBackStack is discarded, so the lambda fits () -> Unit callbacks.
    val back: () -> Unit = { nav.popBackStack() }
    val isTab = { e: NavBackStackEntry -> tabs.any { it.route == e.destination.route } }

    // This must be one of the tab routes: switchTab and the login success path both pop back to
    // it, so it always stays at the bottom of the stack.
    NavHost(
        navController = nav,
        startDestination = "device",
        modifier = Modifier.background(Passport.bg),
        enterTransition = {
            if (isTab(initialState) && isTab(targetState)) {
                // A change between two tab routes is instant; a change involving any non-tab
                // screen on either side slides.
                EnterTransition.None
            } else {
                // On push, the new screen enters from a full width off the right edge while the
                // old one drifts left by a quarter width, e.g. 270px on a 1080px-wide screen.
                slideInHorizontally(animationSpec = tween(260)) { it }
            }
        },
        exitTransition = {
            if (isTab(initialState) && isTab(targetState)) {
                ExitTransition.None
            } else {
                slideOutHorizontally(animationSpec = tween(260)) { -it / 4 }
            }
        },
        popEnterTransition = {
            if (isTab(initialState) && isTab(targetState)) {
                EnterTransition.None
            } else {
                // On pop, the screen underneath returns from that quarter-width offset on the left
                // while the leaving screen slides fully off to the right, mirroring the push.
                slideInHorizontally(animationSpec = tween(260)) { -it / 4 }
            }
        },
        popExitTransition = {
            if (isTab(initialState) && isTab(targetState)) {
                ExitTransition.None
            } else {
                slideOutHorizontally(animationSpec = tween(260)) { it }
            }
        },
    ) {
        // These four routes must stay in step with the tabs list, or the bar and the transitions
        // will stop treating them as tabs.
        page("device") { DeviceScreen(nav) }
        page("plays") { PlaysScreen(nav) }
        page("tools") { ToolsScreen(nav) }
        page("me") { MeScreen(nav) }
        page("play/{slug}") {
            // The title is encoded so characters such as &, ? or / in it stay inside the title
            // query value instead of breaking the route.
            PlayDetailScreen(
                slug = it.arguments?.getString("slug").orEmpty(),
                onBack = { nav.popBackStack() },
                onPlay = { slug, title ->
                    nav.navigate("simulator/$slug?title=${Uri.encode(title)}")
                },
                nav = nav,
            )
        }
        page(
            "simulator/{slug}?title={title}",
            listOf(
                navArgument("title") {
                    type = NavType.StringType
                    // With this default, "simulator/abc" without a query still matches and the
                    // title arrives as an empty string.
                    defaultValue = ""
                },
            ),
        ) {
            SimulatorScreen(
                slug = it.arguments?.getString("slug").orEmpty(),
                title = it.arguments?.getString("title").orEmpty(),
                nav = nav,
            )
        }
        page("install/wireless/{slug}") {
            WirelessInstallScreen(
                nav = nav,
                slug = it.arguments?.getString("slug").orEmpty(),
            )
        }
        // The mode is a required path segment, while the slug is an optional query value that
        // defaults to an empty string.
        page(
            "usb/{mode}?slug={slug}",
            listOf(navArgument("slug") { type = NavType.StringType; defaultValue = "" }),
        ) {
            UsbScreen(
                mode = it.arguments?.getString("mode").orEmpty(),
                slug = it.arguments?.getString("slug").orEmpty(),
                onBack = { nav.popBackStack() },
            )
        }
        page("installer/{address}") {
            InstallerScreen(
                address = it.arguments?.getString("address").orEmpty(),
                onBack = { nav.popBackStack() },
                nav = nav,
            )
        }
        page("workcard/{address}") {
            WorkcardScreen(
                address = it.arguments?.getString("address").orEmpty(),
                onBack = { nav.popBackStack() },
                nav = nav,
            )
        }
        // The default lets plain "blufi" navigation match this route.
        page(
            "blufi?address={address}",
            listOf(navArgument("address") { type = NavType.StringType; defaultValue = "" }),
        ) {
            BlufiScreen(
                onBack = back,
                initialAddress = it.arguments?.getString("address").orEmpty(),
            )
        }
        page("backups") { BackupsScreen(nav, onBack = { nav.popBackStack() }) }
        page("nfc") { NfcScreen(onBack = back) }
        page("auth/login") {
            LoginScreen(
                onBack = { nav.popBackStack() },
                onForgot = { nav.navigate("auth/forgot") },
                onSuccess = {
                    nav.navigate("me") {
                        // This pops everything above the start destination, login and the page
                        // it was opened from included, then pushes a fresh "me" as its own tab.
                        // Back from there then doesn't return to the login form.
                        popUpTo(nav.graph.findStartDestination().id)
                        // If the entry left on top after the pop is already "me", it is reused
                        // instead of a second copy being pushed.
                        launchSingleTop = true
                    }
                },
            )
        }
        page("auth/forgot") {
            ForgotPasswordScreen(onBack = { nav.popBackStack() })
        }
        page("me/profile") { ProfileScreen(nav, onBack = { nav.popBackStack() }) }
        page("me/settings") { SettingsScreen(nav, onBack = { nav.popBackStack() }) }
        page("me/messages") { MessagesScreen(onBack = { nav.popBackStack() }, nav = nav) }
        page("me/bind/phone") { BindPhoneScreen(nav, onBack = { nav.popBackStack() }) }
        page("me/bind/email") { BindEmailScreen(nav, onBack = { nav.popBackStack() }) }
        page("me/about") { AboutScreen(onBack = back) }
        // The kind path segment picks what MeListScreen shows; a missing value reaches it as an
        // empty string.
        page("me/list/{kind}") {
            MeListScreen(
                kind = it.arguments?.getString("kind").orEmpty(),
                onBack = { nav.popBackStack() },
                nav = nav,
            )
        }
    }
}
