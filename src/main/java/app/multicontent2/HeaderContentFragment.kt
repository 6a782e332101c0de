/*
 * Abstract fragment that puts a collapsing app-bar header above the shared multi-content list and
 * restyles that header from a HeaderDto. onCreateView inflates HeaderBinding, and the overridden
 * view getters hand its nested list, loading and refresh views to BaseMultiContentFragment.
 * onViewCreated wires the back arrow and an app-bar offset listener that shrinks the logo as the
 * bar scrolls. updateHeader then applies layout, tints, background, logo and title. appBarVisible,
 * backgroundImageUrl and the follow button's visibility are read during updateHeader, so they must
 * be set before it is called.
 */
package app.multicontent2

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.HeaderDto
import com.sydarix.qub.common.media.dto.library.TextColorEnum
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.sydarix.qub.toolbox.refresh.SwipeRefreshView
import com.videotron.clubillico.R
import app.content.model.getRatioImageUrl
import app.ui.binding.HeaderBinding
import app.ui3.setMarginsPx
import app.ui3.withWidthParam
import androidx.coordinatorlayout.widget.CoordinatorLayout

abstract class HeaderContentFragment : BaseMultiContentFragment() {

    /**
     * Set only in onCreateView and cleared in onDestroyView, so every access uses ?. and any call
     * outside the view lifecycle does nothing.
     */
    var binding: HeaderBinding? = null
        private set
    /**
     * Read only by applyHeaderLayout, so setAppBarVisible shows its effect on the next
     * updateHeader call.
     */
    private var appBarVisible: Boolean = true
    /**
     * This class only reads this value: when it is non-null, applyBackground ignores the DTO's
     * 16x6 image and paints the fallback colour instead.
     */
    var backgroundImageUrl: String? = null

    companion object {
        /**
         * Pixel width passed to withWidthParam for both the background image and the header logo.
         */
        private const val LOGO_WIDTH_SIZE = 1080
    }

    fun hideFollowButton() {
        binding?.quickFollowFeedButton?.visibility = View.GONE
    }

    fun setAppBarVisible(isAppBarVisible: Boolean) {
        appBarVisible = isAppBarVisible
    }

    fun loadBackgroundImage(backgroundImageUrl: String?) {
        // Loads the URL given as the parameter, which shadows the backgroundImageUrl property.
        binding?.background.loadImageWithDefaults(null, withWidthParam(backgroundImageUrl, LOGO_WIDTH_SIZE))
    }

    /**
     * These getters read binding on each access, so they return null before onCreateView and after
     * onDestroyView.
     */
    override val composeView: ComposeView? get() = binding?.fragmentMultiContent?.composeView
    override val loadingView: LinearLayout? get() = binding?.fragmentMultiContent?.progressBarLayout?.root
    override val recyclerViewMulti: RecyclerView? get() = binding?.fragmentMultiContent?.recyclerView
    override val loadingButton: Button? get() = binding?.fragmentMultiContent?.refreshButton
    override val swipeRefreshRecyclerView: RecyclerView? get() = binding?.fragmentMultiContent?.swipeRefreshView?.binding?.recyclerView
    override val swipeRefreshView: SwipeRefreshView? get() = binding?.fragmentMultiContent?.swipeRefreshView

    // region lifecycle functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HeaderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        setBackButtonListener()
        addAppBarOffsetListener()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // region header layout logic
    private fun collapseToolbar(toolbar: CollapsingToolbarLayout?) {
        // A scrollFlags value of 0 stops the toolbar from scrolling, which pins the header at the
        // fixed collapsed height set below, or 0 when no context is attached.
        val toolbarLayoutParams = toolbar?.layoutParams as? AppBarLayout.LayoutParams
        toolbarLayoutParams?.scrollFlags = 0
        toolbar?.layoutParams = toolbarLayoutParams
        binding?.collapsingToolbarLayout?.layoutParams?.height = context?.resources?.getDimension(R.dimen.expandable_toolbar_collapsed_height)?.toInt() ?: 0
    }
    private fun expandToolbar(toolbar: CollapsingToolbarLayout?) {
        val toolbarLayoutParams = toolbar?.layoutParams as? AppBarLayout.LayoutParams
        // Flag 3 is SCROLL_FLAG_SCROLL (1) plus SCROLL_FLAG_EXIT_UNTIL_COLLAPSED (2), so the
        // expanded header scrolls away until only its minimum height stays.
        toolbarLayoutParams?.scrollFlags = 3
        toolbar?.layoutParams = toolbarLayoutParams
        binding?.collapsingToolbarLayout?.layoutParams?.height = context?.resources?.getDimension(R.dimen.expandable_toolbar_expanded_height)?.toInt() ?: 0
    }
    /**
     * True only for a non-null, non-empty URL, so a blank string still counts as an image.
     */
    private fun hasHeaderImage(header: HeaderDto?): Boolean = !header?.style?.headerImage?.url.isNullOrEmpty()


