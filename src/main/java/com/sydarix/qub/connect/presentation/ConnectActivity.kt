/*
 * Supplies AuthenticationActivity with a connect or register URI, chosen by a flag in the
 * launching intent, and handles the result that comes back. An error finishes the activity with
 * that error code. Otherwise the code and the SIM carrier details go to the view model. The
 * activity closes with RESULT_OK once connectState emits true.
 */
package com.sydarix.qub.connect.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import app.config2.readConnectConfig
import app.prefs.PreferenceStore
import app.sim.getSimInfo
import connect.ConnectViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectActivity : AuthenticationActivity() {

    private val viewModel by viewModel<ConnectViewModel>()

    private val config by inject<PreferenceStore>()

    companion object {
        // Does the same as the connectState observer: true sets RESULT_OK and finishes, and false
        // does nothing.
        @JvmStatic fun onRegisterResultChanged(activity: ConnectActivity, isDone: Boolean) { if (isDone) { activity.setResult(Activity.RESULT_OK); activity.finish() } }
    }

    private fun isRegisterIntent(): Boolean {
        // A missing intent or a missing extra counts as a connect, not a register.
        return intent?.getBooleanExtra("IS_REGISTER", false) == true
    }

    private fun connectWithCarrier(authToken: String?) {
        val telephonyManager = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val simInfoMap: Map<String, String> = getSimInfo(telephonyManager)
        // Absent SIM entries are sent as empty strings, and authToken may be null.
        viewModel.connect(
            authToken,
            simInfoMap["MOBILE_COUNTRY_CODE"] ?: "",
            simInfoMap["MOBILE_NETWORK_CODE"] ?: "",
            simInfoMap["MOBILE_NETWORK_NAME"] ?: "",
        )
    }

    private fun finishWithError(errorCode: String) {
        val intent = Intent().apply {
            putExtra("CONNECT_ERROR_CODE", errorCode)
        }
        // The error code travels in the CONNECT_ERROR_CODE extra of the cancelled result.
        this.setResult(Activity.RESULT_CANCELED, intent)
        this.finish()
    }

    private fun buildConnectUri(): Uri? {
        return Uri.parse(viewModel.buildAuthUrl(additionalParams = getAdditionalParams()))
    }

    /**
     * Register uses the same auth URL, with its auth endpoint swapped for the register endpoint.
     */
    private fun buildRegisterUri(): Uri? {
        val url = viewModel.buildAuthUrl(additionalParams = getAdditionalParams())
        // The config is only read when an auth url was built
        return Uri.parse(url?.replace(config.readConnectConfig().authEndpoint, config.readConnectConfig().registerEndpoint))
    }

    override fun getAuthUri(): Uri? {
        return if(isRegisterIntent()) {
            buildRegisterUri()
        } else {
            buildConnectUri()
        }
    }

    override fun onAuthReady(){
        // Observed with this activity as lifecycle owner, so false values leave the activity open.
        viewModel.connectState.observe(this) { isDone ->
            if (isDone) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onAuthResult(code: String?, error: String?) {
        // finishWithError returns Unit, so the elvis branch runs only when error is null.
        error?.let {
            finishWithError(it)
        } ?: connectWithCarrier(code)
    }

}
