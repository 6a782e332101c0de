/*
 * Binds one CarouselUiState row of a multi-content screen, choosing from the content list type
 * between a Compose hero carousel and a nested RecyclerView. The non-hero path goes through
 * updateContentState to bindCarousel. bindCarousel installs a fresh MultiContentAdapter and layout
 * manager and rebuilds the item decorations, then binds header and footer through
 * bindMultiContent. Last, it applies spacing, an optional gradient and an optional overlay. The
 * holder carries one piece of state across recycles, the flag guarding the inner touch listener.
 * Both paths call onCompleteInfoFetchNeeded when the state says its info is incomplete.
 */
package app.multicontent.adapter

import android.content.Context
import android.view.MotionEvent
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.QubCarousel
import app.content.mapper2.isHeroType
import app.content.mapper2.isListType
import app.content.mapper2.isMosaicType
import app.content.mapper2.isMultiColumnType
import app.content.mapper2.isMultiFormat
import app.multicontent.MultiContentAdapter
import app.multicontent2.getSpanCount
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.time2.Clock
import app.ui.binding.MultiContentBinding
import app.ui3.setHeightDp
import app.ui3.setMarginsPx
import app.ui3.setVerticalPadding
import app.ui3.setWrapContentHeight
import app.uistate.AbstractUiState.CarouselUiState
import app.uistate.ItemUiState
import app.uistate.UiState2
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.createGradientDrawable
import com.sydarix.qub.toolbox.GridSpacingItemDecoration
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentRecyclerView
import com.sydarix.qub.toolbox.multicontent.seeAll.ExtraSpaceLinearLayoutManager
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode
import com.videotron.clubillico.R
import kotlin.math.max
import kotlin.math.min
import moremenu.ContentMoreMenuListener
import multicontent.compose.CarouselOverlay
import multicontent.compose.CarouselOverlayClickListener
import navigation.dispatch.ItemClickListener
import ui.ext.removeAllItemDecorations

/**
 * Holds no list data of its own: clock, resolutionDelay, onReferenceItemCreated and the item
 * listeners are passed unchanged to each MultiContentAdapter it creates, and themeProvider wraps
 * every Compose content set here.
 */
