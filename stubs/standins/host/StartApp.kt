// The start command's launcher (see README): starts the stand-ins, launches MainActivity under
// Robolectric as Android would (on -Droute=... when given), prints the texts on the screen and
// writes a picture of it to target/start.png. It does the host's part and no more.
package standins.host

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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import standins.api.ApiStandIn

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val ui = createEmptyComposeRule()

    @Test
    fun start() {
        println("API stand-in: " + ApiStandIn.start())
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val scenario = ActivityScenario.launch<MainActivity>(Launch.intent(context, System.getProperty("route")))
        ui.mainClock.autoAdvance = false
        repeat(60) { ui.mainClock.advanceTimeBy(50); Thread.sleep(20) }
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
