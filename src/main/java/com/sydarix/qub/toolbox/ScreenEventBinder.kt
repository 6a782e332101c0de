/*
 * Passes each screen event from the view model to showEventError while the fragment's view
 * lifecycle is active.
 */
package com.sydarix.qub.toolbox

import androidx.fragment.app.Fragment

fun observeScreenEvents(
    fragment: Fragment,
    viewModel: BaseViewModel
) {
    viewModel.screenEvents.observe(fragment.viewLifecycleOwner) { event ->
        showEventError(fragment.context, event)
    }
}
