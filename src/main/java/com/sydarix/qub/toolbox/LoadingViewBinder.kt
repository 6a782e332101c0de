/*
 * Ties a view's visibility to a view model's loading flag.
 */
package com.sydarix.qub.toolbox

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.library2.BaseLibraryViewModel

/**
 * Shows [loadingView] while the view model loads its resume section, for as long as [owner] lives.
 */
fun bindLoadingView(owner: LifecycleOwner, viewModel: BaseLibraryViewModel, loadingView: View) {
    // A null value counts as not loading, and false sets the view to GONE.
    viewModel.isLoading.observe(owner) { loading -> loadingView.isVisible = loading == true }
}
