/*
 * Rounds up to the next multiple of 100, so 101 becomes 200 and 100 stays 100.
 */
package app.util2

fun roundUpToHundred(value: Int): Int {
    return ((value + 99) / 100) * 100
}
