/*
 * A zero-argument callable; any nonzero kind requires at least three items with an Int third,
 * otherwise invoke throws.
 */
package app.values

import kotlin.jvm.internal.Lambda

/** Returns the whole list when [kind] is 0, otherwise its third element as an Int. */
class ValueProvider(
    @JvmField val kind: Int,
    @JvmField val items: List<*>,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> items
            else -> items[2] as Int
        }
}
