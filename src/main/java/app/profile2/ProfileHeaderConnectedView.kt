/*
 * Draws the header for a signed-in profile: an avatar above the profile name, with a chevron
 * beside the name. When profileImageUrl has non-blank text, the avatar loads it through
 * QubAsyncImage. Otherwise a black rounded box with a placeholder icon takes its place. Both
 * branches use the same avatar size and corner radius, so the layout does not shift between them.
 * The name row keeps the name to one ellipsized line, so a long name does not push the chevron out
 * of view.
 */
package app.profile2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import gallaNia.compose.QubAsyncImage
import app.theme.QubThemeProviderConstants
import com.videotron.clubillico.R

@Composable
fun ProfileHeaderConnectedView(profileName: String, profileImageUrl: String) {
    Column(
            modifier = Modifier
                    .padding(
                            horizontal = dimensionResource(R.dimen.spacing),
                            vertical = dimensionResource(R.dimen.large_spacing),
                    )
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // isNotBlank treats an empty or whitespace-only string, such as " ", as having no image,
        // so it goes to the placeholder branch.
        if (profileImageUrl.isNotBlank()) {
            // Width and height use the same dimension, which gives a square. Crop fills the square
            // and cuts off any overflow, and clip rounds the corners with small_spacing as the
            // radius.
            QubAsyncImage(
                    profileImageUrl,
                    Modifier
                            .width(dimensionResource(R.dimen.profile_header_avatar_size))
                            .height(dimensionResource(R.dimen.profile_header_avatar_size))
                            .clip(RoundedCornerShape(CornerSize(dimensionResource(R.dimen.small_spacing)))),
                    contentScale = ContentScale.Crop,
            )
        } else {
            // Clip comes before background so the black fill takes the rounded shape; in the
            // reverse order the fill would keep square corners.
            Box(
                    modifier = Modifier
                            .size(dimensionResource(R.dimen.profile_header_avatar_size))
                            .clip(RoundedCornerShape(CornerSize(dimensionResource(R.dimen.small_spacing))))
                            .background(Color.Black),
                    contentAlignment = Alignment.Center,
            ) {
                // The icon has its own size dimension, and the box's contentAlignment centers it
                // inside the avatar square.
                Image(
                        painterResource(R.drawable.ic_profile_avatar),
                        null,
                        Modifier.size(
                                dimensionResource(R.dimen.profile_header_avatar_guest_icon_size),
                        ),
                )
            }
        }
        // Start and end use the same dimension, so the name row is inset evenly from both sides,
        // with a small gap below the avatar.
        Row(
                modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.profile_header_name_horizontal_padding),
                        top = dimensionResource(R.dimen.small_spacing),
                        end = dimensionResource(R.dimen.profile_header_name_horizontal_padding),
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
        ) {
            // weight with fill = false lets the name take only the width it needs, up to what is
            // left after the chevron. A long name is then cut with an ellipsis on its single line
            // instead of pushing the chevron out.
            Text(
                    text = profileName,
                    modifier = Modifier.weight(1f, fill = false),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = QubThemeProviderConstants.typography.h2,
            )
            // As an unweighted child, the chevron is measured before the weighted name, so it
            // keeps its padded size. The null description marks it as decorative.
            Image(
                    painterResource(R.drawable.ic_chevrondown),
                    null,
                    Modifier
                            .padding(start = dimensionResource(R.dimen.small_spacing))
                            .size(dimensionResource(R.dimen.profile_header_chevron_down_size)),
            )
        }
    }
}
