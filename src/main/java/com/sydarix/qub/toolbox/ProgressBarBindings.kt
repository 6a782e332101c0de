package com.sydarix.qub.toolbox

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Toggles the visibility of a progress bar layout based on live data exposed by the view model.
 *
 * @param lifecycleOwner the lifecycle owner, typically the viewLifecycleOwner of a fragment.
 * @param viewModel a viewModel exposing the default progress visibility live data.
 * @param progressBarLayout toggling the visibility property of this view will toggle all contained
 *          views.
 * @param liveData an optional alternate source that changes the visibility of the progress bar
 *          layout. If this is null, the default is the progressVisibility value in viewModel.
 */
fun bindProgressBar(
    lifecycleOwner: LifecycleOwner,
    viewModel: BaseViewModel,
    progressBarLayout: View,
    liveData: MutableLiveData<Boolean>? = null,
) {
    (liveData ?: viewModel.progressVisibility).observe(lifecycleOwner) { visible ->
        progressBarLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
