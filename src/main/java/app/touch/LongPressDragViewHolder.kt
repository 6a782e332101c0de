package app.touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for touch drag interactions with long press gesture detection.
 *
 * This abstract class extends [RecyclerView.ViewHolder] by adding support for
 * long-press gestures that trigger drag operations in RecyclerView lists.
 * It implements [View.OnTouchListener] and [GestureDetector.OnGestureListener] to handle
 * touch events and start dragging the item when a long press is detected.
 *
 * @param itemView The root view of the item represented by this ViewHolder
 * @param touchHelperAdapter The [ItemTouchHelper] that manages drag operations, or null if drag
 *                   functionality is not used
 */
abstract class LongPressDragViewHolder(
    itemView: View,
    private val touchHelperAdapter: ItemTouchHelper?
) : RecyclerView.ViewHolder(itemView), View.OnTouchListener,
    GestureDetector.OnGestureListener {

    /**
     * Gesture detector for recognizing long press and other touch gestures.
     * Null if no gesture detection is set up.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * Handles touch events on the item view.
     *
     * This method processes all touch events and delegates them to the gesture detector
     * for gesture recognition (e.g., long press detection).
     *
     * @param v The view that received the touch event
     * @param event The motion event containing touch information
     * @return True to indicate the event was consumed
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the up event triggers performClick. This keeps the
        // view's click and accessibility handling tied to this custom touch handling.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            v.performClick()
        }
        val detector = gestureDetector
        // Without a detector, touches are still consumed, so a long press never starts a drag.
        if (detector != null) {
            detector.onTouchEvent(event)
        }
        // Returning true for every event, including the down, keeps the whole gesture coming here
        // so the detector can see a long press.
        return true
    }

    /**
     * Called when a long press gesture is detected.
     *
     * This method starts a drag with the associated [ItemTouchHelper].
     * It performs several validation checks before starting the drag:
     * 1. Verifies that [touchHelperAdapter] is not null
     * 2. Ensures dragging is enabled for this ViewHolder
     * 3. Confirms the item view is a child of the RecyclerView managed by the helper
     *
     * If all checks pass, it prepares the velocity tracker and initiates the drag operation.
     *
     * @param e The motion event that triggered the long press
     */
    override fun onLongPress(e: MotionEvent) {
        // startDrag refuses, and only logs, when dragging is off or the view is not a direct
        // child of the helper's RecyclerView. With a null helper a long press does nothing.
        touchHelperAdapter?.startDrag(this)
    }

    /**
     * Called when a down touch is detected.
     * Not used in this implementation.
     */
    override fun onDown(e: MotionEvent): Boolean {
        // This return value does not decide consumption; onTouch already returns true for every
        // event.
        return false
    }

    /**
     * Called when the user appears to be contemplating a press.
     * Not used in this implementation.
     */
    override fun onShowPress(e: MotionEvent) {
        // Do nothing
    }

    /**
     * Called when a tap has been released without dragging.
     * Not used in this implementation.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Sets the gesture detector for this ViewHolder.
     *
     * The gesture detector receives the touch events of the item view and reports
     * gestures such as long presses, which start drag operations.
     *
     * @param gestureDetector The gesture detector to use for processing touch events
     * @see GestureDetector
     */
    fun setGestureDetector(gestureDetector: GestureDetector?) {
        // Passing null turns off gesture handling, but touches are still consumed.
        this.gestureDetector = gestureDetector
    }
}
