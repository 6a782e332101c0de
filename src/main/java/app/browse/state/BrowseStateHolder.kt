/*
 * Keeps the browse state service and a focused index that starts at -1.
 */
package app.browse.state

import app.home2.HomeDataSource
import androidx.annotation.VisibleForTesting

class BrowseStateHolder(
    private val browseStateService: HomeDataSource
) : BrowseStateHandler {

    @VisibleForTesting
    private var focusedIndex = -1
}