    private fun addAppBarOffsetListener() {
        binding?.appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Null until the first callback, so the first offset is always applied and repeated
            // identical offsets are skipped.
            private var lastOffset: Int? = null
            // These originals are captured once, when the listener is built in onViewCreated, so
            // every offset is measured against the initial layout sizes.
            private val originalHeight = binding?.toolbarLogoContainer?.layoutParams?.height
            private val originalWidth = binding?.toolbarLogo?.layoutParams?.width
            private val originalLogoHeight = binding?.toolbarLogo?.layoutParams?.height
            // Falls back to 0 when the logo's params carry no margins.
            private val originalMarginRight = binding?.toolbarLogo?.let { (it.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0 }

            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                if (lastOffset == null || offset != lastOffset) {
                    lastOffset = offset
                    applyOffset(offset)
                }
            }

            private fun applyOffset(offset: Int) {
                updateLogoContainerHeight(offset)
                updateLogoHeight(offset)
                updateLogoMargins()
            }

            private fun updateLogoContainerHeight(offset: Int) {
                // The offset is 0 when fully expanded and grows negative as the bar scrolls up.
                // For example, an original height of 300 and an offset of -120 give 180.
                val newHeight = (originalHeight ?: 0) + offset
                // Fresh RelativeLayout.LayoutParams replace any earlier rules and margins on the
                // container.
                binding?.toolbarLogoContainer?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight)
            }

            private fun updateLogoHeight(offset: Int) {
                // newHeight is passed as the width argument, so the logo keeps its original width.
                // Its height shrinks at half the scroll rate: 200 with an offset of -120 gives
                // 140.
                val newHeight =  (originalWidth ?: 0)
                val newWidth =  (originalLogoHeight ?: 0)+ (offset/2)
                val logoLayoutParams = RelativeLayout.LayoutParams(newHeight, newWidth)
                binding?.toolbarLogo?.layoutParams = logoLayoutParams
            }

