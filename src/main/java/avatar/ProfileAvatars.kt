/*
 * Draws the avatar picker from an AvatarsState: a centered spinner while loading, a scrollable
 * grid on success, and an error message on failure. The grid splits the list into rows of equally
 * sized tiles, and each tile reports a tap back through onSelectAvatar. Each tile draws one avatar
 * inside a shared rounded shape, adding a border and shadow when the avatar is marked selected.
 */
package avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import app.profile3.AvatarsState
import com.sydarix.qub.api.user.model.Avatar
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubLoadingError

@Composable
private fun profileAvatarsViewGrid(
    avatars: List<Avatar>,
    onSelectAvatar: (Avatar) -> Unit,
) {
    // Built once per grid and shared by every tile, so the border, shadow and clip all use the
    // same corners.
    val container2Shape = RoundedCornerShape(dimensionResource(R.dimen.small_spacing))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Three avatars per row
        avatars.chunked(3).forEach { avatarsSubList ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing), Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {
                // For 7 avatars, chunked(3) gives rows of 3, 3 and 1; the last row's single tile
                // is centered by the row's horizontal arrangement.
                avatarsSubList.forEach { avatar ->
                    Box(
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.profile_manage_avatar_container_size))
                            .clickable {
                                // The tile only reports the tapped Avatar; highlighting changes
                                // only when the caller supplies a list whose isSelected flags
                                // differ.
                                onSelectAvatar(avatar)
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        profileAvatar(avatar = avatar, shape = container2Shape)
                    }
                }
            }
        }
    }
}

@Composable
private fun profileAvatar(
    avatar: Avatar,
    shape: RoundedCornerShape,
) {
    // A selected avatar gets a border and an elevation
    val container2ModifierFinal = if (avatar.isSelected) {
        // This chain sits ahead of clip and background in the Box below, so that clip does not cut
        // the border or shadow.
        Modifier
            .size(dimensionResource(R.dimen.profile_manage_avatar_container_size))
            .border(
                width = dimensionResource(R.dimen.profile_manage_avatar_selected_border_width),
                color = Color.White,
                shape = shape,
            )
            .shadow(
                elevation = dimensionResource(R.dimen.profile_manage_avatar_selected_elevation),
                shape = shape,
            )
    } else {
        // Unselected tiles keep the same size as selected ones, so the grid cells stay aligned.
        Modifier.size(dimensionResource(R.dimen.profile_manage_avatar_container_size))
    }

    Box(
        modifier = Modifier
            .then(container2ModifierFinal)
            .clip(shape)
            .background(colorResource(R.color.profile_manage_avatar_background_color)),
        contentAlignment = Alignment.Center,
    ) {
        // A blank path (empty or only whitespace) skips image loading, leaving just the background
        // color in the tile.
        if (avatar.imagePath.isNotBlank()) {
            QubAsyncImage(
                imageUrl = avatar.imagePath,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Stateless entry point: the caller owns both the state and the selection callback, and this only
 * redraws when they change.
 */
@Composable
fun profileAvatars(
    avatarsUiState: AvatarsState,
    onSelectAvatar: (Avatar) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.profile_avatars_padding)),
    ) {
        // Any state other than these three falls through to the empty branch, leaving only the
        // padded box.
        when (avatarsUiState) {
            is AvatarsState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }
            is AvatarsState.Success -> {
                profileAvatarsViewGrid(
                    avatars = avatarsUiState.avatars,
                    onSelectAvatar = onSelectAvatar,
                )
            }
            is AvatarsState.Error -> {
                // The message text is resolved through uiText.asString() each time this branch is
                // composed.
                QubLoadingError(
                    title = avatarsUiState.uiText.asString(),
                    textColor = R.color.black,
                )
            }
            else -> {}
        }
    }
}
