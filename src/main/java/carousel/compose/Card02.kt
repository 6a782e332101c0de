/*
 * Renders one horizontal list card from a CardTwoItemUiState: a thumbnail box, a weighted column
 * of text lines, an optional download button and an optional overflow icon. Card02 builds the
 * tappable row and places the four sub-composables from left to right. A tap goes to the caller's
 * onClick, the StepNavigator, the more-menu listener or the pair listener, depending on which
 * element was tapped and on the download state. Card02ImageContainer writes the image height into
 * a file-level variable and reads it back within the same call.
 */
package carousel.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubDownloadIndicator
import gallaNia.compose.QubPlayButton
import gallaNia.compose.QubProgressIndicator
import gallaNia.compose.SourceImage
import ui.download.QubDownloadButton
import app.license.PairListener
import moremenu.ContentMoreMenuListener
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.uistate.ContentUiState
import app.uistate.ItemUiState.CardTwoItemUiState
import java.util.Locale

@Composable
fun Card02(
    state: CardTwoItemUiState,
    downloadState: DownloadState?,
    queueCount: Int?,
    modifier: Modifier = Modifier,
    stepNavigator: StepNavigator? = null,
    moreMenuListener: ContentMoreMenuListener? = null,
    pairListener: PairListener? = null,
    onClick: (() -> Unit)? = null,
) {
    // Padding comes before clickable in the chain, so the spacing around the row is outside the
    // tap area. The remembered interaction source with a null indication means no ripple is drawn.
    // Navigation passes the card's content only when the card is a Configuration2; for any other
    // card it passes null.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(
                start = dimensionResource(R.dimen.spacing),
                end = dimensionResource(R.dimen.spacing),
                bottom = dimensionResource(R.dimen.twelve_dp_spacing)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (downloadState == DownloadState.EXPIRED && state.isOffline) {
                        // An expired download on an offline card goes only to the caller's
                        // onClick, and navigation is skipped. If onClick is null, the tap does
                        // nothing.
                        onClick?.invoke()
                        return@clickable
                    }
                    var content: ContentDto? = null
                    (state.card as? ContentUiState.Configuration2).let { content = it?.content }
                    stepNavigator?.navigateTo(state.stepData, content)
                }
            )
    ) {
        Card02ImageContainer(state)
        // A weight of 1f gives the titles all the width left after the fixed-size image and the
        // trailing icons, so those icons stay at the end. It receives a fresh Modifier, not the
        // row's modifier.
        Card02Titles(state, downloadState, modifier = Modifier.weight(weight = 1f))
        Card02DownloadMenu(state, downloadState, queueCount, pairListener, moreMenuListener)
        Card02MoreMenu(state, moreMenuListener)
    }
}

/**
 * The button is shown only when hasDownloadMenu is set. For display, a null download state becomes
 * NONE and a null queue count becomes 0. The click handler branches on the raw value, so a null
 * state falls into the else branch and starts pairing with the card's referenceId and
 * expirationDate.
 */
@Composable
fun Card02DownloadMenu(
    state: CardTwoItemUiState,
    downloadState: DownloadState?,
    queueCount: Int?,
    pairListener: PairListener?,
    moreMenuListener: ContentMoreMenuListener?,
) {
    if (state.hasDownloadMenu) {
        QubDownloadButton(
            downloadState = downloadState ?: DownloadState.NONE,
            queueCount = queueCount ?: 0,
            modifier = Modifier.size(dimensionResource(R.dimen.more_menu_icon_size)),
            onClick = {
                when (downloadState) {
                    DownloadState.IN_QUEUE -> {
                        // Nothing to do while queued
                    }

                    // The more menu opens only when the card is a Configuration2; for other card
                    // types these states do nothing on click.
                    DownloadState.PENDING, DownloadState.DOWNLOADING, DownloadState.DOWNLOADED, DownloadState.EXPIRED -> {
                        if (state.card is ContentUiState.Configuration2) {
                            moreMenuListener?.onMoreMenuClick((state.card as ContentUiState.Configuration2).content)
                        }
                    }

                    else -> pairListener?.onPair(state.referenceId, state.expirationDate)
                }
            }
        )
    }
}

/**
 * This is shared by every Card02ImageContainer call in the file. It holds the dimension from
 * state.imageHeight, not a width. It is a plain variable, not Compose state, so assigning it never
 * triggers recomposition. Each call assigns it before reading it.
 */
private var imageWidth = Dp.Unspecified