            // Replacing the logo's LayoutParams drops its margins, so the original right margin is
            // put back after each offset change.
            private fun updateLogoMargins() {
                binding?.toolbarLogo?.let {
                    it.setMarginsPx(
                        leftMarginPx = 0,
                        topMarginPx = 0,
                        rightMarginPx = originalMarginRight,
                        bottomMarginPx = 0
                    )
                }
            }
        })
    }

    private fun applyBackButtonTint(headerDto: HeaderDto?) {
        val context = context ?: return
        // A null DTO, a null style or any other colour falls to the default back-button colour.
        val colorResId = when (headerDto?.style?.textColor) {
            TextColorEnum.BLACK -> R.color.black
            TextColorEnum.WHITE -> R.color.white
            else -> R.color.collapsing_header_back_button_color
        }
        (binding?.actionBarBackArrow)?.setColorFilter(ContextCompat.getColor(context, colorResId), PorterDuff.Mode.SRC_IN)
    }

    private fun setBackButtonListener() {
        (binding?.actionBarBackArrow)?.setOnClickListener { goBack() }
    }

    private fun goBack() {
        // Does nothing when the fragment is detached from its activity.
        activity?.onBackPressed()
    }

    private fun applyHeaderLayout(headerDto: HeaderDto?) {
        // lets the content scroll below the app bar
        ((binding?.fragmentMultiContent?.root?.layoutParams) as? CoordinatorLayout.LayoutParams)?.apply {
            behavior = AppBarLayout.ScrollingViewBehavior()
        }
        // Hides the whole app bar when setAppBarVisible(false) was called before this update.
        binding?.appBarLayout?.visibility = if (appBarVisible) View.VISIBLE else View.GONE
        val toolbar = binding?.collapsingToolbarLayout
        // Only a header with an image URL gets the tall scrolling toolbar; otherwise the bar stays
        // collapsed and fixed.
        if (hasHeaderImage(headerDto)) {
            expandToolbar(toolbar)
        } else {
            collapseToolbar(toolbar)
        }
    }

    private fun updateFollowButton(headerDto: HeaderDto?) {
        when (headerDto?.style?.textColor) {
            // Only BLACK text gets the inverse theme; WHITE, another value or null all get the
            // default theme.
            TextColorEnum.BLACK -> binding?.quickFollowFeedButton?.applyInverseTheme()
            else -> binding?.quickFollowFeedButton?.applyDefaultTheme()
        }
    }

    private fun applyBackground(headerDto: HeaderDto?) {
        val imageUrl16x6 = headerDto?.style?.backgroundImages?.getRatioImageUrl(AspectRatioIdentifier.AR16x6)

        // A DTO image is loaded only when its 16x6 URL is non-blank and no override URL is set;
        // every other case paints the solid fallback colour.
        if (imageUrl16x6.isNullOrBlank().not() && backgroundImageUrl == null) {
            val imageUrl = headerDto?.style?.backgroundImages?.getRatioImageUrl(AspectRatioIdentifier.AR16x6)
            loadBackgroundImage(imageUrl)
        } else {
            val backgroundColor = R.color.collapsing_header_background_color
            context?.let {
                binding?.background?.setBackgroundColor(ContextCompat.getColor(it, backgroundColor))
            }
        }

        // The bottom border is coloured in both branches whenever a context is attached.
        context?.let {
            val bottomColor = R.color.multi_content_header_bottom_color
            binding?.actionBarBottomBorder?.setBackgroundColor(ContextCompat.getColor(it, bottomColor))
        }
    }

    private fun loadHeaderImage(headerDto: HeaderDto?) {
        // A null DTO leaves whatever logo was loaded before.
        headerDto?.let {
            binding?.toolbarLogo.loadImageWithDefaults(null, withWidthParam(url = headerDto.style?.headerImage?.url, width = LOGO_WIDTH_SIZE))
        }
    }

    private fun setTitleText(title: String?) {
        binding?.toolbarTitle?.text = title
    }

    private fun applyTitleColor(headerDto: HeaderDto?) {
        // Uses the same colour mapping as the back-arrow tint, so title and arrow match.
        context?.let { ctx ->
            val color = when (headerDto?.style?.textColor) {
                TextColorEnum.BLACK -> R.color.black
                TextColorEnum.WHITE -> R.color.white
                else -> R.color.collapsing_header_back_button_color
            }
            binding?.toolbarTitle?.setTextColor(ContextCompat.getColor(ctx, color))
        }
    }

    /**
     * Steps run in a fixed order: layout, arrow tint, background, logo, then title and follow
     * button.
     */
    fun updateHeader(newHeaderDto: HeaderDto?, newTitle: String?) {
        applyHeaderLayout(newHeaderDto)
        applyBackButtonTint(newHeaderDto)
        applyBackground(newHeaderDto)
        loadHeaderImage(newHeaderDto)

        // With a header image, the title text and colour are left unchanged from before.
        if (hasHeaderImage(newHeaderDto).not()) {
            setTitleText(newTitle)
            applyTitleColor(newHeaderDto)
        }
        // The follow button is restyled only while visible, so showFollowButton must come before
        // updateHeader for its theme to match the header.
        binding?.quickFollowFeedButton?.takeIf { it.isVisible }?.let {
            updateFollowButton(newHeaderDto)
        }
    }

    fun showFollowButton() {
        binding?.quickFollowFeedButton?.visibility = View.VISIBLE
    }
}
