/*
 * Maps a nullable Boolean to "1" only when true, otherwise "0".
 */
package ui.ext

fun Boolean?.toBinaryString(): String {
    return if (this == true) {
        "1"
    } else {
        "0"
    }
}
