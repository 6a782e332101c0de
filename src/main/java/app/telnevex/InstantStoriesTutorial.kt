package app.telnevex

import app.prefs.PreferenceStore
import app.exclusive.ExclusiveContentService
import com.sydarix.qub.toolbox.BaseViewModel

class InstantStoriesTutorial(
    exclusiveContentDialogService: ExclusiveContentService,
    private val propertiesService: PreferenceStore
) : BaseViewModel(
    exclusiveContentDialogService
) {

    /**
     * Checks if the Instant Stories tutorial should be displayed
     * @return true if the tutorial should be shown, false otherwise
     * */
    fun shouldDisplayTutorial(): Boolean {
        // The default is true, so the tutorial shows until markTutorialSeen stores false under
        // this same key.
        return propertiesService.getBoolean("TUTORIAL_INSTANT_STORIES_SHOULD_BE_DISPLAYED", true)
    }

    fun markTutorialSeen() {
        propertiesService.putBoolean("TUTORIAL_INSTANT_STORIES_SHOULD_BE_DISPLAYED", false)
    }
}
