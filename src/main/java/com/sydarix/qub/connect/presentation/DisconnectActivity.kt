/*
 * Supplies the view model's logout URI to AuthenticationActivity and closes with RESULT_OK once
 * disconnectState emits true.
 */
package com.sydarix.qub.connect.presentation

import android.app.Activity
import android.net.Uri
import connect.DisconnectViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DisconnectActivity : AuthenticationActivity() {

    private val viewModel by viewModel<DisconnectViewModel>()

    override fun getAuthUri(): Uri? {
        return viewModel.getLogoutUri()
    }

    override fun onAuthReady() {
        viewModel.disconnectState.observe(this) { isDone ->
            if (isDone) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onAuthResult(code: String?, error: String?) {
        // Code and error are both ignored, so any result, including an error, triggers disconnect.
        viewModel.disconnect()
    }

    companion object {
        /**
         * Same as the disconnectState observer: only true finishes the activity with RESULT_OK.
         */
        @JvmStatic fun onDisconnectResultChanged(activity: DisconnectActivity, isDone: Boolean) { if (isDone) { activity.setResult(Activity.RESULT_OK); activity.finish() } }
    }
}
