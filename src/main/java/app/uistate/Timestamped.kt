/*
 * Lets a type expose a timestamp as a Long.
 */
package app.uistate

interface Timestamped {
    val timestamp: Long
}
