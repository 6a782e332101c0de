/*
 * A home-screen widget that shows environments in a grid and switches the app's stored environment
 * when one is tapped. For each widget id, onUpdate backs the grid with EnvAppWidgetService and
 * sets a broadcast PendingIntent template that sends taps back to this provider with action
 * "ENV_ACTION". onReceive reads the "ENV" extra that a tapped item adds. If it names a different
 * environment, onReceive stores it, refreshes the config when the config is ready and tells the
 * grid to reload its data.
 */
package com.sydarix.qub.toolbox.config.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.Toast
import app.config2.AppConfigProvider
import app.config2.EnvironmentProvider
import com.sydarix.qub.common.configuration.ConfigState
import com.sydarix.qub.common.configuration.Environment
import com.videotron.clubillico.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usecase.RefreshConfigUseCase

/**
 * Implementation of App Widget functionality.
 */
class EnvAppWidgetProvider() : AppWidgetProvider(), KoinComponent {

    /**
     * These are resolved lazily from Koin on first access, so a broadcast that never touches them
     * never looks them up.
     */
    private val environmentStore by inject<EnvironmentProvider>()
    private val configRepository by inject<AppConfigProvider>()
    private val configUpdater by inject<RefreshConfigUseCase>()

    /**
     * The refresh runs only when the config state is CACHED or DOWNLOADED; in any other state the
     * call does nothing.
     */
    private fun refreshConfigIfReady() {
        val configState = configRepository.viewModelStore.value
        if (configState == ConfigState.CACHED || configState == ConfigState.DOWNLOADED)
            configUpdater.execute()
    }

    companion object

    /**
     * Builds and pushes the views for a single widget id; onUpdate calls it once per id.
     */
    @SuppressLint("UnspecifiedImmutableFlag", "WrongConstant")
    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Construct the RemoteViews object
        val envAppWidget = RemoteViews(context.packageName, R.layout.app_widget_env)
        val serviceIntent = Intent(context, EnvAppWidgetService::class.java)
        serviceIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // Intent comparison ignores extras but includes data, so putting the intent's own URI in
        // data keeps each widget id's intent distinct.
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))

        envAppWidget.setRemoteAdapter(R.id.app_widget_grid_view, serviceIntent)
        envAppWidget.setEmptyView(R.id.app_widget_grid_view, R.id.app_widget_empty_view)

        // Create an intent broadcast back to this provider
        val envAppWidgetIntent = Intent(context, EnvAppWidgetProvider::class.java)
        envAppWidgetIntent.action = "ENV_ACTION"
        envAppWidgetIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // Every widget uses request code 0, so the per-id data is what stops PendingIntents for
        // different widgets from being matched and reused.
        envAppWidgetIntent.data = Uri.parse(envAppWidgetIntent.toUri(Intent.URI_INTENT_SCHEME))
        // The template must be mutable so each grid item's fill-in intent can add extras such as
        // "ENV" when it is tapped.
        val flag = PendingIntent.FLAG_MUTABLE
        // Create a PendingIntent to broadcast the selected item
        val appWidgetPendingIntent = PendingIntent.getBroadcast(context, 0, envAppWidgetIntent, flag)

        // set remote views handler
        envAppWidget.setPendingIntentTemplate(R.id.app_widget_grid_view, appWidgetPendingIntent)
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, envAppWidget)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every broadcast arrives here, but only ENV_ACTION gets extra handling; every broadcast
        // then goes on to super.
        if (intent.action == "ENV_ACTION") {
            val env = intent.getStringExtra("ENV")
            val curEnv = environmentStore.getEnvironment()
            // A missing extra or a tap on the current environment falls to the else branch, which
            // only asks the listed widgets to reload.
            if (env != null && env != curEnv.name) {
                Toast.makeText(context, "Env selected: $env", Toast.LENGTH_SHORT).show()
                // valueOf throws IllegalArgumentException when the string is not an Environment
                // constant name.
                environmentStore.setEnvironment(Environment.valueOf(env))
                // This runs after the new environment has been stored.
                refreshConfigIfReady()
                // If the extra is absent, the id falls back to INVALID_APPWIDGET_ID.
                val updatedWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(updatedWidgetId, R.id.app_widget_grid_view)
            } else {
                val updateWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                val changingIntent = AppWidgetManager.getInstance(context)
                changingIntent.notifyAppWidgetViewDataChanged(updateWidgetIds, R.id.app_widget_grid_view)
            }
        }
        // super routes standard widget broadcasts, such as update requests, to onUpdate.
        super.onReceive(context, intent)
    }
}
