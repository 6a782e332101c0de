/*
 * Supplies the view model's account URI to AuthenticationActivity and starts socket listening when
 * the activity is created. It closes with RESULT_OK once userDeletedState emits true.
 */
package com.sydarix.qub.connect.presentation

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import connect.DeleteProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteProfileActivity : AuthenticationActivity() {

    private val viewModel by viewModel<DeleteProfileViewModel>()

    override fun getAuthUri(): Uri? {
        return viewModel.accountUri
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate, so listening starts again each time the activity is
        // created.
        viewModel.startSocketListening()
    }

    override fun onAuthReady(){
        viewModel.userDeletedState.observe(this) { isDone ->
            if (isDone) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        /**
         * Mirrors the userDeletedState observer: true sets RESULT_OK and finishes, and false is
         * ignored.
         */
        @JvmStatic fun onDeleteResultChanged(activity: DeleteProfileActivity, isDone: Boolean) { if (isDone) { activity.setResult(Activity.RESULT_OK); activity.finish() } }
    }
}
