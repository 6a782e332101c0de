/*
 * Supplies the player controller as a queue player controller wired to the shared player view
 * model and the queue player service.
 */
package app.di3

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.QueuePlayerController
import playback2.PlayerController

/** Koin single for the player controller. */
internal object PairedServiceSingleton : Lambda<PlayerController>(2), Function2<Scope, ParametersHolder, PlayerController> {
    /**
     * The return type is widened to PlayerController. Both dependencies resolve by type with no
     * qualifier.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): PlayerController = QueuePlayerController(
        playerSharedViewModel = p1.get(),
        queuePlayerService = p1.get()
    )
}
