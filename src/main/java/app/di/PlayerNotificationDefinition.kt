/*
 * Creates the player notification controller with the Android context, the logger, the queue
 * player service and the foreground service class it should run.
 */
package app.di

import com.sydarix.qub.toolbox.music.player.notification.PlayerNotificationForegroundService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback3.PlayerNotificationController

/**
 * The foreground service is passed as a class reference rather than an instance, so the controller
 * receives only its type.
 */
fun PlayerNotificationDefinition(scope: Scope, parametersHolder: ParametersHolder): PlayerNotificationController =
    PlayerNotificationController(
        context = scope.androidContext(),
        loggerService = scope.get(),
        backgroundServiceClass = PlayerNotificationForegroundService::class,
        queuePlayerService = scope.get(),
    )
