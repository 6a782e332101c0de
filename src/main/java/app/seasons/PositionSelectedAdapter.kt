/*
 * Wraps an OnPositionSelectedListener and passes every selected position to it unchanged.
 */
package app.seasons

import app.multicontent.OnPositionSelectedListener

class PositionSelectedAdapter(private val listener:OnPositionSelectedListener):OnPositionSelectedListener {
    override fun onPositionSelected(value: Int) {
        listener.onPositionSelected(value)
    }
}
