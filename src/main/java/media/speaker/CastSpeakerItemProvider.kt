/*
 * Publishes Cast routes as speaker items. start saves the scope, emits one snapshot from
 * castService.routes2, then keeps collecting observeRoutes and rebuilds the list and the
 * current-route speaker on each emission. refresh asks the controller to start route discovery
 * with the configured receiver app id. dispose removes the routes callback and clears the scope.
 * Both flows are updated by the suspend notifyObservers, the list first and then the current
 * speaker.
 */
package media.speaker

import androidx.mediarouter.media.MediaRouter.RouteInfo
import app.config2.AppConfigProvider
import cast.CastController
import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CastSpeakerItemProvider(
    private val castService: CastController,
    private val configService: AppConfigProvider,
    private val speakerItemFactory: SpeakerItemFactory,
) : CastSpeakerItemSource {
    private val speakerItems = MutableStateFlow(listOf<SpeakerItem>())
    override val speakerItemsFlow: StateFlow<List<SpeakerItem>>
        get() = speakerItems.asStateFlow()

    private val currentSpeaker = MutableStateFlow<SpeakerItem?>(null)
    override val currentSpeakerFlow: StateFlow<SpeakerItem?>
        get() = currentSpeaker.asStateFlow()

    private var scope: CoroutineScope? = null

    private fun buildCurrentSpeakerItem(): SpeakerItem? = when (val route = castService.currentRoute) {
        null -> null
        else -> speakerItemFactory.createCastSpeakerItem(route)
    }

    /**
     * A null or empty route list with no connected session yields one placeholder item built from
     * a null route. With a connected session, the same empty input yields an empty list. A
     * non-empty list maps to one item per route.
     */
    private fun buildSpeakerItems(
        availableCastDevices: List<RouteInfo>?,
    ): List<SpeakerItem> = if (availableCastDevices.isNullOrEmpty() && !castService.isConnected) {
        listOf(speakerItemFactory.createCastSpeakerItem())
    } else {
        availableCastDevices?.map {
            speakerItemFactory.createCastSpeakerItem(it)
        } ?: emptyList()
    }

    private suspend fun notifyObservers(availableCastDevices: List<RouteInfo>?) {
        val speakers = buildSpeakerItems(availableCastDevices)
        val currentSpeaker = buildCurrentSpeakerItem()

        speakerItems.emit(speakers)
        this.currentSpeaker.emit(currentSpeaker)
    }

    private fun observeCastRoutesUpdates(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            castService.observeRoutes().collect { notifyObservers(it) }
        }
    }

    override fun start(coroutineScope: CoroutineScope) {
        // The guard stops a second start from launching another route collector.
        if (scope == null) {
            scope = coroutineScope

            coroutineScope.launch {
                notifyObservers(castService.routes2)
            }

            observeCastRoutesUpdates(coroutineScope)
        }
    }

    override fun refresh(coroutineScope: CoroutineScope) {
        castService.startRoutesDiscovery(
            configService.playlistConfig.castReceiverAppId,
            coroutineScope,
        )
    }

    override fun dispose() {
        castService.removeRoutesCallback()
        scope = null
    }
}
