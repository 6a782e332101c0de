/*
 * Single-method callback that receives one value of type T.
 */
package app.pool

internal interface Consumer<T> {
    fun accept(value: T)
}