@Composable
fun Card02ImageContainer(
    state: CardTwoItemUiState,
) {
    imageWidth = dimensionResource(state.imageHeight)
    val cardModifier = Modifier.height(imageWidth)
    // The height is fixed and aspectRatio sets width as height times the ratio. For example, 80 dp
    // at a ratio of 1.5 gives 120 dp. The shadow is added only in the plain placeholder case, with
    // no URL and no play button. clip = false lets the shadow fall outside the shape. The later
    // clip rounds the corners of everything drawn inside.
    val imageModifier = cardModifier
        .aspectRatio(state.imageRatio.getRatioValue())
        .then(
            if (state.imageUrl.isBlank() && state.hasPlayButton.not())
                Modifier.Companion.shadow(
                    dimensionResource(R.dimen.small_elevation),
                    RoundedCornerShape(dimensionResource(R.dimen.card_two_radius)),
                    clip = false
                )
            else Modifier.Companion
        )
        .clip(RoundedCornerShape(dimensionResource(R.dimen.card_two_radius)))
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = imageModifier
    ) {
        if (state.imageUrl.isNotBlank()) {
            // No size hint is requested while offline
            val height = if (state.isOffline) 0 else (imageWidth.value * 3 * state.imageRatio.getRatioValue()).toInt()
            QubAsyncImage(
                imageUrl = state.imageUrl,
                placeholder = state.placeholderImage,
                width = height
            )
        } else if (state.hasPlayButton) {
            QubPlayButton(
                backgroundColor = R.color.white,
                iconTint = R.color.primary,
                size = R.dimen.queue_play_pause_button_size,
                modifier = Modifier.Companion.align(Alignment.Center)
            )
        } else {
            // With no URL and no play button, the placeholder drawable fills the box.
            Image(
                painter = painterResource(id = state.placeholderImage),
                contentDescription = null
            )
        }
        // Overlays are drawn after the main content, so they appear on top. The tag sits at the
        // top start, the reserved key at the top end, the permission icon at the bottom end and
        // the progress bar along the bottom. The empty trailing lambda passes no action to
        // SourceImage.
        if (state.tag.isNotBlank()) {
            SourceImage(
                imageUrl = state.tag,
                placeholder = R.drawable.placeholder_app,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.extra_small_spacing),
                        top = dimensionResource(R.dimen.extra_small_spacing)
                    )
                    .align(Alignment.TopStart),
                widthRes = R.dimen.card_two_tag_icon_width
            ) {}
        }
        if (state.isReserved) {
            Image(
                painter = painterResource(R.drawable.ic_permission_key_topright),
                contentDescription = null,
                modifier = Modifier.Companion.align(Alignment.TopEnd)
            )
        }
        if (state.hasPermission.not()) {
            Image(
                painter = painterResource(R.drawable.ic_permission),
                contentDescription = null,
                modifier = Modifier.Companion
                    .padding(
                        end = dimensionResource(R.dimen.extra_small_spacing),
                        bottom = dimensionResource(R.dimen.extra_small_spacing)
                    )
                    .align(Alignment.BottomEnd)
            )
        }
        // A progress of zero or below hides the bar. Any positive value shows it across the full
        // box width.
        if (state.progress > 0) {
            QubProgressIndicator(
                percent = state.progress,
                modifier = Modifier.Companion
                    .height(dimensionResource(R.dimen.very_small_spacing))
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
            )
        }
    }
}

/**
 * The icon exists only when hasMoreMenu is set and the card is a Configuration2. The cast in the
 * click handler relies on that check. Padding precedes clickable, so the start spacing is not part
 * of the tap target. Unlike the row, this clickable keeps the default indication.
 */
@Composable
fun Card02MoreMenu(
    state: CardTwoItemUiState,
    moreMenuListener: ContentMoreMenuListener? = null,
) {
    if (state.hasMoreMenu && state.card is ContentUiState.Configuration2) {
        Icon(
            painter = painterResource(R.drawable.ic_dots_vertical),
            contentDescription = null,
            modifier = Modifier.Companion
                .padding(start = dimensionResource(R.dimen.spacing))
                .clickable {
                    // The click opens the more menu with the card's content, the same call the
                    // download button makes for active or finished downloads.
                    moreMenuListener?.onMoreMenuClick((state.card as ContentUiState.Configuration2).content)
                },
            tint = colorResource(R.color.card_two_menu_color)
        )
    }
}

/**
 * Each text line is drawn only when its text has content, in a fixed order: tag, over-title,
 * title, subtitle and caption. The tag uses isNotBlank, while the others use isNotEmpty, so a
 * whitespace-only over-title, title, subtitle or caption still takes up a line.
 */
@Composable
fun Card02Titles(
    state: CardTwoItemUiState,
    downloadState: DownloadState?,
    modifier: Modifier
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(start = dimensionResource(R.dimen.spacing))
    ) {
        if (state.topText.isNotBlank()) {
            QubDisplayableTag(
                text = state.topText.uppercase(Locale.ROOT),
                textColor = state.tagTextColor,
                backgroudColor = state.tagButtonBackgroundColor
            )
        }
        if (state.overTitle.isNotEmpty()) {
            Text(
                text = state.overTitle,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.card_two_titles_spacing)),
                style = QubThemeProviderConstants.typography.caption1,
                color = colorResource(R.color.card_two_subtitle_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        if (state.title.isNotEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.card_two_titles_spacing))
            ) {
                // The small download indicator appears only when there is a real state and the
                // card has no download button, so the two are never shown together. It sits inside
                // the title row, so it also disappears when the title is empty.
                if (downloadState != null && downloadState != DownloadState.NONE && !state.hasDownloadMenu) {
                    QubDownloadIndicator(
                        downloadState,
                        Modifier.padding(end = dimensionResource(R.dimen.six_dp_spacing))
                    )
                }
                // The title allows two lines, while the other texts are cut to one line with an
                // ellipsis.
                Text(
                    text = state.title,
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.spacing)),
                    style = QubThemeProviderConstants.typography.body2,
                    color = colorResource(R.color.card_two_title_text_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
        if (state.subTitle.isNotEmpty()) {
            Text(
                text = state.subTitle,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.card_two_titles_spacing)),
                style = QubThemeProviderConstants.typography.caption1,
                color = colorResource(R.color.card_two_subtitle_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        if (state.captionText.isNotEmpty()) {
            Text(
                text = state.captionText,
                style = QubThemeProviderConstants.typography.caption1,
                color = colorResource(if (state.captionTextColor != 0) state.captionTextColor else R.color.card_two_caption_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
