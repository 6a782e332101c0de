package com.sydarix.qub.toolbox

/**
 * Event wrapper that consumes data when it's first read, so that it is only handled once.
 */
open class ConsumableEvent<out T>(private val data: T) {

    private var handled = false

    /**
     * Returns the content if it hasn't been handled yet, or null if it has been consumed.
     * After calling this method, subsequent calls will return null.
     */
    fun getContentIfNotHandled(): T? = when {
        // If T is nullable and data is null, the first call also returns null; check isHandled to
        // tell consumed from empty.
        handled -> null
        else -> {
            handled = true
            data
        }
    }

    /**
     * Returns the content regardless of whether it has been handled or not.
     * This method does not affect the handled state.
     */
    fun peekContent(): T = data

    /**
     * Returns true if this event has already been handled/consumed.
     */
    val isHandled: Boolean
        get() = handled
}
