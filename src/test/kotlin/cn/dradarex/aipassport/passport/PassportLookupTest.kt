package cn.dradarex.aipassport.passport

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.data.newApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standins.ble.VendorServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PassportLookupTest {
    @Test
    fun productTypeComesFromTheVendorLookup() = runBlocking {
        VendorServer().use { vendor ->
            vendor.register("ABCDEF000001", "Trae Card")
            vendor.register("abcdef000002", "JD_Passport")
            vendor.register("abcdef000003", "standard")
            val http = newApi().http
            assertEquals(
                listOf(ProductType.TRAE, ProductType.JD, ProductType.STANDARD, ProductType.UNKNOWN),
                listOf("abcdef000001", "ABCDEF000002", "abcdef000003", "abcdef000004").map { ProductTypes.lookup(http, it) },
            )
        }
    }

    @Test
    fun charsetAssetNamesWhatTheDeviceCannotShow() {
        val charset = PassportCharset.get(ApplicationProvider.getApplicationContext())
        assertNull(charset.error(PassportText.DEFAULT_INTRO + " NETRUNNER 0-9 ~"))
        assertEquals(listOf("，", "😀", "\n"), charset.unsupported("你好，世界😀\n，"))
        assertTrue(charset.error("a，b")!!.contains("， → ,"))
    }
}
