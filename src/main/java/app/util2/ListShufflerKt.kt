/*
 * Shuffles repeatedly until the order differs; one-element or all-equal lists stay untouched.
 */
package app.util2

fun <T> MutableList<T>.shuffleUntilChanged() {
    if (this.size <= 1 || this.all { it == this[0] }) {
        return
    }
    val before = this.toList()
    do {
        this.shuffle()
    } while (this == before)
}
