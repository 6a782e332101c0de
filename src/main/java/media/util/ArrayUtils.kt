/*
 * Drops blank strings, including empty and whitespace-only ones, keeping the order.
 */
package media.util

fun filterNonBlank(
    vararg strings: String
): Array<String> = strings.filterNot { it.isBlank() }.toTypedArray()
