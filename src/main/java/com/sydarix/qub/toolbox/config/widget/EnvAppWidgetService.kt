/*
 * Feeds the environment widget's grid: each adapter request gets a new
 * EnvironmentRemoteViewsFactory built from the application context and the injected
 * EnvironmentProvider.
 */
package com.sydarix.qub.toolbox.config.widget

import android.content.Intent
import android.widget.RemoteViewsService
import app.config2.EnvironmentProvider
import org.koin.android.ext.android.inject
import app.widget.EnvironmentRemoteViewsFactory

class EnvAppWidgetService : RemoteViewsService() {

    private val environmentStore by inject<EnvironmentProvider>()

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return EnvironmentRemoteViewsFactory(applicationContext, environmentStore)
    }

}
