package cn.dradarex.aipassport.firmware

import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.usb.DefaultFirmware
import cn.dradarex.aipassport.usb.esp.Segment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import standins.esp.FirmwareSite

class FirmwareRulesTest {
    private val site = FirmwareSite()
    private fun file(name: String) = site.files.getValue(name).second

    private fun merged(): ByteArray {
        val out = ByteArray(0x10000 + file("trae_card.bin").size) { -1 }
        for (n in listOf("bootloader.bin", "partition-table.bin", "trae_card.bin")) site.files.getValue(n).let { it.second.copyInto(out, it.first) }
        return out
    }

    private fun code(block: () -> Unit) = assertThrows(CodedException::class.java, block).code

    @Test
    fun mergedImageChecks() {
        val img = merged()
        FirmwareImage.validateMerged(img, img.size.toLong(), Bytes.sha256(img))
        assertEquals("image_chip", code { FirmwareImage.validateMerged(img.copyOf().also { it[12] = 9 }) })
        assertEquals("image", code { FirmwareImage.validateMerged(img.copyOf().also { it[40] = (it[40] + 1).toByte() }) })
        assertEquals("image", code { FirmwareImage.validateMerged(img.copyOf().also { it[0] = 0 }) })
        assertEquals("image", code { FirmwareImage.validateMerged(ByteArray(FirmwareImage.MAX_IMAGE + 1)) })
        assertEquals("checksum", code { FirmwareImage.validateMerged(img, img.size + 1L) })
        assertEquals("checksum", code { FirmwareImage.validateMerged(img, null, Bytes.sha256(img + 0)) })
    }

    @Test
    fun defaultFirmwareLayoutCheck() {
        val segs = site.files.values.map { Segment(it.first, it.second) }
        DefaultFirmware.check(segs, false)
        assertEquals("firmware", code { DefaultFirmware.check(segs, true) })
        assertEquals("firmware", code { DefaultFirmware.check(segs + Segment(0x355000, ByteArray(0x2000)), false) })
        val noAva = segs.map { if (it.offset == 0x3FA000) Segment(it.offset, "AVA0".toByteArray()) else it }
        assertEquals("firmware", code { DefaultFirmware.check(noAva, false) })
    }

    @Test
    fun identityImageRoundTrip() {
        val part = CardId.build("a0764e5c3108", "k".repeat(64), "pk", "v1")
        assertEquals(mapOf("DeviceKey" to "a0764e5c3108", "DeviceSecret" to "k".repeat(64), "ProductKey" to "pk", "HardwareVersion" to "v1"),
            CardId.read(part))
        assertEquals("keys", FirmwareImage.cardIdStatus(part))
        assertNull(CardId.read(part.copyOf().also { it[64 + 32 + 8] = 'x'.code.toByte() }))
        assertThrows(IllegalArgumentException::class.java) { CardId.build("A0764E5C3108", "k", "pk", "v1") }
        assertThrows(IllegalArgumentException::class.java) { CardId.build("a0764e5c3108", "k", "pk", "too-long-hw") }
    }

    @Test
    fun credentialParsing() {
        assertEquals(DeviceCredential("a0764e5c3108", "ab+c"),
            CardId.parseCredential("https://x.example/d?${CardId.SN_PARAM}=A0:76:4E:5C:31:08&${CardId.SECRET_PARAM}=ab%2Bc#top"))
        assertEquals(DeviceCredential(null, "ab"), CardId.parseCredential("${CardId.SECRET_PARAM}=ab&${CardId.SN_PARAM}=nope"))
        assertEquals(DeviceCredential(null, "plainKey=="), CardId.parseCredential("  plainKey==  "))
        assertNull(CardId.parseCredential("https://x.example/d?${CardId.SN_PARAM}=a0764e5c3108"))
        assertNull(CardId.parseCredential("${CardId.SECRET_PARAM}=${"k".repeat(65)}&x=1"))
        assertNull(CardId.parseCredential("two words"))
    }
}
