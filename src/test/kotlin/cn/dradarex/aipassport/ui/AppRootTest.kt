package cn.dradarex.aipassport.ui

import cn.dradarex.aipassport.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 1: the app starts on the Device tab, switches tabs, opens a page without the bar and comes back. */
class AppRootTest : AppTest() {
    @Test
    fun startsOnDeviceTabSwitchesTabsAndReturnsFromAPage() {
        launch()
        see("Nearby devices")
        tap("Plays")
        see("Most liked")
        tap("Tools")
        see("AI Passport default play")
        tap("Me")
        see("Sign in or sign up")
        tap("About")
        see("Version")
        assertFalse(shows("Tools"))
        back()
        see("Sign in or sign up")
        assertTrue(shows("Tools"))
        tap("Device")
        see("Nearby devices")
    }
}
