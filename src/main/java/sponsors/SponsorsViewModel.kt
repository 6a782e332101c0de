package sponsors

import androidx.lifecycle.ViewModel
import app.config2.AppConfigProvider

/** The sponsors of the app, from its configuration. */
class SponsorsViewModel(configService: AppConfigProvider) : ViewModel()
