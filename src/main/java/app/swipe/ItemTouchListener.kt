/*
 * A contract that SwipeToDeleteCallback calls with binding-adapter positions.
 */
package app.swipe

/**
 * Told when a row is swiped away or dragged to another position.
 */
interface ItemTouchListener {
    fun onSwiped(position: Int)
    fun onMove(fromPosition: Int, toPosition: Int)
}
