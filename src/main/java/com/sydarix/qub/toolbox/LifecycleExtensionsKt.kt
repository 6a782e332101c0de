package com.sydarix.qub.toolbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Binds a LiveData observer to the fragment's view lifecycle. It must be called only while the
 * fragment's view exists, because viewLifecycleOwner throws otherwise.
 */
fun <T> Fragment.observeWithViewLifecycle(
    data: LiveData<T>,
    observer: Observer<T>
) {
    data.observe(
        viewLifecycleOwner,
        observer
    )
}
