/*
 * Renders the downloads screen by collecting the view model's flows with lifecycle awareness and
 * handing plain values to a stateless overload, which picks one layout from the screen state. The
 * layout is a loading spinner, a message with one action button for the empty or logged-out case,
 * or a list of items with a storage bar pinned to the bottom. Per-item download states travel as a
 * State map that each row reads itself, while a single progress pair is matched to one row by
 * reference id. Composing a row calls back into the view model so that row's state and progress
 * are refreshed.
 */
package downloads

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import carousel.compose.Card02
import com.sydarix.qub.common.download.dto.DownloadState
import app.license.PairListener
import app.navigation.StepNavigator
import theme.AppTheme
import app.uistate.ItemUiState
import com.videotron.clubillico.R
import moremenu.ContentMoreMenuListener

/**
 * Stateful entry point: it owns the flow collection and wires view model methods into the
 * stateless overload's callbacks, so the overload can be previewed or tested with fixed values.
 */
@Composable
fun MyDownloadsScreen(
    viewModel: DownloadsViewModel,
    onKnowMoreButtonClickListener: () -> Unit,
    onBrowseButtonClickListener: () -> Unit,
    onMultiContentClickListener: StepNavigator,
    menuItemClickListener: ContentMoreMenuListener,
    onExpiredContentClick: () -> Unit,
) {
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()
    val sizeState by viewModel.screenMessage.collectAsStateWithLifecycle()
    val isSubscribed by viewModel.downloadingFlag.collectAsStateWithLifecycle()
    // Kept as a State object rather than a delegated value, so the map is read inside each list
    // row and not here.
    val downloadState = viewModel.downloadStates.collectAsStateWithLifecycle()
    val progressState by viewModel.progressState.collectAsStateWithLifecycle()

    MyDownloadsScreen(
        screenState = screenState,
        downloadState = downloadState,
        progressState = progressState,
        sizeState = sizeState,
        isSubscribed = isSubscribed,
        onItemInit = {
            viewModel.refreshDownloadState(it)
            viewModel.getDownloadProgress(it)
        },
        onItemClick = viewModel::updateExpiration,
        onKnowMoreButtonClickListener = onKnowMoreButtonClickListener,
        onBrowseButtonClickListener = onBrowseButtonClickListener,
        onMultiContentClickListener = onMultiContentClickListener,
        menuItemClickListener = menuItemClickListener,
        onExpiredContentClick = onExpiredContentClick,
    )
}

/**
 * Stateless overload that only dispatches on the screen state type and forwards the callbacks
 * unchanged.
 */
@Composable
fun MyDownloadsScreen(
    screenState: DownloadsState,
    downloadState: State<Map<String, DownloadState>>,
    progressState: Pair<String, Int>?,
    sizeState: String,
    isSubscribed: Boolean,
    onItemInit: (String) -> Unit,
    onItemClick: (String, String) -> Unit,
    onKnowMoreButtonClickListener: () -> Unit,
    onBrowseButtonClickListener: () -> Unit,
    onMultiContentClickListener: StepNavigator,
    menuItemClickListener: ContentMoreMenuListener,
    onExpiredContentClick: () -> Unit,
) {
    // Any DownloadsState subtype not listed here falls to the else branch and renders nothing.
    when (screenState) {
        is InitialMyDownloadsState -> InitialMyDownloadsScreen()
        is EmptyMyDownloadsState -> EmptyMyDownloadsScreen(true, onBrowseButtonClickListener)
        is LoggedOutMyDownloadsState -> EmptyMyDownloadsScreen(false, onKnowMoreButtonClickListener)
        is MyDownloadsState -> ListMyDownloadsScreen(
            inQueueState = screenState,
            downloadState = downloadState,
            progress = progressState,
            sizeState = sizeState,
            isSubscribed = isSubscribed,
            onItemInit = onItemInit,
            onItemClick = onItemClick,
            onMultiContentClickListener = onMultiContentClickListener,
            menuItemClickListener = menuItemClickListener,
            onExpiredContentClick = onExpiredContentClick,
        )
        else -> Unit
    }
}

/**
 * Centres an icon, a title, a message and one full-width button; only the three text resources
 * change with the flag.
 */
