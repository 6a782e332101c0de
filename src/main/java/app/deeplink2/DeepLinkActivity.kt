package app.deeplink2

import android.content.Intent
import com.sydarix.qub.toolbox.BaseMainActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.android.ext.android.get

@ExperimentalCoroutinesApi
abstract class DeepLinkActivity : BaseMainActivity(), DeepLinkListener {

    private val deepLinkHandler: DeepLinkHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DeepLinkHandler>()
    }

    /**
     * This method should be overridden to return the branch urls
     */
    abstract val branchUrls: List<String>

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so onIntentHandled checks the new link's data, not the data
        // the activity was launched with.
        setIntent(intent)
        deepLinkHandler.reinitSession(this, this)
    }

    override fun onStart() {
        super.onStart()
        deepLinkHandler.startSessionWithIntent(this, intent, this)
    }

    // Clears intent data that matches none of the branch urls
    override fun onIntentHandled() {
        // A null intent or data is matched as the text "null"; an empty branchUrls always clears
        // the data.
        if (UrlMatcher.containsAnyUrl(intent?.data.toString(), branchUrls).not()) {
            intent?.data = null
        }
    }
}
