/*
 * Shows one category of search results as a section with a header and cards. The section config
 * sets the card layout as a and the header layout as b. m wraps the header view in a holder and p
 * the card view; a() counts items, K fills the header and M binds cards. The see-all link appears
 * only when itemsCount exceeds seeAllLimitCount, and it reports the category and title through
 * onSeeAllClickListener. Pair events from cards go to the view model.
 */
package search.ui

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ComposeContainerBinding
import binding.ItemSearchCategoryHeaderBinding
import app.cardtwo.CardTwoViewHolder
import app.license.PairListener
import com.videotron.clubillico.R
import io.github.luizgrp.sectionedrecyclerviewadapter.b_2
import io.github.luizgrp.sectionedrecyclerviewadapter.e_2
import moremenu.ContentMoreMenuListener
import app.navigation.StepNavigator
import app.search.SearchCategoryViewHolder
import app.search2.TripleStringListener
import app.seeall.MixedContentAdapterViewModel
import app.theme.SlotContent
import app.uistate.ItemUiState
import util.ViewBindingUtils

class SearchCategorySectionAdapter(
    private val itemsUiState: List<ItemUiState>?,
    private val itemsCount: Int,
    private val title: String,
    private val searchCategory: String,
    private val onSeeAllClickListener: TripleStringListener,
    private val moreMenuItemClickListener: ContentMoreMenuListener? = null,
    private val onMultiContentClickListener: StepNavigator? = null,
    private val mixedContentAdapterViewModel: MixedContentAdapterViewModel? = null,
    private val themeProvider: SlotContent,
    private val seeAllLimitCount: Int = 3,
) : b_2(
    e_2().apply {
        a = R.layout.item_card_two
        b = R.layout.item_search_category_header
        c = null
        d = null
        e = null
        f = null
        g = false
        h = false
        i = false
        j = false
        k = false
        l = false
        /**
         * Construction fails with IllegalArgumentException when a is null; here it is always set.
         */
        require(a != null) { "Either itemResourceId or itemViewWillBeProvided must be set" }
    }
) {


    override fun m(view: View): RecyclerView.ViewHolder {
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.searchCategoryHeaderSeeAllTextView
        val seeAllTextView =
            ViewBindingUtils.findChildViewById(R.id.searchCategoryHeaderSeeAllTextView, view) as TextView?
        if (seeAllTextView != null) {
            missingId = R.id.searchCategoryHeaderTextView
            val headerTextView =
                ViewBindingUtils.findChildViewById(R.id.searchCategoryHeaderTextView, view) as TextView?
            if (headerTextView != null) {
                // The root must be a ConstraintLayout, otherwise the cast throws
                // ClassCastException.
                val binding = ItemSearchCategoryHeaderBinding(view as ConstraintLayout, seeAllTextView, headerTextView)
                return SearchCategoryViewHolder(binding)
            }
        }
        // For example, if the see-all view is found but the title view is not, the message names
        // searchCategoryHeaderTextView.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun p(view: View): RecyclerView.ViewHolder {
        // The card view must itself be a ComposeView for this cast.
        val binding = ComposeContainerBinding(view as ComposeView)
        return CardTwoViewHolder(

            binding,
            themeProvider,
            onMultiContentClickListener,
            moreMenuItemClickListener,
            object : PairListener {
                // Pair events from a card pass their two strings unchanged to dispatchExpiry.
                override fun onPair(referenceId: String, accountId: String) = dispatchExpiry(
                    referenceId,
                    accountId
                )
            },
            mixedContentAdapterViewModel
        )
    }

    // A null list counts as an empty section.
    override fun a() =  itemsUiState?.size ?: 0

    override fun K(holder: RecyclerView.ViewHolder?) {
        val headerHolder = holder as SearchCategoryViewHolder
        headerHolder.headerTextView.text = title
        // itemsCount can differ from the list size; with the default limit of 3, a count of 4
        // shows the link and a count of 3 hides it.
        if (itemsCount > seeAllLimitCount) {
            headerHolder.seeAllTextView.visibility = View.VISIBLE
            headerHolder.seeAllTextView.setOnClickListener {
                dispatchSeeAllClick(it)
            }
        } else {
            headerHolder.seeAllTextView.visibility = View.GONE
        }
    }

    override fun M(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list yields a null item, which is then skipped.
        val item = itemsUiState?.get(position)
        val itemHolder = holder as? CardTwoViewHolder
        // Items of other kinds, or holders of another type, are left unbound.
        if (item is ItemUiState.CardTwoItemUiState && itemHolder != null) {
            itemHolder.bind(item)
        }
    }

    private fun dispatchExpiry(referenceId: String, expirationDate: String) {
        mixedContentAdapterViewModel?.startOfflineDownload(referenceId, expirationDate)
    }

    private fun dispatchSeeAllClick(view: View) {
        // Sends a fixed tag followed by the category key and the header title.
        onSeeAllClickListener.onResult(
            "SEE_ALL_SEARCH_RESULT",
            searchCategory,
            title
        )
    }

    companion object {
        @JvmStatic fun handleExpiry(adapter: SearchCategorySectionAdapter, referenceId: String, accountId: String) = adapter.dispatchExpiry(referenceId, accountId)
    }
}
