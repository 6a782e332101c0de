package app.header

/**
 * Passed to header fragments, and createHeader accepts it as null.
 */
interface HeaderListener {
    fun onHeaderClicked()
}