internal class MultiContentScreenViewHolder(
    private val binding: MultiContentBinding,
    private val navigator: ItemClickListener?,
    private val onMultiContentSeeAllClickListener: SeeAllClickListener?,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val moreMenuItemClickListener: ContentMoreMenuListener?,
    private val onMultiContentClickListener: StepNavigator,
    private val onCarouselOverlayClickListener: CarouselOverlayClickListener,
    private val onReferenceItemCreated: (String) -> Unit,
    private val onCompleteInfoFetchNeeded: (UiState2) -> Unit,

    private val clock: Clock,
    private val resolutionDelay: Long,
    private val themeProvider: SlotContent
) : BaseResourceViewHolder(binding.root) {

    private val container: ConstraintLayout = binding.containerView
    private val titleView: TextView = binding.carouselHeaderLayout.titleText
    private val carouselRecyclerView: MultiContentRecyclerView = binding.carouselRecyclerView
    /**
     * Once bindCarousel has run, this stays true for the life of the holder, so later binds of a
     * recycled holder skip adding the touch listener.
     */
    private var seeAllTouchListenerAdded = false

    override fun bindItem(item: Any?, position: Int) {
        // Anything that is not a CarouselUiState, null included, returns with the views left as
        // the previous bind set them.
        val state = item as? CarouselUiState ?: return

        // Hero rows render fully in Compose, and the classic view group is hidden so that only one
        // of the two shows.
        if (isHeroType(state.contentListTypeEnum)) {
            binding.carouselComposeView.apply {
                isVisible = true
                this.setContent {
                    themeProvider.Content {
                        // Top padding is medium_spacing when the row paints its own background and
                        // small_spacing otherwise.
                        val paddingValue = if (state.isUseBackgroundActive) {
                            com.videotron.clubillico.R.dimen.medium_spacing
                        } else {
                            com.videotron.clubillico.R.dimen.small_spacing
                        }
                        val paddingBottom = if (state.isUseBackgroundActive) {
                            com.videotron.clubillico.R.dimen.no_padding
                        } else {
                            com.videotron.clubillico.R.dimen.no_padding
                        }
                        // QubCarousel receives the whole state and the listeners, so hero rows
                        // never go through the nested adapter or the see-all touch listener below.
                        QubCarousel(
                            state = state,
                            onMultiContentClickListener = onMultiContentClickListener,
                            onSeeAllClickListener = onMultiContentSeeAllClickListener,
                            moreMenuListener = moreMenuItemClickListener,
                            modifier = Modifier.padding(
                                top = dimensionResource(paddingValue),
                                bottom = dimensionResource(paddingBottom)
                            )
                        )
                    }
                }
            }
            binding.carouselAndroidViewGroup.isVisible = false

            // The request is made on every bind while completeInfoNeeded stays true, not just the
            // first.
            if (state.completeInfoNeeded) {
                onCompleteInfoFetchNeeded(state)
            }
        } else {
            // Non-hero rows hide the Compose view and show the classic view group before binding
            // it.
            binding.carouselComposeView.isVisible = false
            binding.carouselAndroidViewGroup.isVisible = true
            updateContentState(state, position)
        }
    }

    /**
     * Detaches the inner list's adapter; the next bindCarousel creates and sets a new one.
     */
    fun clearAdapter() {
        carouselRecyclerView.adapter = null
    }

    /**
     * When isTitleHidden is true, the row collapses to 0 dp height with the title gone. Otherwise
     * it goes back to wrap-content height, which a collapsed row needs when recycled, and the
     * carousel is bound. As written, isTitleHidden returns false for every state.
     */
    private fun updateContentState(carouselUiState: CarouselUiState, position: Int) {
        container.apply {
            if (carouselUiState.isTitleHidden()) {
                titleView.isGone = true
                container.setHeightDp(0)
            } else {
                this.setWrapContentHeight()
                bindCarousel(carouselUiState, position)
            }
        }
    }

    /**
     * Order matters at the end: applyCarouselSpacing runs after bindMultiContent has bound the
     * header and footer, and the complete-info request is made only once the views are set up.
     */
    private fun bindCarousel(carouselUiState: CarouselUiState, position: Int) {
        carouselRecyclerView.apply {
            // A new adapter and layout manager on each bind reset the inner list, scroll position
            // included, to this state's items.
            adapter = createAdapter(carouselUiState)
            layoutManager = createLayoutManager(itemView.context, carouselUiState)
            // Keeps the inner list out of nested scrolling with the outer screen list.
            isNestedScrollingEnabled = false
            // Runs after the layout manager is set; the decoration uses the same column count the
            // layout manager was built with.
            applyItemDecoration(this, itemView.context, carouselUiState)
            // Every ACTION_UP inside the inner list reports a see-all click for this row.
            // Returning false means nothing is intercepted, so item clicks still reach the
            // children. The listener is added on the first bind only, as it reads the row's
            // position when touched; one per bind would report each touch once per bind.
            if (!seeAllTouchListenerAdded) addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.action == MotionEvent.ACTION_UP) {
                        // absoluteAdapterPosition is read at touch time, giving the row's current
                        // place in the outer list, or RecyclerView.NO_POSITION (-1) if the holder
                        // is not bound at that moment.
                        onMultiContentSeeAllClickListener?.onSeeAllClicked(absoluteAdapterPosition)
                    }
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
            seeAllTouchListenerAdded = true
            // position is the index handed to bindItem, while clickPosition is the holder's
            // absolute position at this moment; the two can differ when the outer adapter is a
            // ConcatAdapter.
            bindMultiContent(
                headerBinding = binding.carouselHeaderLayout,
                footerBinding = binding.carouselFooterLayout,
                state = carouselUiState,
                position = position,
                clickPosition = absoluteAdapterPosition,
                seeAllListener = onMultiContentSeeAllClickListener,
                onMultiContentClickListener = onMultiContentClickListener,
                lifecycleOwner = lifecycleOwner,
                fragmentManager = fragmentManager
            )

            applyCarouselSpacing(carouselUiState)
            // A 0 in either color skips the gradient and leaves itemView.background untouched;
            // only two nonzero colors replace it.
            if (carouselUiState.startBackgroundColor != 0 && carouselUiState.endBackgroundColor != 0) {
                val gradientDrawable = createGradientDrawable(itemView.context, carouselUiState.startBackgroundColor, carouselUiState.endBackgroundColor)
                itemView.background = gradientDrawable
            }

            // Carousel recycler overlay
            if (carouselUiState.containerOverlayMode != ContainerOverlayMode.NONE) {
                // Any mode other than NONE shows a clickable, focusable Compose overlay on top of
                // the carousel.
                binding.carouselRecyclerOverlay.apply {
                    isVisible = true
                    isClickable = true
                    isFocusable = true
                    setContent {
                        themeProvider.Content {
                            // Inside this branch the flag is false only for NOT_CONNECTED.
                            CarouselOverlay(
                                carouselUiState.containerOverlayMode != ContainerOverlayMode.NOT_CONNECTED,
                                onCarouselOverlayClickListener
                            )
                        }
                    }
                }
            } else {
                // Hidden explicitly so a recycled holder does not keep an earlier row's overlay.
                binding.carouselRecyclerOverlay.isVisible = false
            }
        }
        if (carouselUiState.completeInfoNeeded) {
            onCompleteInfoFetchNeeded(carouselUiState)
        }
    }

    /**
     * Baseline for every non-hero bind, which the type-specific branches then override:
     * small_spacing left and right padding, a small_spacing top margin and no bottom margin.
     */
    private fun applyDefaultPadding() {
        carouselRecyclerView.setPadding(
            resources.getDimension(R.dimen.small_spacing).toInt(),
            0,
            resources.getDimension(R.dimen.small_spacing).toInt(),
            0
        )
        carouselRecyclerView.setMarginsPx(
            topMarginPx = resources.getDimension(R.dimen.small_spacing).toInt(),
            bottomMarginPx = 0
        )
    }

    /**
     * Rows with an active background get medium_spacing above and below, others small_spacing; the
     * footer branch in applyCarouselSpacing can later set it to 0.
     */
    private fun applyContainerSpacing(isMultiContentUsingBackgroundColor: Boolean) {
        val height = if (isMultiContentUsingBackgroundColor) {
            resources.getDimension(R.dimen.medium_spacing)
        } else {
            resources.getDimension(R.dimen.small_spacing)
        }
        container.setVerticalPadding(height.toInt())
    }

    /**
     * Defaults are applied first, then at most one when branch overrides them, the first that
     * matches. A list-type row with a footer item therefore keeps list spacing and skips the
     * footer branch.
     */
    private fun applyCarouselSpacing(carouselUiState: CarouselUiState) {
        applyDefaultPadding()
        applyContainerSpacing(carouselUiState.isUseBackgroundActive)

        when {
            isListType(carouselUiState.contentListTypeEnum) -> {
                carouselRecyclerView.setMarginsPx(
                    topMarginPx = itemView.context.resources.getDimension(R.dimen.small_spacing).toInt()
                )
                // A CardTwoItemUiState among the items means zero side padding; without one,
                // twelve_dp_spacing goes on both sides.
                if (carouselUiState.hasHeaderItem()) {
                    carouselRecyclerView.setPadding(0, 0, 0, 0)
                } else {
                    carouselRecyclerView.setPadding(
                        resources.getDimension(R.dimen.twelve_dp_spacing).toInt(),
                        0,
                        resources.getDimension(R.dimen.twelve_dp_spacing).toInt(),
                        0
                    )
                }
            }
            // Only the left padding changes, to spacing; top, right and bottom keep the values set
            // by applyDefaultPadding.
            isMultiColumnType(carouselUiState.contentListTypeEnum) -> {
                // MULTICOLUMN: apply MULTICOLUMN spacing
                carouselRecyclerView.setPadding(
                    itemView.context.resources.getDimension(R.dimen.spacing).toInt(),
                    carouselRecyclerView.paddingTop, carouselRecyclerView.paddingRight, carouselRecyclerView.paddingBottom
                )
            }
            // Mono-source carousels in a multi-format presentation only get the small_spacing top
            // margin again and keep the default padding.
            carouselUiState.isMonoSource && isMultiFormat(carouselUiState.presentationFormatEnum) -> {
                // APPLY MARGINS TO MONOCAROUSEL MULITFORMAT
                carouselRecyclerView.setMarginsPx(
                    topMarginPx = itemView.context.resources.getDimension(R.dimen.small_spacing).toInt()
                )
            }
            // A CardTwentyItemUiState item removes the top margin and the container's vertical
            // padding, overriding applyContainerSpacing.
            carouselUiState.hasFooterItem() -> {
                carouselRecyclerView.setMarginsPx(topMarginPx = 0)
                container.setVerticalPadding(0)
            }
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, which allows the common return type. Mosaic
     * gives a vertical grid with resource-defined columns, and multicolumn gives a horizontal grid
     * whose span count is the number of rows. List gives a vertical list. Any other type gets a
     * horizontal ExtraSpaceLinearLayoutManager.
     */
    private fun createLayoutManager(context: Context, viewState: CarouselUiState): LinearLayoutManager {
        return when {
            isMosaicType(viewState.contentListTypeEnum) -> {
                GridLayoutManager(context, getColumnCount(context, viewState))
            }
            isMultiColumnType(viewState.contentListTypeEnum) -> {
                GridLayoutManager(context, getColumnCount(context, viewState), GridLayoutManager.HORIZONTAL, false)
            }
            isListType(viewState.contentListTypeEnum) -> {
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            else -> {
                ExtraSpaceLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL)
            }
        }
    }

    /**
     * Each branch builds a MultiContentAdapter over the state's items with the holder's listeners,
     * clock and resolution delay.
     */
    private fun createAdapter(multiCarouselUiState: CarouselUiState): RecyclerView.Adapter<*> {
        return when {
            isMosaicType(multiCarouselUiState.contentListTypeEnum) -> MultiContentAdapter(
                multiCarouselUiState.items,
                navigator,
                moreMenuItemClickListener,
                lifecycleOwner = lifecycleOwner,
                onMultiContentClickListener = onMultiContentClickListener,
                onReferenceItemCreated = onReferenceItemCreated,
                clock = clock,
                resolutionDelay = resolutionDelay,
                themeProvider = themeProvider
            )
            isListType(multiCarouselUiState.contentListTypeEnum) -> MultiContentAdapter(
                multiCarouselUiState.items,
                navigator,
                moreMenuItemClickListener,
                lifecycleOwner = lifecycleOwner,
                onMultiContentClickListener = onMultiContentClickListener,
                onReferenceItemCreated = onReferenceItemCreated,
                clock = clock,
                resolutionDelay = resolutionDelay,
                themeProvider = themeProvider
            )
            isMultiColumnType(multiCarouselUiState.contentListTypeEnum) -> MultiContentAdapter(
                multiCarouselUiState.items,
                navigator,
                moreMenuItemClickListener,
                lifecycleOwner = lifecycleOwner,
                onMultiContentClickListener = onMultiContentClickListener,
                onReferenceItemCreated = onReferenceItemCreated,
                clock = clock,
                resolutionDelay = resolutionDelay,
                themeProvider = themeProvider
            )
            else -> MultiContentAdapter(
                multiCarouselUiState.items,
                navigator,
                moreMenuItemClickListener,
                lifecycleOwner = lifecycleOwner,
                onMultiContentClickListener = onMultiContentClickListener,
                onReferenceItemCreated = onReferenceItemCreated,
                clock = clock,
                resolutionDelay = resolutionDelay,
                themeProvider = themeProvider
            )
        }
    }

    /**
     The multicolumn grid has a span count which depends on the number of items.
     MAX 3 span count.
     */
    private fun getSpanCount(multiCarouselUiState: CarouselUiState): Int =
        min(max(multiCarouselUiState.items.size, 1), 3)

    /**
     Gets the number of columns based on CarouselUiState type of grid data
     */
    private fun getColumnCount(context: Context, viewState: CarouselUiState): Int {
        // Only mosaic and multicolumn can have more than one column; every other type, list
        // included, yields 1.
        return when {
            // if mosaic, fetch col size from resources
            isMosaicType(viewState.contentListTypeEnum) -> {
                // Read without affecting the result
                viewState.viewUiState
                // This is the imported overload taking the presentation format; its result is used
                // as an integer resource id, so the mosaic column count is read from resources.
                val spanCountResId = getSpanCount(viewState.presentationFormatEnum)
                context.resources.getInteger(spanCountResId)
            }
            // if multicolumn, calculate um based in number of items
            isMultiColumnType(viewState.contentListTypeEnum) -> {
                // Calls the private overload, which clamps the item count to 1..3: 0 items give 1,
                // 2 give 2 and 7 give 3.
                getSpanCount(viewState)
            }
            // else if horizontal list
            else -> 1
        }
    }

    /**
     Applies dynamic ItemDecoration based on the current ContentListTypeEnum
     */
    private fun applyItemDecoration(recyclerView: RecyclerView, context: Context, carouselUiState: CarouselUiState) {
        // Clear previous ItemDecoration
        recyclerView.removeAllItemDecorations()

        // Get span count based on grid type
        if (carouselUiState.contentListTypeEnum.isCarouselLayoutType()) {
            // For list-type rows this is 1, so the spacing decoration receives a single span.
            val spanCount = getColumnCount(context, carouselUiState)
            // Only the first item's verticalSpacing drives the whole grid; an empty item list
            // yields the -1 marker.
            val verticalSpacing = carouselUiState.items.getOrNull(0)?.verticalSpacing ?: -1

            // Create new ItemDecoration with updated span count
            if (verticalSpacing != -1) {
                // Added only for a real spacing value and only for mosaic, multicolumn or list
                // types; other rows end with no decorations, since all were removed above.
                recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        context = context,
                        verticalSpaceRes = verticalSpacing,
                        spanCount = spanCount
                    )
                )
            }
        }
    }

    /**
     * Types outside these three get no spacing decoration.
     */
    private fun ContentListTypeEnum.isCarouselLayoutType(): Boolean =
        isMosaicType(this) || isMultiColumnType(this) || isListType(this)

    private fun CarouselUiState.isTitleHidden(): Boolean = false

    /**
     * A CardTwoItemUiState anywhere in the items counts as a header and drops the list's side
     * padding.
     */
    private fun CarouselUiState.hasHeaderItem(): Boolean =
        this.items.any { it is ItemUiState.CardTwoItemUiState }

    /**
     * A CardTwentyItemUiState anywhere in the items selects the footer spacing branch.
     */
    private fun CarouselUiState.hasFooterItem(): Boolean =
        this.items.any { it is ItemUiState.CardTwentyItemUiState }
}
