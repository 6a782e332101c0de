/*
 * Implements PlayerController over a shared view model and a MediaPlaybackController, and holds a
 * Boolean shared flow for refresh signals.
 */
package player

import kotlinx.coroutines.flow.MutableSharedFlow
import playback2.MediaPlaybackController
import playback2.PlayerController

class QueuePlayerController(
    private val playerSharedViewModel: PlayerSharedViewModel,
    private val queuePlayerService: MediaPlaybackController
) : PlayerController {
    private val refreshSignal = MutableSharedFlow<Boolean>()
}
