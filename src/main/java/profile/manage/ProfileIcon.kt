/*
 * Draws one profile tile with a caption underneath, either for an existing account profile or for
 * the slot that adds a new one, and sends a tap to one of three callbacks. The tile's type,
 * selection flag, image path and name all come from the passed state. The isEditing flag changes
 * the tile's background and foreground tints, lays a tinted overlay over the avatar and shows an
 * edit icon on every tile except the add tile.
 */
package profile.manage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.sydarix.qub.common.user.AccountProfileTypeEnum
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import app.profile5.AccountProfileState
import theme.AppTheme

@Composable
fun ProfileIcon(
    state: AccountProfileState,
    onSelectAccountProfile: (accountProfile: AccountProfileState) -> Unit,
    onSelectUpdateProfile: (accountProfile: AccountProfileState) -> Unit,
    onSelectAddProfile: () -> Unit,
    isEditing: Boolean,
    modifier: Modifier = Modifier
) {
    val size: Int = R.dimen.profile_manage_avatar_container_size
    val shape = RoundedCornerShape(dimensionResource(id = R.dimen.profile_manage_avatar_border))
    val sizedModifier = modifier.width(dimensionResource(id = size))
    // An ADD tile calls onSelectAddProfile whether or not editing is on. Any other type calls
    // onSelectUpdateProfile while editing and onSelectAccountProfile otherwise, and both receive
    // this same state. The click sits on the width-constrained column, so a tap on the caption
    // also counts.
    val clickableModifier = sizedModifier.clickable {
        if (state.type == AccountProfileTypeEnum.ADD)
            onSelectAddProfile()
        else {
            if (isEditing) {
                onSelectUpdateProfile(state)
            } else
                onSelectAccountProfile(state)
        }
    }
    Column(modifier = clickableModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // This shadows the outer size with the same resource, so the box here is exactly as wide
        // as the column.
        val size: Int = R.dimen.profile_manage_avatar_container_size
        val size2 = Modifier.size(dimensionResource(id = size))
        Box(modifier = size2, contentAlignment = Alignment.Center){
            // A selected tile adds a white border and a shadow that follow the rounded shape. An
            // unselected tile reuses the plain sized modifier, so both kinds keep the same
            // container size.
            val avatarModifier = if (state.isSelected) {
                Modifier.size(dimensionResource(id = R.dimen.profile_manage_avatar_container_size))
                    .border(
                        width = dimensionResource(id = R.dimen.profile_manage_avatar_selected_border_width),
                        color = Color.White, shape = shape
                    )
                    .shadow(elevation = dimensionResource(id = R.dimen.profile_manage_avatar_selected_elevation), shape = shape)
            } else size2
            // The add tile gets its own background colour and border. Other tiles get a background
            // whose colour depends on isEditing.
            val backgroundModifier = if (state.type == AccountProfileTypeEnum.ADD) {
                Modifier.background(colorResource(id = R.color.profile_manage_add_profile_background_color))
                    .border(
                        width = dimensionResource(id = R.dimen.profile_manage_add_profile_border_width),
                        color = colorResource(id = R.color.profile_manage_add_profile_border_color),
                        shape = shape
                    )
            } else Modifier.background(colorResource(id = if (isEditing) R.color.profile_manage_edit_avatar_background_color else R.color.profile_manage_avatar_background_color))
            // The clip comes before the background in the chain, so the background fill and any
            // child drawing are cut to the rounded corners.
            Box(modifier = avatarModifier.clip(shape).then(backgroundModifier), contentAlignment = Alignment.Center) {
                if (state.type != AccountProfileTypeEnum.ADD) {
                    // A non-blank path loads the image and crops it to fill the tile. A blank or
                    // whitespace-only path falls back to the avatar drawable, tinted by the
                    // editing state.
                    if (state.imagePath.isNotBlank()) {
                        QubAsyncImage(imageUrl = state.imagePath, modifier = Modifier.fillMaxSize().clip(shape), contentScale = ContentScale.Crop)
                    } else Image(painter = painterResource(id = R.drawable.ic_profile_avatar), contentDescription = null, modifier = Modifier.size(dimensionResource(id = R.dimen.profile_manage_avatar_icon_size)), colorFilter = ColorFilter.tint(colorResource(if (isEditing) { R.color.profile_manage_edit_avatar_foreground_color } else { R.color.white })))
                    // Overlay covering the avatar, tinted while editing
                    val overlayColor = colorResource(if (isEditing) { R.color.profile_manage_edit_avatar_background_color } else { R.color.transparent })
                    // matchParentSize makes the overlay as big as the enclosing box without
                    // changing how that box is measured. It is drawn after the image so it covers
                    // it, and it is transparent when editing is off.
                    Box(modifier = Modifier.matchParentSize().background(overlayColor))
                } else Image(painter = painterResource(id = R.drawable.ic_add_profile),contentDescription = null,modifier = Modifier.size(dimensionResource(id = R.dimen.profile_manage_avatar_icon_size)))
                // Declared last, so the edit icon is drawn above the overlay, centred by the box's
                // alignment.
                if (state.type != AccountProfileTypeEnum.ADD && isEditing) Image(painter = painterResource(id = R.drawable.ic_profile_edit), contentDescription = null, modifier = Modifier.size(dimensionResource(id = R.dimen.profile_overview_edit_icon_size)), colorFilter = ColorFilter.tint(colorResource(id = R.color.white)))
            }
        }
        // Long names stop at two lines and end with an ellipsis.
        val labelText: String = if (state.type == AccountProfileTypeEnum.ADD) stringResource(id = R.string.profile_manage_add_profile_text) else state.name
        Text(text = labelText, modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small_spacing)), color = colorResource(id = R.color.white), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2, style = AppTheme.typography.body2)
    }
}
