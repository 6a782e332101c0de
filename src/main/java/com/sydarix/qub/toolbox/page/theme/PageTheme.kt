package com.sydarix.qub.toolbox.page.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import carousel.compose.Card01
import app.multicontent.carousel.CarouselCard
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.videotron.clubillico.R
import gallaNia.compose.QubLoadingError
import app.navigation.ExternalStepData
import app.navigation.StepNavigator
import app.uistate.ItemUiState

/**
 * A composable function that renders a page theme based on the provided UI state.
 * @param pageThemeUiState The UI state representing the current state of the theme.
 * @param columns The number of columns in the grid layout for the theme.
 * @param onMultiContentClickListener An external click listener for multi-content navigation.
 * @param onRetryClick A callback function triggered when the user clicks the retry button.
 *
 * The composable displays a different UI depending on the [pageThemeUiState] state
 * - [PageThemeUiState.Loading]: Shows a centered progress indicator.
 * - [PageThemeUiState.Success]: Displays the theme items in a grid with [PageThemeGrid].
 * - [PageThemeUiState.Error]: Shows an error view with a retry button using [QubLoadingError].
 */
@Composable
fun PageTheme(
    pageThemeUiState: PageThemeUiState,
    columns: Int,
    onMultiContentClickListener: StepNavigator,
    onRetryClick: () -> Unit
) {
    // Fills the width so the spinner and error view are laid out against the full screen width.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        when (pageThemeUiState) {
            is PageThemeUiState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.primaryLighter)
                )
            }

            is PageThemeUiState.Success -> {
                PageThemeGrid(
                    pageThemeUiState.states,
                    columns,
                    onMultiContentClickListener
                )
            }

            is PageThemeUiState.Error -> {
                QubLoadingError(
                    title = pageThemeUiState.uiText.asString(),
                    onRetry = onRetryClick
                )
            }
        }
    }
}

/**
 * A grid layout to display theme items in [columns] columns.
 * Each item in the grid is spaced with padding based on its position.
 *
 * @param list The list of theme items to be displayed in the grid (required).
 * @param columns The number of columns of the grid.
 * @param onMultiContentClickListener An external click listener for multi-content navigation.
 */
@Composable
private fun PageThemeGrid(list: List<ItemUiState>, columns: Int, onMultiContentClickListener: StepNavigator) {
    // Horizontal spacing is set once on the grid, which is why items use zero start and end
    // padding.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.small_spacing))
    ) {
        itemsIndexed(list) { index, item ->
            val isLastRow = index / columns == (list.size + columns - 1) / columns - 1
            // Every item gets top spacing and only last-row items get bottom spacing. Rows are
            // therefore one small_spacing apart, and the grid ends with the same gap.
            val padding = Modifier.padding(
                start = 0.dp,
                top = dimensionResource(R.dimen.small_spacing),
                end = 0.dp,
                bottom = if (isLastRow) dimensionResource(R.dimen.small_spacing) else 0.dp
            )
            // Other item types render nothing but still take up a grid cell.
            when (item) {
                is ItemUiState.CardOneItemUiState -> Card01(
                    item,
                    onMultiContentClickListener,
                    padding
                )

                is ItemUiState.CardSeventeenItemUiState -> CarouselCard(
                    item,
                    onMultiContentClickListener,
                    padding
                )

                else -> Unit
            }
        }
    }
}

private val placeholderMosaicItem = ItemUiState.CardOneItemUiState(
    "id",
    "",
    "",
    "",
    "",
    R.drawable.placeholder_2x3,
    "",
    R.color.by_content_default_background_color,
    R.color.by_content_default_text_color,
    true,
    false,
    0,
    "",
    false,
    false,
    false,
    ExternalStepData(),
    ContentListTypeEnum.MOSAIC,
    false,
    0L
)

private val placeholderPosterItem = ItemUiState.CardSeventeenItemUiState(
    "id",
    "",
    R.drawable.placeholder_2x3,
    "",
    "",
    R.color.by_content_default_background_color,
    R.color.by_content_default_text_color,
    true,
    false,
    false,
    ExternalStepData(),
    ContentListTypeEnum.MOSAIC,
    false,
    0L
)
