package cn.dradarex.aipassport.device

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.data.AuthRepository
import cn.dradarex.aipassport.data.MeRepository
import cn.dradarex.aipassport.data.PlayRepository
import cn.dradarex.aipassport.data.newApi
import cn.dradarex.aipassport.data.signInNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.ble.InstallerDevice

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WirelessSessionTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun connectsRebootsJoinsWifiAndInstallsAPlay() = runBlocking {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val api = newApi()
        AuthRepository(api).signInNew()
        val plays = PlayRepository(api, context)
        val me = MeRepository(api)
        val devices = DeviceStore(context)
        val session = WirelessSession(context, CoroutineScope(SupervisorJob() + Dispatchers.Default), plays, me, devices)
        suspend fun until(done: (WirelessState) -> Boolean) = withTimeout(20_000) { session.state.first(done) }
        val device = InstallerDevice("00:11:22:33:44:40", "0123456789ab")

        session.connect(device.device, "AI Passport 0123456789ab")
        assertEquals("0123456789ab", until { it.connected }.info?.sn)
        session.reboot()
        until { it.address == null }
        assertEquals(1 to false, device.reboots to device.connected)

        session.connect(device.device, "AI Passport 0123456789ab")
        until { it.connected }
        session.scanWifi()
        assertEquals(listOf("Studio-2.4G", "Cafe"), until { !it.wifiBusy && it.wifiList.isNotEmpty() }.wifiList.map { it.ssid })
        session.joinWifi("Studio-2.4G", "passport-2024")
        until { it.wifiName == "Studio-2.4G" && it.wifiReady }
        assertEquals("Studio-2.4G", devices.saved.value.single().wifi)

        val play = plays.detail("focus-timer")
        session.install(play)
        val done = until { it.phase == InstallPhase.DONE || it.phase == InstallPhase.FAILED }
        assertEquals(InstallPhase.DONE to null, done.phase to done.error)
        assertArrayEquals(plays.firmware(play) { _, _ -> }, device.installed)
        assertEquals(play.title, devices.saved.value.single().playTitle)
        assertEquals(listOf(play.slug), me.installHistory(1).map { it.play!!.slug })
    }

    @Test
    fun aDeviceThatNeverAnsweredLeavesTheNextDevicesSessionAlone() = runBlocking {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val api = newApi()
        val session = WirelessSession(context, CoroutineScope(SupervisorJob() + Dispatchers.Default), PlayRepository(api, context), MeRepository(api), DeviceStore(context))
        val device = InstallerDevice("00:11:22:33:44:42", "0123456789ac")

        // Nothing answers at this address; the user picks the next device meanwhile.
        session.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:41"), "AI Passport")
        session.connect(device.device, "AI Passport 0123456789ac")
        withTimeout(20_000) { session.state.first { it.connected } }
        // The first link would have timed out after 12 s.
        delay(13_000)
        assertEquals(Triple("00:11:22:33:44:42", true, null), session.state.value.let { Triple(it.address, it.connected, it.error) })
    }
}
