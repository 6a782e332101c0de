/*
 * One callback with no arguments; what a repeat tap does is up to each screen.
 */
package tabs

/**
 * A screen that reacts when the user taps the bottom navigation tab it is already on.
 */
interface ReselectHandler {
    fun onTabReselected()
}
