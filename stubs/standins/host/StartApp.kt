// The start command's launcher (see README): starts the stand-ins (the API, the firmware site, the
// vendor lookup; the installer, Passport and BluFi devices advertising over BLE; the ESP32-C3 on
// USB; an NFC tag, held to the phone on the NFC page), launches MainActivity under Robolectric as
// Android would (on -Droute=... when given), prints the texts on the screen and writes a picture of
// it to target/start.png. It does the host's part and no more.
package standins.host

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import standins.api.ApiStandIn
import standins.ble.BlufiDevice
import standins.ble.InstallerDevice
import standins.ble.PassportDevice
import standins.ble.VendorServer
import standins.esp.Esp32C3
import standins.esp.EspUsbConnection
import standins.esp.FirmwareSite
import standins.nfc.NfcTagStandin
import standins.nfc.RealTagTechnology

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w411dp-h891dp", shadows = [EspUsbConnection::class, RealTagTechnology::class])
class StartApp {
    @get:Rule
    val ui = createEmptyComposeRule()

    @Test
    fun start() {
        val route = System.getProperty("route")?.takeIf { it.isNotBlank() }
        println("API stand-in: " + ApiStandIn.start())
        FirmwareSite().start()
        VendorServer().register("a0764e5c3108", "standard")
        NfcTagStandin.enableNfc { ApplicationProvider.getApplicationContext() }
        val context = ApplicationProvider.getApplicationContext<Context>()
        Esp32C3().attach(context)
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        InstallerDevice("C0:FF:EE:00:00:01", "a0764e5c3101").advertise(-52)
        PassportDevice("C0:FF:EE:00:00:02", "a0764e5c3108").advertise(-60)
        BlufiDevice("C0:FF:EE:00:00:03").advertise(-71)

        val scenario = ActivityScenario.launch<MainActivity>(Launch.intent(context, route))
        ui.mainClock.autoAdvance = false
        fun settle() = repeat(60) { ui.mainClock.advanceTimeBy(50); Thread.sleep(20) }
        settle()
        if (route == "nfc") {
            NfcTagStandin().tap(context)
            settle()
        }
        println(Launch.texts(ui))
        scenario.onActivity { a ->
            val v = a.window.decorView
            val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            v.draw(Canvas(bmp))
            File("target/start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("picture: target/start.png")
        scenario.close()
    }
}
