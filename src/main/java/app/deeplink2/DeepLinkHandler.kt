/*
 * Holds one listener and hands it the deep link path found in the referring parameters when a
 * session request completes. startSessionWithIntent and reinitSession each replace the stored
 * listener and, given a non-null activity, build a request that carries the same shared callback.
 * The first of these also passes the intent's data. A result with an error is ignored and the
 * listener is kept.
 */
package app.deeplink2

import android.app.Activity
import android.content.Intent
import io.branch.referral.g_2
import io.branch.referral.n_2
import io.branch.referral.q_2
import org.json.JSONObject

class DeepLinkHandler {

    companion object

    private var listener: DeepLinkListener? = null

    private val branchCallback = g_2 { referringParams: JSONObject?, error: q_2? ->
        if (error == null) {
            // Null when the params are null or lack the key, so nothing is forwarded.
            val path = referringParams?.takeIf { it.has("\$android_deeplink_path") }?.getString("\$android_deeplink_path")
            path?.let {
                listener?.onDeepLink(it)
                // Clearing after delivery means a later result reaches no one until start or
                // reinit sets a listener again.
                listener = null
            }
        }
    }

    fun startSessionWithIntent(activity: Activity?, intent: Intent?, listener: DeepLinkListener?) {
        this.listener = listener
        activity?.let {
            n_2.v(it).apply {
                b = branchCallback
                d = intent?.data
            }.a()
        }
    }

    fun reinitSession(activity: Activity?, listener: DeepLinkListener?) {
        this.listener = listener
        activity?.let {
            n_2.v(it).apply {
                b = branchCallback
                c = true
            }.a()
        }
    }

}
