/*
 * Extends the library see-all screen and sets a private flag to true before the parent's view
 * setup and data load run.
 */
package com.sydarix.qub.toolbox.library.seeAll

import android.os.Bundle
import android.view.View

class LibraryVideoParentSeeAllFragment: LibrarySeeAllFragment() {

    private var initialized = true

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        initialized = true
        super.onViewCreated(view, savedInstanceState)
    }
}
