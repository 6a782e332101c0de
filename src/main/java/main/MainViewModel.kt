package main

import androidx.lifecycle.ViewModel
import app.config2.AppConfigProvider

/** The main screen's state, from the app's configuration. */
class MainViewModel(configService: AppConfigProvider) : ViewModel()
