/*
 * Drives a browser-based authorization round trip using two flags that survive recreation:
 * authStarted keeps the browser from opening twice, and resultDelivered keeps a redirect from
 * being handled twice and blocks the cancel path. Subclasses supply the address and react through
 * onAuthReady and onAuthResult.
 */
package com.sydarix.qub.connect.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the sign-in, sign-out and account-deletion screens. It opens [getAuthUri] in the browser
 * once; the browser's redirect to the app's callback comes back as a new intent, whose code and
 * error go to [onAuthResult]. Coming back from the browser without a redirect cancels.
 */
abstract class AuthenticationActivity : AppCompatActivity() {

    private var authStarted = false
    private var resultDelivered = false

    abstract fun getAuthUri(): Uri?

    /** Called once the activity exists, to observe the state that ends the flow. */
    abstract fun onAuthReady()

    open fun onAuthResult(code: String?, error: String?) {}

    /** The extra query parameters that the caller put under ADDITIONAL_PARAMS (none when absent). */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun getAdditionalParams(): Map<String, String> =
        (intent?.getSerializableExtra("ADDITIONAL_PARAMS") as? Map<String, String>).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are restored before onAuthReady and the redirect check, so a recreated
        // activity neither reopens the browser nor replays a redirect it already handled.
        authStarted = savedInstanceState?.getBoolean("AUTH_STARTED") ?: false
        resultDelivered = savedInstanceState?.getBoolean("RESULT_DELIVERED") ?: false
        onAuthReady()
        // A redirect that recreated the activity arrives as its launching intent.
        if (!resultDelivered) deliverResult(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // After setIntent, later reads of intent, such as getAdditionalParams, see the redirect
        // instead of the launching intent.
        setIntent(intent)
        deliverResult(intent)
    }

    private fun deliverResult(intent: Intent?) {
        val uri = intent?.data ?: return
        // Set before the callback so the following onResume returns early; Android calls
        // onNewIntent before onResume, so a redirect is never taken for a cancel.
        resultDelivered = true
        onAuthResult(uri.getQueryParameter("code"), uri.getQueryParameter("error"))
    }

    override fun onResume() {
        super.onResume()
        if (resultDelivered) return
        if (!authStarted) {
            authStarted = true
            val uri = getAuthUri()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri ?: throw ActivityNotFoundException()))
            } catch (e: ActivityNotFoundException) {
                // No sign-in address or no browser to open it.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same keys that onCreate reads back.
        outState.putBoolean("AUTH_STARTED", authStarted)
        outState.putBoolean("RESULT_DELIVERED", resultDelivered)
    }
}
