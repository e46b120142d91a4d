package cn.dradarex.aipassport.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Fixed dark palette, every colour fully opaque (alpha FF); the theme maps these onto Material
 * roles.
 */
object Passport {
    val Bg = Color(0xFF0C0C0D)
    val Surface = Color(0xFF17181B)
    val Raised = Color(0xFF202321)
    val Text = Color(0xFFF5F6F2)
    val Muted = Color(0xFFB0B5B2)
    val Line = Color(0xFF353A37)
    val LineStrong = Color(0xFF58605B)
    val Green = Color(0xFF20E47C)
    val OnGreen = Color(0xFF092113)
    val GreenSoft = Color(0xFF122A1E)
    val Purple = Color(0xFFC1B4FF)
    val PurpleSoft = Color(0xFF25203F)
    val Danger = Color(0xFFFF96A1)
    val DangerFill = Color(0xFFC53E55)
    val DangerSoft = Color(0xFF301D23)
    val Warn = Color(0xFFF0C068)
    val WarnSoft = Color(0xFF2E2615)
    val DisabledText = Color(0xFF89968E)
    val DisabledBg = Color(0xFF202723)
}
