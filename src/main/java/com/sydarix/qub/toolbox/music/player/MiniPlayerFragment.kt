/*
 * Renders the mini player entirely in Compose from the player view model, which is injected rather
 * than scoped to this fragment. Four LiveData streams drive the UI, and taps either toggle
 * playback or navigate through the activity's navigation host.
 */
package com.sydarix.qub.toolbox.music.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.sydarix.qub.common.media.player.ShufflePlayStatus
import com.sydarix.qub.toolbox.FullScreenPlayerDirections
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import org.koin.android.ext.android.inject
import player.PlayerSharedViewModel

/**
 * Bar shown while something plays: artwork, title and album of the current track and a play/pause
 * button. A tap on the bar opens the full screen player.
 */
class MiniPlayerFragment : Fragment() {

    /**
     * Resolved lazily from Koin on first access, inside onCreateView.
     */
    private val playerManager: PlayerSharedViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val title by playerManager.trackTitle.observeAsState()
                val album by playerManager.albumName.observeAsState()
                val artwork by playerManager.artwork.observeAsState()
                // Starts as false, so the play icon shows until the flag arrives; the three text
                // streams start as null and render as empty strings.
                val playing by playerManager.playingFlag.observeAsState(false)
                // A click anywhere on the row opens the full screen player; the black background
                // is fixed.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.black))
                        .clickable { openPlayer() }
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    QubAsyncImage(artwork.orEmpty(), Modifier.size(48.dp), R.drawable.ic_music)
                    // weight(1f) gives the text column all the remaining width, which keeps the
                    // button at the end; long text is cut to one line with an ellipsis.
                    Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                        Text(title.orEmpty(), color = colorResource(R.color.white), maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text(album.orEmpty(), color = colorResource(R.color.white), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    // The button's own clickable takes the tap, so toggling playback does not also
                    // open the full screen player.
                    Image(
                        painterResource(if (playing) R.drawable.ic_player_pause else R.drawable.ic_player_play),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp).clickable { playerManager.togglePlayPause() }
                    )
                }
            }
        }

    /**
     * Before onCreateView or after the view is destroyed, view is null and nothing happens.
     */
    fun onVisibilityChanged(visible: Boolean) {
        view?.isVisible = visible
    }

    private fun openPlayer() {
        // Navigates with the activity's nav host rather than this fragment's; the last argument is
        // true only when liveStatus is true, and false when it is null.
        requireActivity().findNavController(R.id.navHostFragment).navigate(
            FullScreenPlayerDirections.toFullScreenPlayer(
                null, false, false, ShufflePlayStatus.NONE, playerManager.liveStatus.value == true
            )
        )
    }
}
