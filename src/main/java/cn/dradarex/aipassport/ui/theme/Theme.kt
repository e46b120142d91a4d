/*
 * Builds one Material 3 dark color scheme and type scale from the Passport palette. PassportTheme
 * applies them to a composable tree. No light or dynamic scheme exists here, so the app looks the
 * same whatever the system setting. Both values are created once at file level and shared by every
 * PassportTheme call.
 */
package cn.dradarex.aipassport.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Plain surface takes the page background, not Passport.surface; the container roles step up from
 * surface to raised. Both outline roles use line, so lineStrong does not appear in this scheme.
 * Roles not listed keep the darkColorScheme defaults.
 */
private val scheme = darkColorScheme(
    primary = Passport.green,
    onPrimary = Passport.onGreen,
    primaryContainer = Passport.greenSoft,
    onPrimaryContainer = Passport.green,
    secondary = Passport.purple,
    onSecondary = Passport.bg,
    secondaryContainer = Passport.purpleSoft,
    onSecondaryContainer = Passport.purple,
    background = Passport.bg,
    onBackground = Passport.text,
    surface = Passport.bg,
    onSurface = Passport.text,
    surfaceVariant = Passport.surface,
    onSurfaceVariant = Passport.muted,
    error = Passport.danger,
    onError = Passport.bg,
    errorContainer = Passport.dangerSoft,
    onErrorContainer = Passport.danger,
    outline = Passport.line,
    outlineVariant = Passport.line,
    surfaceContainer = Passport.surface,
    surfaceContainerHigh = Passport.raised,
    surfaceContainerHighest = Passport.raised,
    surfaceContainerLow = Passport.surface,
)

/**
 * Only eight slots are set, and all the others keep Material defaults. For example, bodyLarge at
 * 15sp on a 24sp line leaves 9sp of leading, while the headline's negative spacing pulls its
 * letters closer together.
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
    MaterialTheme(colorScheme = scheme, typography = typography, content = content)
}
