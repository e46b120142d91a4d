package cn.dradarex.aipassport.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Surface is deliberately Bg, while variants and containers use Surface or Raised, so cards stand
 * out from the page. Both outlines share Line.
 */
private val scheme = darkColorScheme(
    primary = Passport.Green,
    onPrimary = Passport.OnGreen,
    primaryContainer = Passport.GreenSoft,
    onPrimaryContainer = Passport.Green,
    secondary = Passport.Purple,
    onSecondary = Passport.Bg,
    secondaryContainer = Passport.PurpleSoft,
    onSecondaryContainer = Passport.Purple,
    background = Passport.Bg,
    onBackground = Passport.Text,
    surface = Passport.Bg,
    onSurface = Passport.Text,
    surfaceVariant = Passport.Surface,
    onSurfaceVariant = Passport.Muted,
    error = Passport.Danger,
    onError = Passport.Bg,
    errorContainer = Passport.DangerSoft,
    onErrorContainer = Passport.Danger,
    outline = Passport.Line,
    outlineVariant = Passport.Line,
    surfaceContainer = Passport.Surface,
    surfaceContainerHigh = Passport.Raised,
    surfaceContainerHighest = Passport.Raised,
    surfaceContainerLow = Passport.Surface,
)

/**
 * Styles not set here keep the Material defaults; the negative headline spacing tightens large
 * text.
 */
private val typography = Typography(
    headlineMedium = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = (-0.5).sp,
        lineHeight = 34.sp,
    ),
    titleLarge = TextStyle(fontSize = 19.sp, fontWeight = FontWeight.Medium, lineHeight = 26.sp),
    titleMedium = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp),
    bodyLarge = TextStyle(fontSize = 15.sp, lineHeight = 24.sp),
    bodyMedium = TextStyle(fontSize = 14.sp, lineHeight = 22.sp),
    bodySmall = TextStyle(fontSize = 13.sp, lineHeight = 20.sp),
    labelLarge = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium),
    labelSmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.sp),
)

@Composable
fun PassportTheme(content: @Composable () -> Unit) {
    // The dark scheme applies always, whatever the system theme.
    MaterialTheme(colorScheme = scheme, typography = typography, content = content)
}
