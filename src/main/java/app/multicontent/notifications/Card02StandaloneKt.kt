/*
 * Draws one standalone content card in Jetpack Compose, or a shimmer animation when the given
 * state is not the standalone item state. Card02Standalone picks the branch, and
 * Card02StandaloneCore puts a clickable column beside a trailing row of explicit and more-menu
 * icons. That column holds an optional carousel title, a tag or spacer, the image with titles, and
 * an optional call-to-action. Nothing is stored here: every value is read from the passed state.
 * Taps go to the nullable navigator or listener, so a null one turns that tap into a no-op.
 */
package app.multicontent.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.uistate.UiState2
import app.uistate.ContentUiState
import app.uistate.UiState
import com.sydarix.qub.common.download.dto.DownloadState
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubDownloadIndicator
import gallaNia.compose.QubLottieAnimation
import gallaNia.compose.QubPlayButton
import gallaNia.compose.QubProgressIndicator
import gallaNia.compose.SourceImage
import moremenu.ContentMoreMenuListener

/**
 * Entry point. The download state, listener and navigator are only passed on to the core layout,
 * never read here.
 */
@Composable
fun Card02Standalone(
    state: UiState2,
    downloadState: DownloadState?,
    listener: ContentMoreMenuListener?,
    navigator: StepNavigator?
) {
    // Only the standalone item state renders real content. Every other state falls back to
    // the shimmer placeholder.
    if (state is UiState.CardTwoStandaloneItemUiState) {
        Card02StandaloneCore(state, downloadState, listener, navigator)
    } else {
        // Shimmer placeholder for any other state
        Row {
            // The weight of 1f makes the animation fill the row's width. The padding comes first,
            // so the spacing stays outside the animation's area.
            QubLottieAnimation(
                "shimmer_card2.json",
                Modifier
                    .padding(dimensionResource(id = R.dimen.spacing))
                    .weight(1f)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * The column has weight 1f, so it takes whatever width is left after the trailing icon row is
 * measured. The icons keep their natural size, and the text side shrinks or ellipsizes instead.
 */
@Composable
fun Card02StandaloneCore(
    state: UiState.CardTwoStandaloneItemUiState,
    downloadState: DownloadState?,
    listener: ContentMoreMenuListener?,
    navigator: StepNavigator?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clickable {
                    (state as? UiState.CardTwoStandaloneItemUiState)?.let {
                        // A tap anywhere in the column that the call-to-action text does not
                        // handle opens the item's contentDto. The inner clickable of the
                        // call-to-action consumes its own taps, so those never reach this handler.
                        navigator?.navigateTo(it.contentDto)
                    }
                }
        ) {
            // The check uses isNotBlank, so a whitespace-only carousel title is hidden. No spacer
            // takes its place, and the tag's top padding then starts at the column's top.
            if (state.carouselTitle.isNotBlank()) {
                Text(
                    text = state.carouselTitle,
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.small_spacing),
                        top = dimensionResource(id = R.dimen.small_spacing)
                    ),
                    color = colorResource(id = R.color.multi_content_carousel_title_text_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = QubThemeProviderConstants.typography.h5SemiBold
                )
            }
            // Tag text is uppercased before display, and its colors come straight from the state's
            // resource fields. When the tag text is blank, the Spacer keeps a gap of
            // R.dimen.spacing, the same as the tag's top padding, so the image row is not pushed
            // up against the element above.
            if (state.displayTagText.isNotBlank()) {
                QubDisplayableTag(
                    text = state.displayTagText.uppercase(),
                    backgroudColor = state.tagBackgroundColorRes,
                    textColor = state.tagTextColorRes,
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.card_two_standalone_display_tag_padding_start),
                        top = dimensionResource(id = R.dimen.spacing)
                    ),
                )
            } else {
                Spacer(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.spacing)))
            }
            Row(
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.spacing))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image has a fixed size, and the titles column takes the rest of this
                // weighted row.
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    Card02StandaloneImage(state = state)
                    Card02StandaloneTitles(
                        state, downloadState
                    )
                }
            }
            // A ctaTextRes of -1 means there is no call-to-action. Any other value is resolved
            // with stringResource, so it must be a real string resource id or the lookup throws.
            if (state.ctaTextRes != -1) {
                // This text opens ctaContentDto, not the card's contentDto. The padding is applied
                // before clickable, so taps on the padding fall through to the column's handler
                // and open the main content.
                Text(
                    text = stringResource(id = state.ctaTextRes),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.card_two_standalone_cta_text_padding_start),
                            top = dimensionResource(id = R.dimen.small_spacing),
                            end = dimensionResource(id = R.dimen.spacing)
                        )
                        .clickable { navigator?.navigateTo(state.ctaContentDto) },
                    color = colorResource(id = R.color.audio_show_play_button_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = QubThemeProviderConstants.typography.body2
                )
            }
        }
        // This row sits outside the clickable column, so its taps never trigger the card's
        // navigation.
        Card02StandaloneExplicitAndMore(state, listener)
    }
}

/**
 * Shows the explicit badge and the more-menu icon side by side. Either one, both or neither can
 * appear, depending on the state's flags.
 */