@Composable
fun EmptyMyDownloadsScreen(
    isSubscribed: Boolean,
    onButtonClickListener: () -> Unit,
) {
    // Declared without values and assigned exactly once in each branch, so the compiler can prove
    // they are set before use.
    val titleResId: Int
    val subtitleResId: Int
    val buttonTitleResId: Int
    if (isSubscribed) {
        titleResId = R.string.my_downloads_empty_title
        subtitleResId = R.string.my_downloads_empty_message
        buttonTitleResId = R.string.browse
    } else {
        titleResId = R.string.my_downloads_not_subscribed_title
        subtitleResId = R.string.my_downloads_not_subscribed_message
        buttonTitleResId = R.string.know_more
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(R.dimen.fourty_spacing),
                vertical = 0.dp,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Size is applied before padding, so the vertical padding shrinks the drawn icon inside
        // the fixed square instead of enlarging it.
        Image(
            modifier = Modifier
                .size(dimensionResource(R.dimen.my_downloads_empty_icon_size))
                .padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(R.dimen.spacing),
                ),
            painter = painterResource(R.drawable.ic_download),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(R.color.primary)),
        )
        // The title is capped at two lines and the message below at three, and longer text ends in
        // an ellipsis.
        Text(
            modifier = Modifier.padding(
                bottom = dimensionResource(R.dimen.small_spacing),
            ),
            text = stringResource(titleResId),
            style = AppTheme.typography.title,
            color = colorResource(R.color.white),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Text(
            modifier = Modifier.padding(
                bottom = dimensionResource(R.dimen.spacing),
            ),
            text = stringResource(subtitleResId),
            style = AppTheme.typography.bodyLarge,
            color = colorResource(R.color.secondaryLighter),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
        // Content padding is zeroed so the label's own start padding is the only inset inside the
        // button.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dialog_button_height)),
            onClick = onButtonClickListener,
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.primary),
            ),
        ) {
            Text(
                modifier = Modifier.padding(start = dimensionResource(R.dimen.small_spacing)),
                text = stringResource(buttonTitleResId),
                style = AppTheme.typography.buttonTextStyle,
                color = colorResource(R.color.white),
            )
        }
    }
}

/**
 * Shown for the initial state: a spinner centred in a box that fills the screen.
 */
@Composable
fun InitialMyDownloadsScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.primary),
            trackColor = colorResource(R.color.primaryDarker),
        )
    }
}

/**
 * Lays out the item list under a storage bar that overlays the bottom of the same box.
 */
@Composable
fun ListMyDownloadsScreen(
    inQueueState: MyDownloadsState,
    downloadState: State<Map<String, DownloadState>>,
    progress: Pair<String, Int>?,
    sizeState: String,
    isSubscribed: Boolean,
    onItemInit: (String) -> Unit,
    onItemClick: (String, String) -> Unit,
    onMultiContentClickListener: StepNavigator,
    menuItemClickListener: ContentMoreMenuListener,
    onExpiredContentClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The bottom padding equals the storage bar's height, so the last row can scroll clear of
        // the overlay instead of staying hidden under it.
        LazyColumn(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.spacing),
                bottom = dimensionResource(R.dimen.my_downloads_storage_layout_height),
            ),
        ) {
            // onItemInit runs each time this row's content composes, not only the first time the
            // row appears.
            items(inQueueState.items) { item ->
                onItemInit(item.referenceId)
                // Reading the map here ties recomposition to this row's scope; a row whose id is
                // missing from the map gets a null state.
                val state = downloadState.value[item.referenceId]
                // Only the row whose id matches the pair gets a number: with progress ("a", 42),
                // row "a" receives 42 and every other row receives null, as they all do when
                // progress is null.
                val itemProgress = if (progress?.first == item.referenceId) {
                    progress.second
                } else {
                    null
                }
                Card02(
                    state = item,
                    downloadState = state,
                    queueCount = itemProgress,
                    stepNavigator = onMultiContentClickListener,
                    moreMenuListener = menuItemClickListener,
                    pairListener = object : PairListener {
                        // Adapts the listener interface to the plain lambda, passing the reference
                        // id and account id through in the same order.
                        override fun onPair(referenceId: String, accountId: String) = onItemClick(referenceId, accountId)
                    },
                    onClick = onExpiredContentClick,
                )
            }
        }

        // Placed after the list in the Box so it draws on top of it.
        StorageUsed(sizeState, isSubscribed)
    }
}

/**
 * Declared on BoxScope so the row can align itself to the bottom centre of the enclosing Box.
 */
@Composable
private fun BoxScope.StorageUsed(
    sizeState: String,
    isSubscribed: Boolean,
) {
    // The half-transparent black background lets the list scroll visibly beneath the bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.my_downloads_storage_layout_height))
            .background(colorResource(R.color.black).copy(alpha = 0.5f))
            .align(Alignment.BottomCenter),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The size string is inserted into a formatted resource and cut to one line with an
        // ellipsis.
        Text(
            modifier = Modifier.padding(dimensionResource(R.dimen.small_spacing)),
            text = stringResource(
                R.string.my_downloads_storage,
                sizeState,
            ),
            style = AppTheme.typography.bodyMedium,
            color = colorResource(R.color.white),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // A small spinner shows beside the text only while the flag collected from downloadingFlag
        // is true.
        if (isSubscribed) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.extra_small_spacing))
                    .size(dimensionResource(R.dimen.my_downloads_storage_progress_height)),
                color = colorResource(R.color.primary),
                strokeWidth = dimensionResource(R.dimen.my_downloads_storage_progress_stroke_width),
            )
        }
    }
}
