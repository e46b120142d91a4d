/*
 * Copies a collection's elements into an array without relying on size matching what the iterator
 * yields. Both functions size the array from size, then grow it about 1.5x if more elements
 * arrive, or cut it to the count read if fewer do. toArrayInto writes into the caller's array when
 * it is large enough; otherwise it makes a new array of the same component type.
 */
package app.util2

val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun Collection<*>.toObjectArray(): Array<Any?> {
    val size = this.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var copy: Array<Any?> = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        copy[i] = iterator.next()
        if (i + 1 >= copy.size) {
            if (!iterator.hasNext()) {
                return copy
            }
            val newSize = (i + 1)
            // For example, after 4 elements the array grows to (4*3+1)>>>1 = 6.
            var newCapacity = ((((newSize * 3) + 1) ushr 1))
            // If growth gives no larger capacity, it is pinned at 2147483645, and OutOfMemoryError
            // is thrown once newSize has reached that.
            if (newCapacity <= newSize) {
                if (newSize >= 2147483645) throw OutOfMemoryError()
                newCapacity = 2147483645
            }
            copy = copy.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            // Fewer elements than size: the result is trimmed to exactly i+1 entries.
            return copy.copyOf((i + 1))
        }
        i++
    }
}

fun Collection<*>.toArrayInto(array: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        // An empty collection nulls the first slot, marking zero elements in the caller's array.
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var copy: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // The new array uses the component type of the argument, so the caller gets back its own
        // array type.
        java.lang.reflect.Array.newInstance(
            array.javaClass.getComponentType(),
            size
        ) as Array<Any?>
    }
    var i = 0
    while (true) {
        copy[i] = iterator.next()
        if (i + 1 >= copy.size) {
            if (!iterator.hasNext()) {
                return copy
            }
            val newSize = (i + 1)
            var newCapacity = ((((newSize * 3) + 1) ushr 1))
            if (newCapacity <= newSize) {
                if (newSize >= 2147483645) throw OutOfMemoryError()
                newCapacity = 2147483645
            }
            copy = copy.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            // Only the caller's array is null-marked; an array grown here is trimmed instead.
            if (copy === array) {
                array[i + 1] = null // 传入的数组有富余时,以 null 标记结尾
                return array
            }
            return copy.copyOf((i + 1))
        }
        i++
    }
}
