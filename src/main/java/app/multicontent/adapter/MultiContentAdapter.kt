/*
 * Adapts a paged list of UiState2 items to a RecyclerView, using the ordinal of each item's type
 * enum as its view type. onCreateViewHolder maps that ordinal to an inflated binding and a
 * matching holder, giving it the shared callbacks and theme provider. onBindViewHolder takes the
 * same ordinal, safe-casts both the item and the holder, and calls that holder's bind method.
 * After each bind it may request complete info and may report the item's id as a reference item.
 * Only carousel holders get cleanup when recycled.
 */
package app.multicontent.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads2.BannerLoader
import app.cardtwo.PlaceholderViewHolder
import app.multicontent.CardSeventeenViewHolder
import app.multicontent.MultiContentComboViewHolder
import app.multicontent.carousel2.AdViewHolder
import app.multicontent.carousel2.CardSixViewHolder
import app.multicontent.carousel2.CardSixteenViewHolder
import app.multicontent.carousel2.CardStickyViewHolder
import app.multicontent.carousel2.CardTenStandaloneViewHolder
import app.multicontent.carousel2.CardThirteenViewHolder
import app.multicontent.carousel2.CardTwelveViewHolder
import app.multicontent.carousel2.CardTwoStandaloneViewHolder
import app.multicontent.viewholder.CardOneViewHolder
import app.navigation.StepNavigator
import app.seeall.MixedContentAdapterViewModel
import app.theme.SlotContent
import app.time2.Clock
import app.uistate.AbstractUiState.CarouselUiState
import app.uistate.AbstractUiState.ComboUiState
import app.uistate.Timestamped
import app.uistate.UiState2
import app.uistate.UiState
import app.uistate.UiStateWithView
import app.ui.binding.AdViewBinding
import app.ui.binding.CardOneBinding
import app.ui.binding.CardSeventeenBinding
import app.ui.binding.MultiContentComboBinding
import app.ui.binding.ComposeBannerBinding
import app.ui.binding.ComposeCardBinding
import app.ui.binding.ComposeFrameBinding2
import app.ui.binding.ComposeOnlyBinding
import app.ui.binding.ComposeSectionBinding
import app.ui.binding.ComposeTileBinding
import app.ui.binding.ComposeViewBinding
import app.ui.binding.ComposeWrapperBinding
import app.ui.binding.CustomPageBinding
import app.ui.binding.MultiContentBinding
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.PagingListAdapter
import com.sydarix.qub.toolbox.TimeUtils.isResolutionDelayElapsed
import com.sydarix.qub.toolbox.multicontent.state.UiStateTypeEnum
import com.videotron.clubillico.R
import contracts.DefaultContract
import contracts.ViewCommand
import custompage2.CustomPageNotificationsViewHolder
import custompage2.CustomPageViewHolder
import decoration.ItemDecorationProvider
import labels.PositionLabeler
import app.paging.LoadStateListener
import moremenu.ContentMoreMenuListener
import multicontent.compose.CarouselOverlayClickListener
import navigation.dispatch.ItemClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Most constructor arguments are not used here but are passed into the view holders, so each
 * holder kind shares the same listeners, lifecycle owner, fragment manager and theme provider;
 * FeedItemDiffCallback is handed to the paging base class for list diffing.
 */
