/*
 * Shows a horizontally scrolling row of Card04 items, one for each CardFourItemUiState. Every item
 * gets its own index and the shared selectedPosition, so selection is reported back through the
 * caller's listener.
 */
package app.seasons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.multicontent.OnPositionSelectedListener
import app.multicontent.notifications.Card04
import app.uistate.ItemUiState.CardFourItemUiState
import com.videotron.clubillico.R

@Composable
fun SeasonCardsCarousel(
    state: List<CardFourItemUiState>,
    selectedPosition: Int,
    modifier: Modifier = Modifier,
    onPositionSelectedListener: OnPositionSelectedListener,
) {
    // Horizontal padding comes from the small_spacing dimension, and vertical padding is zero.
    LazyRow(
        modifier
            .fillMaxWidth()
            .padding(
                vertical = 0.dp,
                horizontal = dimensionResource(R.dimen.small_spacing),
            ),
    ) {
        // A new adapter around the same listener is built for each item, and the item's list index
        // is passed as its position.
        itemsIndexed(state) { index, item ->
            Card04(
                state = item,
                position = index,
                selectedPosition = selectedPosition,
                listener = PositionSelectedAdapter(onPositionSelectedListener),
            )
        }
    }
}
