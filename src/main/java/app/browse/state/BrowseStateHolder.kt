package app.browse.state

import app.home2.HomeDataSource
import j.d0_2

class BrowseStateHolder(
    private val browseStateService: HomeDataSource
) : BrowseStateHandler {

    /**
     * Starts at -1, which is before any valid list position.
     */
    @d0_2
    private var focusedIndex = -1
}
