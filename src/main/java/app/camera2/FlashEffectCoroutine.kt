/*
 * Animates the caller's float animation for a flash effect. Variant 0 eases it up to 1 over 950
 * ms, and any other variant returns it to 0.
 */
package app.camera2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween

internal suspend fun flashEffect(
    variant: Int,
    host: Animatable<Float, AnimationVector1D>,
) {
    when (variant) {
        0 -> host.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 950,
                easing = CubicBezierEasing(0.2f, 0.7f, 0.3f, 1f),
            ),
        )
        // Variant 1 and every unlisted variant act the same, settling at 0 with the default spec.
        1 -> host.animateTo(targetValue = 0f)
        else -> host.animateTo(targetValue = 0f)
    }
}
