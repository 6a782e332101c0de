package app.multicontent

/**
 * Callback for a selected position, passed from the adapter and its view holders.
 */
interface OnPositionSelectedListener {
    /**
     * No range check is done here; position is passed on unchanged.
     */
    fun onPositionSelected(position: Int)
}
