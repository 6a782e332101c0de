/*
 * Iterates a LongSparseArray's keys in index order; hasNext rereads size on each call.
 */
package app.pool

import android.util.LongSparseArray

internal fun <T> LongSparseArray<T>.keyIterator(): LongIterator = object : LongIterator() {
    private var index = 0

    override fun nextLong(): Long = this@keyIterator.keyAt(index++)
    override fun hasNext(): Boolean = index < this@keyIterator.size()
}
