/*
 * Draws one numbered row in a radio segment list: a 1-based position, a column holding an optional
 * download indicator, title and caption, and a trailing more-menu icon. Tapping anywhere on the
 * row reports the zero-based index through the IndexListener. The more-menu icon, when shown,
 * passes the item's content to the ContentMoreMenuListener instead. The download state is supplied
 * by the caller separately from the item state.
 */
package app.radio.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.sydarix.qub.common.download.dto.DownloadState
import com.videotron.clubillico.R
import gallaNia.compose.QubDownloadIndicator
import moremenu.ContentMoreMenuListener
import app.radio.IndexListener
import app.theme.QubThemeProviderConstants
import app.uistate.ContentUiState
import app.uistate.ItemUiState

@Composable
fun CardRadioSegment(
    state: ItemUiState.CardTwoItemUiState,
    downloadState: DownloadState?,
    indexRadioElem: Int,
    onRadioSegmentClickListener: IndexListener,
    moreMenuListener: ContentMoreMenuListener? = null
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = dimensionResource(id = R.dimen.small_spacing))
        .clickable {
            // Reports the zero-based index received, not the number displayed on the row.
            onRadioSegmentClickListener.onIndexChanged(indexRadioElem)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The displayed number is 1-based, so indexRadioElem 0 shows "1.".
        val index = indexRadioElem + 1
        Text(
            text = "$index.",
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.spacing)),
            color = colorResource(id = R.color.radio_block_segment_item_title_color),
            style = QubThemeProviderConstants.typography.body2,
        )
        // Weight 1f gives the text column all remaining width, which keeps the menu icon pushed to
        // the row's end.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(horizontal = dimensionResource(id = R.dimen.small_spacing))
        ) {
            Row(verticalAlignment = Alignment.Top) {
                // No indicator is drawn when the state is null or NONE; any other state places it
                // before the title.
                downloadState?.let {
                    if (downloadState != DownloadState.NONE) {
                        QubDownloadIndicator(
                            downloadState,
                            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_spacing))
                        )
                    }
                }
                // The title and the caption are each capped at two lines and end with an ellipsis
                // when longer.
                Text(
                    text = state.title,
                    color = colorResource(id = R.color.radio_block_segment_item_title_color),
                    style = QubThemeProviderConstants.typography.body2,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Text(
                text = state.captionText,
                color = colorResource(id = R.color.duration_item_radio_block_segment_color),
                style = QubThemeProviderConstants.typography.caption1,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The icon is centered vertically, while the number and text column align to the top.
        CardRadioSegmentMoreMenu(item = state, modifier = Modifier.align(Alignment.CenterVertically), moreMenuListener = moreMenuListener)
    }
}

@Composable
private fun CardRadioSegmentMoreMenu(item: ItemUiState.CardTwoItemUiState, modifier: Modifier, moreMenuListener: ContentMoreMenuListener? = null) {
    // The icon appears only when the item has a more menu and its card is Configuration2.
    // Otherwise nothing is drawn and no trailing space is reserved.
    if (item.hasMoreMenu && (item.card is ContentUiState.Configuration2)) {
        Icon(
            painter = painterResource(id = R.drawable.ic_dots_vertical),
            contentDescription = null,
            modifier = modifier
                .padding(horizontal = dimensionResource(id = R.dimen.spacing))
                .clickable {
                    // A tap on the icon is handled by this clickable rather than the row's. With a
                    // null listener the tap does nothing.
                    moreMenuListener?.onMoreMenuClick((item.card.content))
                },
            tint = colorResource(id = R.color.item_menu_icon_color),
        )
    }
}
