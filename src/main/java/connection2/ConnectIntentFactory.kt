/*
 * Builds explicit Intents that open ConnectActivity for login or for registration, each carrying a
 * HashMap of string parameters under "ADDITIONAL_PARAMS". Both maps start from buildLoginParams,
 * which reads searchConfig, and each map is computed once per factory instance, so later config
 * changes are not seen. A null context yields a null Intent.
 */
package connection2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config2.AppConfigProvider
import com.sydarix.qub.connect.presentation.ConnectActivity

class ConnectIntentFactory(
    private val configService: AppConfigProvider
) {

    /**
     * Lazy means the map is built on first access and then cached, so every login Intent from this
     * factory shares the same map instance.
     */
    private val loginParams = lazy {
        buildLoginParams().apply {
            put(configService.searchConfig.nativeWebviewQueryParam, "true")
        }
    }

    /**
     * Registration adds "mobile"="true" to the same base keys; the Intent also carries
     * IS_REGISTER=true.
     */
    private val registerParams = lazy {
        buildLoginParams().apply {
            put("mobile", "true")
        }
    }

    /**
     * A non-blank identityProvider sends only "identity_provider". Otherwise theme and
     * subscription_form are always sent, plus host when it is non-empty; with identityProvider ""
     * and host "" the map has exactly two keys.
     */
    private fun buildLoginParams() = hashMapOf<String, String>().apply {
        if (configService.searchConfig.identityProvider.isNotBlank()) {
            put("identity_provider", configService.searchConfig.identityProvider)
        } else {
            put("theme", configService.searchConfig.theme)
            put("subscription_form", configService.searchConfig.subscriptionForm)
            if (configService.searchConfig.host.isNotEmpty()) {
                put("host", configService.searchConfig.host)
            }
        }
    }

    private fun getLoginParams(): HashMap<String, String> = loginParams.value

    private fun getRegisterParams(): HashMap<String, String> = registerParams.value

    fun createLoginIntent(context: Context?): Intent? {
        return context?.let { ctx ->
            Intent().apply {
                val bundle = Bundle().apply {
                    putSerializable("ADDITIONAL_PARAMS", getLoginParams())
                }
                putExtras(bundle)
                setClass(ctx, ConnectActivity::class.java)
            }
        }
    }

    fun createRegisterIntent(context: Context?): Intent? {
        return context?.let { ctx ->
            Intent().apply {
                val bundle = Bundle().apply {
                    putBoolean("IS_REGISTER", true)
                    putSerializable("ADDITIONAL_PARAMS", getRegisterParams())
                }
                putExtras(bundle)
                setClass(ctx, ConnectActivity::class.java)
            }
        }
    }
}
