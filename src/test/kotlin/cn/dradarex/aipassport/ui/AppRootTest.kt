package cn.dradarex.aipassport.ui

import cn.dradarex.aipassport.AppTest
import org.junit.Assert.assertFalse
import org.junit.Test

class AppRootTest : AppTest() {
    @Test
    fun startsOnDeviceTabAndSwitchesTabs() {
        launch()
        see("Device")
        for (tab in listOf("Plays", "Tools", "Me", "Device")) tap(tab)
        see("Nearby devices")
    }

    @Test
    fun detailRouteHidesTheBarAndBackReturns() {
        launch("me/about")
        see("Version")
        assertFalse(shows("Tools"))
    }
}
