/*
 * Shows a custom page card with a title, an image, a loading indicator and a list of transactions.
 * Every tap on the card goes to the navigator with the item's destination. The constructor sets up
 * the inner list with one TransactionAdapter. Bind fills the views and hides the shimmer.
 * showShimmer covers the content with a placeholder animation until bind runs. bindItem from the
 * base class does nothing here.
 */
package custompage2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.StepNavigator
import app.ui.binding.CustomPageBinding
import app.uistate.UiState.CustomPageRealEstateItemUiState
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.videotron.clubillico.R
import ui.style.ColorStyler

class CustomPageViewHolder(
    private val binding: CustomPageBinding,
    private val onMultiContentClickListener: StepNavigator,

    ) : BaseResourceViewHolder(binding.root) {

    /**
     * This holder keeps a single adapter, and each bind swaps the adapter's list instead of
     * creating a new adapter.
     */
    private val transactionAdapter: TransactionAdapter = TransactionAdapter()

    init {
        binding.customPageRecyclerView.apply {
            setHasFixedSize(true)
            // With nested scrolling off, the inner list does not take part in nested scrolling
            // with a scrolling parent.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = transactionAdapter
        }
    }

    companion object {}

    override fun bindItem(`object`: Any?, position: Int) {
    }

    fun bind(
        customPageItem: CustomPageRealEstateItemUiState
    ) {
        // Hiding the shimmer first makes the content visible again, even if showShimmer ran before
        // this bind.
        hideShimmer()
        binding.apply {
            titleTextView.text = customPageItem.title
            val imageUrl = customPageItem.imageUrl
            imageView.loadImageWithDefaults(null, imageUrl)
            customPageProgressBar.visibility = if (customPageItem.isLoading) View.VISIBLE else View.GONE
            // Transactions, header and card all open the same destination
            transactionAdapter.setTransactions(customPageItem.transactions) {
                onMultiContentClickListener.navigateTo(customPageItem.destination)
            }
            headerView.setOnClickListener {
                onMultiContentClickListener.navigateTo(customPageItem.destination)
            }
            itemView.setOnClickListener {
                onMultiContentClickListener.navigateTo(customPageItem.destination)
            }
        }
    }

    fun showShimmer() {
        binding.apply {
            // INVISIBLE keeps the content's layout space, so the card keeps its size while the
            // placeholder is drawn.
            contentLayout.visibility = View.INVISIBLE
            customPageLottieAnimationContainer.visibility = View.VISIBLE
            shimmerAnimationView.setAnimation("shimmer_card13.json")
            ColorStyler.setRoundedBackground(
                customPageLottieAnimationContainer,
                ColorStyler.resolveColor(customPageLottieAnimationContainer, R.color.white, null),
                customPageLottieAnimationContainer.resources.getDimension(R.dimen.radius_double)
            )
        }
    }

    fun hideShimmer() {
        binding.apply {
            contentLayout.visibility = View.VISIBLE
            customPageLottieAnimationContainer.visibility = View.GONE
        }
    }
}