@Composable
fun Card02StandaloneExplicitAndMore(
    state: UiState.CardTwoStandaloneItemUiState,
    listener: ContentMoreMenuListener?
) {
    Row(
        modifier =
        Modifier.padding(
            start = dimensionResource(id = R.dimen.spacing)
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (state.isExplicit) {
            Icon(
                painter = painterResource(id = R.drawable.ic_explicit),
                contentDescription = "Icon",
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_spacing)),
                tint = colorResource(id = R.color.music_explicit_background_color)
            )
        }
        // The menu icon appears only when hasMoreMenu is true and contentState is a
        // ContentUiState.Configuration2. Both conditions must hold, so a more-menu flag on any
        // other content state shows nothing.
        if (state.hasMoreMenu && state.contentState is ContentUiState.Configuration2) {
            Icon(
                painter = painterResource(id = R.drawable.ic_dots_vertical),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.spacing))
                    .clickable {
                        // The cast matches the type check above. The listener receives that
                        // configuration's content, not the card's contentDto.
                        listener?.onMoreMenuClick((state.contentState as ContentUiState.Configuration2).content)
                    },
                tint = colorResource(id = R.color.music_explicit_background_color)
            )
        }
    }
}

/**
 * Stacks overlays in a Box of fixed height and width taken from dimens. Children are drawn in
 * declaration order, so the play button, tag icon, lock and progress bar each paint over the image
 * and over any earlier overlay in the same place.
 */
@Composable
fun Card02StandaloneImage(
    state: UiState.CardTwoStandaloneItemUiState
) {
    Box(
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.card_two_standalone_view_height))
            .width(dimensionResource(id = R.dimen.card_two_standalone_view_width))
            .background(
                colorResource(id = R.color.transparent),
                RoundedCornerShape(dimensionResource(id = R.dimen.radius_double))
            ),
    ) {
        // A blank imageUrl skips the image entirely. Only the transparent rounded background
        // remains, with any overlays.
        if (state.imageUrl.isNotBlank()) {
            QubAsyncImage(
                imageUrl = state.imageUrl,
                modifier = Modifier.align(Alignment.Center),
                width = 1080,
                contentScale = ContentScale.Fit
            )
        }
        // For playable items, a centered play button is drawn over the image. Its tint, background
        // and size are passed as resource ids.
        if (state.isPlayable) {
            QubPlayButton(
                iconTint = R.color.white,
                backgroundColor = R.color.primary,
                size = R.dimen.queue_play_pause_button_size,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // The source icon is drawn only for a non-blank tagIconUrl, inset a little from the
        // top-left corner, with placeholder_app as its placeholder.
        if (state.tagIconUrl.isNotBlank()) {
            SourceImage(
                imageUrl = state.tagIconUrl,
                placeholder = R.drawable.placeholder_app,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.extra_small_spacing),
                        top = dimensionResource(id = R.dimen.extra_small_spacing)
                    )
                    .align(Alignment.TopStart),
                widthRes = R.dimen.card_two_tag_icon_width
            ) {}
        }
        // For locked items, a permission icon is drawn in the bottom-right corner.
        if (state.isLocked) {
            Image(
                painter = painterResource(id = R.drawable.ic_permission),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = dimensionResource(id = R.dimen.extra_small_spacing),
                        bottom = dimensionResource(id = R.dimen.extra_small_spacing)
                    )
                    .align(Alignment.BottomEnd)
            )
        }

        // Only a strictly positive progress shows the bar, so 0 or a negative value hides it.
        // Drawn last, it spans the full width at the bottom edge, above any overlay placed there.
        if (state.progress > 0) {
            QubProgressIndicator(
                percent = state.progress,
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.very_small_spacing))
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
            )
        }
    }
}

/**
 * Stacks up to four text lines: subtitle, title, secondary subtitle and caption. Each line is
 * shown only if its string is non-empty.
 */
@Composable
fun Card02StandaloneTitles(
    state: UiState.CardTwoStandaloneItemUiState,
    downloadState: DownloadState?,
) {
    Column(
        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.spacing))
    ) {
        // Unlike the carousel title, these checks use isNotEmpty. A whitespace-only string still
        // takes up a line here.
        if (state.subtitle.isNotEmpty()) {
            Text(
                text = state.subtitle,
                color = colorResource(id = R.color.card_two_subtitle_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QubThemeProviderConstants.typography.caption1
            )
        }
        if (state.title.isNotEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(
                    bottom = dimensionResource(id = R.dimen.card_two_titles_spacing),
                    end = dimensionResource(id = R.dimen.spacing)
                )
            ) {
                // A null state or DownloadState.NONE shows no indicator. Any other state puts the
                // indicator before the title in the same row, so it is shown only when the title
                // itself is non-empty.
                if (downloadState != null && downloadState != DownloadState.NONE) {
                    QubDownloadIndicator(downloadState, Modifier.padding(end = dimensionResource(id = R.dimen.six_dp_spacing)))
                }
                Text(
                    text = state.title,
                    color = colorResource(id = R.color.card_two_title_text_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = QubThemeProviderConstants.typography.body2
                )
            }
        }
        // The secondary subtitle uses the subtitle's color but allows up to two lines.
        if (state.secondarySubtitle.isNotEmpty()) {
            Text(
                text = state.secondarySubtitle,
                color = colorResource(id = R.color.card_two_subtitle_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QubThemeProviderConstants.typography.caption1
            )
        }
        // The caption has its own color and is also limited to two lines with an ellipsis.
        if (state.caption.isNotEmpty()) {
            Text(
                text = state.caption,
                color = colorResource(id = R.color.card_two_caption_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QubThemeProviderConstants.typography.caption1
            )
        }
    }
}
