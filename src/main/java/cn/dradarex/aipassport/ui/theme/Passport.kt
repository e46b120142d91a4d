/*
 * Fixed dark palette of ARGB colors. The Material scheme in the theme reads it, and screens also
 * read it directly. Most accent tones come with a dark "soft" companion for backgrounds, and some
 * also have a fill or on-color variant.
 */
package cn.dradarex.aipassport.ui.theme

import androidx.compose.ui.graphics.Color

object Passport {
    val bg = Color(0xFF0C0C0D)
    val surface = Color(0xFF17181B)
    val raised = Color(0xFF202321)
    val text = Color(0xFFF5F6F2)
    val muted = Color(0xFFB0B5B2)
    val line = Color(0xFF353A37)
    val lineStrong = Color(0xFF58605B)
    val green = Color(0xFF20E47C)
    val onGreen = Color(0xFF092113)
    val greenSoft = Color(0xFF122A1E)
    val purple = Color(0xFFC1B4FF)
    val purpleSoft = Color(0xFF25203F)
    val danger = Color(0xFFFF96A1)
    val dangerFill = Color(0xFFC53E55)
    val dangerSoft = Color(0xFF301D23)
    val warn = Color(0xFFF0C068)
    val warnSoft = Color(0xFF2E2615)
    val disabledText = Color(0xFF89968E)
    val disabledBg = Color(0xFF202723)

    // Other names some screens use: ink for text, inkSoft for muted, panel for the card surface.
    val ink = text
    /**
     * Each alias is set from its original when the object initializes, so changing the original
     * color also changes the alias.
     */
    val inkSoft = muted
    val panel = surface
}