class MultiContentAdapter(
    context: Context?,
    loadStateListener: LoadStateListener,
    var navigator: ItemClickListener? = null,
    var onMultiContentSeeAllClickListener: SeeAllClickListener? = null,
    private val onCarouselOverlayClickListener: CarouselOverlayClickListener,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val moreMenuItemClickListener: ContentMoreMenuListener? = null,
    private val viewCommand: ViewCommand = DefaultContract(),
    private val onMultiContentClickListener: StepNavigator,
    private val onReferenceItemCreated: (id: String) -> Unit,
    private val onCompleteInfoFetchNeeded: (UiState2) -> Unit,
    private val onShareClickListener: (itemData: ContentDto) -> Unit,
    private val itemDecoration: RecyclerView.ItemDecoration,
    private val clock: Clock,
    private val resolutionDelay: Long,
    private val advertisementPositionResolver: PositionLabeler,
    private val themeProvider: SlotContent,
) : PagingListAdapter<UiState2, BaseResourceViewHolder>(
    context,
    loadStateListener,
    FeedItemDiffCallback()
), KoinComponent, ItemDecorationProvider {

    // Koin
    private val uiStore by inject<BannerLoader>()
    /**
     * Both Koin properties are lazy delegates, resolved on first access; uiStore is used only when
     * binding ads and frStore only when creating CARD_TWO holders.
     */
    private val frStore by inject<MixedContentAdapterViewModel>()

    /**
     * Exposes exactly the one decoration given to the constructor, wrapped in a new single-element
     * list on each call.
     */
    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(itemDecoration)
    }

    /**
     * The view type is a position in UiStateTypeEnum, so reordering that enum changes every view
     * type number, and onCreateViewHolder and onBindViewHolder must be kept in step with it.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item or null type gives the EMPTY ordinal, which no branch in onCreateViewHolder
        // lists, so such positions get a blank PlaceholderViewHolder.
        return item?.type?.ordinal ?: UiStateTypeEnum.EMPTY.ordinal
    }

    /**
     * Nothing happens for a null item: no binding, no complete-info request and no reference
     * dispatch.
     */
    override fun onBindViewHolder(holder: BaseResourceViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            // The view type is worked out again from the same position, so the branch chosen here
            // matches the holder kind that onCreateViewHolder built for that ordinal.
            val viewType = getItemViewType(position)

            when (viewType) {
                // When ads are turned off by resource, the holder is a PlaceholderViewHolder, the
                // AdViewHolder cast yields null, and the ad is silently not bound.
                UiStateTypeEnum.CARD_AD.ordinal -> {
                    // A failed item cast skips binding in the same way as a failed holder cast;
                    // neither throws.
                    val uiState = item as? UiState.AdItemUiState
                    uiState?.let {
                        (holder as? AdViewHolder)?.bindAd(it, uiStore, position, hashCode(), advertisementPositionResolver)
                    }
                }
                // A reference custom page shares CustomPageViewHolder with the real-estate type
                // but only shows a shimmer; no item data is bound.
                UiStateTypeEnum.REF_CUSTOM_PAGE.ordinal -> (holder as? CustomPageViewHolder)?.showShimmer()
                UiStateTypeEnum.CUSTOM_PAGE_REAL_ESTATE.ordinal -> {
                    val uiState = item as? UiState.CustomPageRealEstateItemUiState
                    uiState?.let { (holder as? CustomPageViewHolder)?.bind(it) }
                }
                UiStateTypeEnum.CUSTOM_PAGE_NOTIFICATIONS.ordinal -> {
                    val uiState = item as? UiState.CustomPageNotificationsItemUiState
                    uiState?.let { (holder as? CustomPageNotificationsViewHolder)?.bind(it) }
                }
                // For paired types such as CARD_ONE and REF_CARD_ONE the item is passed uncast, so
                // the holder itself must handle both the reference and the full form.
                UiStateTypeEnum.CARD_ONE.ordinal, UiStateTypeEnum.REF_CARD_ONE.ordinal -> {
                    (holder as? CardOneViewHolder)?.bind(item)
                }
                UiStateTypeEnum.CARD_TWO.ordinal -> {
                    val uiState = item as? UiState.CardTwoStandaloneItemUiState
                    uiState?.let { (holder as? CardTwoStandaloneViewHolder)?.bind(it) }
                }
                UiStateTypeEnum.REF_CARD_SIX.ordinal, UiStateTypeEnum.CARD_SIX.ordinal -> {
                    (holder as? CardSixViewHolder)?.renderState(item)
                }
                UiStateTypeEnum.REF_CARD_TEN.ordinal, UiStateTypeEnum.CARD_TEN.ordinal -> {
                    (holder as? CardTenStandaloneViewHolder)?.bind(item)
                }
                UiStateTypeEnum.REF_CARD_TWELVE.ordinal, UiStateTypeEnum.CARD_TWELVE.ordinal -> {
                    (holder as? CardTwelveViewHolder)?.bind(item)
                }
                UiStateTypeEnum.REF_CARD_THIRTEEN.ordinal, UiStateTypeEnum.CARD_THIRTEEN.ordinal -> {
                    (holder as? CardThirteenViewHolder)?.bind(item)
                }
                UiStateTypeEnum.REF_CARD_SIXTEEN.ordinal, UiStateTypeEnum.CARD_SIXTEEN.ordinal -> {
                    (holder as? CardSixteenViewHolder)?.renderState(item)
                }
                UiStateTypeEnum.CARD_SEVENTEEN.ordinal, UiStateTypeEnum.REF_CARD_SEVENTEEN.ordinal -> {
                    (holder as? CardSeventeenViewHolder)?.renderCard(item)
                }
                UiStateTypeEnum.REF_CARD_STICKY.ordinal, UiStateTypeEnum.CARD_STICKY.ordinal -> {
                    (holder as? CardStickyViewHolder)?.bind(item)
                }
                // Combo and carousel items are cast to their AbstractUiState subtypes before
                // binding; any other item of that type binds nothing.
                UiStateTypeEnum.COMBO.ordinal -> {
                    val uiState = item as? ComboUiState
                    uiState?.let { (holder as? MultiContentComboViewHolder)?.bindState(it) }
                }
                UiStateTypeEnum.CAROUSEL.ordinal -> {
                    val uiState = item as? CarouselUiState
                    // The carousel is bound through the base bindItem with its adapter position
                    // instead of a subtype-specific method.
                    uiState?.run { holder.bindItem(this, position) }
                }
            }
            // Complete info needed if required
            if (it.completeInfoNeeded) {
                // This runs on every bind while the flag is set, even when no binding branch
                // matched, so a scrolled-back item can request the same info again.
                onCompleteInfoFetchNeeded.invoke(it)
            }
            // Runs after every bind, so the same id can be reported many times as views are
            // rebound.
            dispatchReferenceItem(it)
        }
    }

    /**
     * Each branch inflates its own binding without attaching it to the parent; ordinals not listed
     * fall to the final placeholder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceViewHolder {
        return when (viewType) {
            UiStateTypeEnum.CARD_AD.ordinal -> {
                // The ads switch is read from resources each time an ad holder is created, so it
                // can differ by resource configuration.
                if (parent.resources.getBoolean(R.bool.showMultiContentAds)) {
                    val binding = AdViewBinding.inflate(inflater, parent, false)
                    AdViewHolder(binding)
                } else {
                    // A bare View keeps the position in the list without showing anything.
                    PlaceholderViewHolder(View(parent.context))
                }
            }
            // Reference and real-estate custom pages use the same holder; the bind step decides
            // between shimmer and data.
            UiStateTypeEnum.CUSTOM_PAGE_REAL_ESTATE.ordinal, UiStateTypeEnum.REF_CUSTOM_PAGE.ordinal -> {
                CustomPageViewHolder(CustomPageBinding.inflate(inflater, parent, false), onMultiContentClickListener)
            }
            UiStateTypeEnum.CUSTOM_PAGE_NOTIFICATIONS.ordinal -> {
                val binding = ComposeWrapperBinding.inflate(inflater, parent, false)
                CustomPageNotificationsViewHolder(binding, onMultiContentClickListener = onMultiContentClickListener, themeProvider = themeProvider)
            }
            UiStateTypeEnum.CARD_ONE.ordinal, UiStateTypeEnum.REF_CARD_ONE.ordinal -> {
                // CardOneBinding and CardSeventeenBinding are inflated with only the inflater and
                // parent, unlike the other bindings, which pass false for attachment.
                val binding = CardOneBinding.inflate(inflater, parent)
                CardOneViewHolder(
                    binding = binding,
                    onMultiContentClickListener = onMultiContentClickListener,
                    themeProvider = themeProvider
                )
            }
            UiStateTypeEnum.CARD_TWO.ordinal -> {
                val binding = ComposeFrameBinding2.inflate(inflater, parent, false)
                // Only this holder kind receives frStore, which makes its first creation the point
                // where that Koin dependency is resolved.
                CardTwoStandaloneViewHolder(
                    binding = binding,
                    themeProvider = themeProvider,
                    onMultiContentClickListener = onMultiContentClickListener,
                    moreMenuItemClickListener = moreMenuItemClickListener,
                    mixedContentAdapterViewModel = frStore
                )
            }
            UiStateTypeEnum.CARD_SIX.ordinal, UiStateTypeEnum.REF_CARD_SIX.ordinal -> {
                val binding = ComposeOnlyBinding.inflate(inflater, parent, false)
                CardSixViewHolder(
                    binding = binding,
                    onMultiContentClickListener = onMultiContentClickListener,
                    themeProvider = themeProvider
                )
            }
            UiStateTypeEnum.CARD_TEN.ordinal, UiStateTypeEnum.REF_CARD_TEN.ordinal -> {
                val binding = ComposeBannerBinding.inflate(inflater, parent, false)
                CardTenStandaloneViewHolder(
                    binding = binding,
                    onMultiContentClickListener = onMultiContentClickListener,
                    themeProvider = themeProvider
                )
            }
            UiStateTypeEnum.CARD_TWELVE.ordinal, UiStateTypeEnum.REF_CARD_TWELVE.ordinal -> {
                val binding = ComposeViewBinding.inflate(inflater, parent, false)
                CardTwelveViewHolder(
                    binding = binding,
                    onMultiContentClickListener = onMultiContentClickListener,
                    themeProvider = themeProvider
                )
            }
            UiStateTypeEnum.CARD_THIRTEEN.ordinal, UiStateTypeEnum.REF_CARD_THIRTEEN.ordinal -> {
                val binding = ComposeSectionBinding.inflate(inflater, parent, false)
                // Card thirteen needs the lifecycle owner and fragment manager and is the only
                // standalone card given the share callback.
                CardThirteenViewHolder(
                    binding = binding,
                    lifecycleOwner = lifecycleOwner,
                    fragmentManager = fragmentManager,
                    onMultiContentClickListener = onMultiContentClickListener,
                    onShareClickListener = onShareClickListener,
                    themeProvider = themeProvider
                )
            }
            UiStateTypeEnum.CARD_SIXTEEN.ordinal, UiStateTypeEnum.REF_CARD_SIXTEEN.ordinal -> {
                val binding = ComposeTileBinding.inflate(inflater, parent, false)
                CardSixteenViewHolder(
                    binding = binding,
                    onMultiContentClickListener = onMultiContentClickListener,
                    themeProvider = themeProvider
                )
            }
            UiStateTypeEnum.CARD_SEVENTEEN.ordinal, UiStateTypeEnum.REF_CARD_SEVENTEEN.ordinal -> {
                val binding = CardSeventeenBinding.inflate(inflater, parent)
                CardSeventeenViewHolder(
                    binding = binding,
                    onMultiContentClickListener = onMultiContentClickListener,
                    themeProvider = themeProvider
                )
            }
            UiStateTypeEnum.CARD_STICKY.ordinal, UiStateTypeEnum.REF_CARD_STICKY.ordinal -> {
                val binding = ComposeCardBinding.inflate(inflater, parent, false)
                CardStickyViewHolder(
                    binding = binding,
                    onMultiContentClickListener = onMultiContentClickListener,
                    themeProvider = themeProvider
                )
            }
            UiStateTypeEnum.COMBO.ordinal -> {
                val binding = MultiContentComboBinding.inflate(inflater, parent, false)
                MultiContentComboViewHolder(
                    binding = binding,
                    lifecycleOwner = lifecycleOwner,
                    fragmentManager = fragmentManager,
                    onMultiContentSeeAllClickListener = onMultiContentSeeAllClickListener,
                    onMultiContentClickListener = onMultiContentClickListener,
                    moreMenuItemClickListener = moreMenuItemClickListener,
                    themeProvider = themeProvider
                )
            }
            UiStateTypeEnum.CAROUSEL.ordinal -> {
                val binding = MultiContentBinding.inflate(inflater, parent, false)
                // The carousel holder receives the same onReferenceItemCreated,
                // onCompleteInfoFetchNeeded, clock and resolution delay as this adapter, so its
                // nested items go through the same callbacks and timing rule.
                MultiContentScreenViewHolder(
                    binding = binding,
                    navigator = navigator,
                    onMultiContentSeeAllClickListener = onMultiContentSeeAllClickListener,
                    lifecycleOwner = lifecycleOwner,
                    fragmentManager = fragmentManager,
                    onMultiContentClickListener = onMultiContentClickListener,
                    onCarouselOverlayClickListener = onCarouselOverlayClickListener,
                    onReferenceItemCreated = onReferenceItemCreated,
                    onCompleteInfoFetchNeeded = onCompleteInfoFetchNeeded,
                    clock = clock,
                    resolutionDelay = resolutionDelay,
                    themeProvider = themeProvider,
                    moreMenuItemClickListener = moreMenuItemClickListener
                )
            }
            else -> {
                // Also reached for EMPTY and any type added to the enum without a branch here.
                PlaceholderViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Only carousel holders clear their inner adapter here; every other holder kind is recycled
     * with no extra cleanup.
     */
    override fun onViewRecycled(holder: BaseResourceViewHolder) {
        (holder as? MultiContentScreenViewHolder)?.clearAdapter()
    }

    /**
     * Reports an item's id through onReferenceItemCreated when its first matching rule passes: a
     * UiStateWithView always; a carousel or combo only if at least one child is a UiStateWithView,
     * so an empty child list reports nothing; any other item only if it is Timestamped and its
     * resolution delay has elapsed; all remaining items never.
     */
    private fun dispatchReferenceItem(item: UiState2) {
        // The branches are checked in order, so an item that is also a UiStateWithView is reported
        // at once, before the carousel or combo child check is reached.
        when (item) {
            is UiStateWithView -> {
                onReferenceItemCreated.invoke(item.id)
            }
            is CarouselUiState -> {
                if (item.items.any { it is UiStateWithView }) {
                    onReferenceItemCreated.invoke(item.id)
                }
            }
            is ComboUiState -> {
                if (item.items.any { it is UiStateWithView }) {
                    onReferenceItemCreated.invoke(item.id)
                }
            }
            else -> {
                // Timestamped items are dispatched once the resolution delay has elapsed
                if (item is Timestamped) {
                    // The elapsed check uses the injected clock rather than system time, so a
                    // timestamped item not yet due when bound is reported only on a later rebind,
                    // not by a timer.
                    if (isResolutionDelayElapsed(clock = clock, resolutionDelay = resolutionDelay, state = item)) {
                        onReferenceItemCreated.invoke(item.id)
                    }
                }
            }
        }
    }
}
