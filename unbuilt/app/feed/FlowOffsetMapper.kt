/*
 * Adapts each emitted value before handing it to the collector named upstream, either filtering
 * Booleans or converting packed values into a size. Each emit casts its input by variant, so the
 * flow must carry Booleans, q2.e_2 or g4.a_2 values to match, or the cast throws. A value that
 * yields no size is dropped, so upstream sees fewer emissions than arrive.
 */
package app.feed

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import app.core2.xb

/**
 * Variant 0 forwards only true values. Variants 1 and 2 turn a packed size or constraints
 * value into a size with a dimension per side and forward it when one results.
 */
class FlowOffsetMapper(private val upstream: FlowCollector<Any?>, private val variant: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val enabled = value as Boolean
                // False values are dropped, and true is forwarded as the same object.
                if (enabled) {
                    upstream.emit(value)
                }
            }
            1 -> {
                val packed = (value as q2.e_2).a
                var size: f7.g_2? = null
                // Both halves NaN: the size is unspecified.
                if (packed == 9205357640488583168L) {
                    size = f7.g_2.c
                } else {
                    v6.u_2.b
                    // Both floats read from packed must be at least 0.5. A value of 0.4 on either
                    // side, or a NaN, fails this check, leaves size null and emits nothing.
                    if (q2.e_2.d(packed) >= 0.5f && q2.e_2.b(packed) >= 0.5f) {
                        val width = q2.e_2.d(packed)
                        // An infinite side passes the 0.5 check and becomes f7.b_2.a, while a
                        // finite one is rounded, so 12.6 gives f7.a_2(13).
                        val widthDimension: xb = if (width.isFinite()) {
                            f7.a_2(q2.e_2.d(packed).roundToInt())
                        } else {
                            f7.b_2.a
                        }
                        val height = q2.e_2.b(packed)
                        val heightDimension: xb = if (height.isFinite()) {
                            f7.a_2(q2.e_2.b(packed).roundToInt())
                        } else {
                            f7.b_2.a
                        }
                        size = f7.g_2(widthDimension, heightDimension)
                    }
                }
                if (size != null) {
                    upstream.emit(size)
                }
            }
            else -> {
                val packed = (value as g4.a_2).a
                v6.u_2.b
                var size: f7.g_2? = null
                // When g4.a_2.k is true nothing is emitted. Otherwise width takes h only if d is
                // true, and height takes g only if c is true.
                if (!g4.a_2.k(packed)) {
                    val widthDimension: xb = if (g4.a_2.d(packed)) f7.a_2(g4.a_2.h(packed)) else f7.b_2.a
                    val heightDimension: xb = if (g4.a_2.c(packed)) f7.a_2(g4.a_2.g(packed)) else f7.b_2.a
                    size = f7.g_2(widthDimension, heightDimension)
                }
                if (size != null) {
                    upstream.emit(size)
                }
            }
        }
    }
}
