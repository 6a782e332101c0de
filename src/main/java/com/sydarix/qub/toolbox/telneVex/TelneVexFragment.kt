/*
 * Shows a paged set of stories for one source, loaded by the view model from the slug navigation
 * argument, with a close button, an action button, a source logo and a follow button. onCreateView
 * builds the view binding by hand, and onViewCreated then wires the close button and the observers
 * before asking the view model to load. Each story payload from the view model applies the source
 * colours and rebuilds the pager, tab indicator, tap handlers, logo and follow button. Taps on the
 * left or right half move one page, or call the constructor's listener when already at either end.
 * Error events show an error panel whose reload button repeats the load. The binding exists only
 * between onCreateView and onDestroyView, so every later access goes through null-safe calls.
 */
package com.sydarix.qub.toolbox.telneVex

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.SourceImageFormat
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import com.sydarix.qub.toolbox.FeedNavigation
import com.sydarix.qub.toolbox.StoryNavigationDirections
import com.sydarix.qub.toolbox.feed.FollowButtonLayout
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.sydarix.qub.toolbox.showEventError
import app.error.ApiException
import app.telnevex.TelneVexAdapter
import app.telnevex.getInverseTextColorForSource
import app.telnevex.getSourceColor
import app.telnevex.getTextColorForSource
import app.telnevex.isSpecialSource
import app.telnevex.TelneVexViewModel
import app.telnevex.TelneVexViewPagerListener
import app.library2.LibraryButtonConfiguration
import databinding.FragmentInstantStoryBinding
import databinding.PageErrorLayoutBinding
import app.content.model.toContentDto
import app.ui3.buildSvgUrl
import util.ViewBindingUtils
import com.videotron.clubillico.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The listener passed in is told about every tap on a page half, and about taps past the first or
 * the last page.
 */
class TelneVexFragment(private val telneVexViewPagerListener: TelneVexViewPagerListener) : CollapsingToolbarFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; it is null outside that window, which is
     * why every use is written with ?. and simply does nothing then.
     */
    private var binding: FragmentInstantStoryBinding? = null
    /**
     * Koin's viewModel delegate supplies the view model, scoped to this fragment.
     */
    private val viewModel: TelneVexViewModel by viewModel()
    /**
     * With a value of 1, the pager keeps one page on each side of the current page laid out.
     */
    private val offscreenPageLimit = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without being attached; the container only supplies layout params.
        val view = inflater.inflate(R.layout.fragment_instant_story, container, false)
        // ID of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.closeButton
        // Each lookup is nested inside the previous one, and missingId is set before each lookup,
        // so the first view that is not found falls through to the throw at the end and is named
        // there.
        val closeButton = ViewBindingUtils.findChildViewById(R.id.closeButton, view) as ImageView?
        if (closeButton != null) {
            // This cast requires the layout root to be a ConstraintLayout, otherwise it throws
            // ClassCastException; the root is passed to the binding constructor twice.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.telneVexItemActionButton
            val actionButton = ViewBindingUtils.findChildViewById(R.id.telneVexItemActionButton, view) as Button?
            if (actionButton != null) {
                missingId = R.id.telneVexProgressBarLayout
                val progressBar = ViewBindingUtils.findChildViewById(R.id.telneVexProgressBarLayout, view) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.telneVexViewPager
                    val viewPager = ViewBindingUtils.findChildViewById(R.id.telneVexViewPager, view) as ViewPager2?
                    if (viewPager != null) {
                        missingId = R.id.logo
                        val logo = ViewBindingUtils.findChildViewById(R.id.logo, view) as ImageView?
                        if (logo != null) {
                            missingId = R.id.pageErrorLayout
                            // The error views are searched inside this included layout rather than
                            // the whole root.
                            val pageErrorView = ViewBindingUtils.findChildViewById(R.id.pageErrorLayout, view)
                            if (pageErrorView != null) {
                                val pageErrorLayout = pageErrorView as ConstraintLayout
                                // The chained let calls run each later lookup only when the
                                // previous one found its view, so missingErrorId ends as the first
                                // ID that failed: if the image view is missing, the text and
                                // reload lookups are skipped and the image ID is reported.
                                var missingErrorId = R.id.pageErrorImageView
                                val errorImageView = ViewBindingUtils.findChildViewById(R.id.pageErrorImageView, pageErrorView) as ImageView?
                                val errorTextView = errorImageView?.let {
                                    missingErrorId = R.id.pageErrorTextView
                                    ViewBindingUtils.findChildViewById(R.id.pageErrorTextView, pageErrorView) as TextView?
                                }
                                val reloadButton = errorTextView?.let {
                                    missingErrorId = R.id.reloadPageButton
                                    ViewBindingUtils.findChildViewById(R.id.reloadPageButton, pageErrorView) as Button?
                                }
                                if (errorImageView == null || errorTextView == null || reloadButton == null) {
                                    val resourceName = pageErrorView.resources.getResourceName(missingErrorId)
                                    throw NullPointerException("Missing required view with ID: $resourceName")
                                }
                                // The included layout is passed twice, in the same way as the
                                // outer root.
                                val pageErrorBinding = PageErrorLayoutBinding(
                                    pageErrorLayout, pageErrorLayout, errorImageView, errorTextView, reloadButton
                                )
                                missingId = R.id.progressBarContainer
                                val progressBarContainer = ViewBindingUtils.findChildViewById(R.id.progressBarContainer, view) as FrameLayout?
                                if (progressBarContainer != null) {
                                    missingId = R.id.quickFollowFeedButton
                                    val followButton = ViewBindingUtils.findChildViewById(R.id.quickFollowFeedButton, view) as FollowButtonLayout?
                                    if (followButton != null) {
                                        missingId = R.id.viewPagerDarkIndicator
                                        val darkIndicator = ViewBindingUtils.findChildViewById(R.id.viewPagerDarkIndicator, view) as TabLayout?
                                        if (darkIndicator != null) {
                                            missingId = R.id.viewPagerIndicator
                                            val indicator = ViewBindingUtils.findChildViewById(R.id.viewPagerIndicator, view) as TabLayout?
                                            if (indicator != null) {
                                                missingId = R.id.viewPagerLeftHalf
                                                val leftHalf = ViewBindingUtils.findChildViewById(R.id.viewPagerLeftHalf, view)
                                                if (leftHalf != null) {
                                                    missingId = R.id.viewPagerRightHalf
                                                    val rightHalf = ViewBindingUtils.findChildViewById(R.id.viewPagerRightHalf, view)
                                                    if (rightHalf != null) {
                                                        // The argument order must match the constructor of
                                                        // the generated binding class, because the views are
                                                        // passed by position.
                                                        binding = FragmentInstantStoryBinding(
                                                            rootLayout, closeButton, rootLayout, actionButton, progressBar,
                                                            viewPager, logo, pageErrorBinding, progressBarContainer, followButton,
                                                            darkIndicator, indicator, leftHalf, rightHalf
                                                        )
                                                        return rootLayout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup in the outer chain returned null; missingId then
        // holds that view's ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Detaching the adapter first releases the pager's pages before the binding reference is
        // dropped.
        binding?.telneVexViewPager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listeners and observers are registered before the load request is made.
        setupCloseButton()
        setupObservers()

        val sourceCode = getSourceCode()
        viewModel.loadTelneVex(sourceCode)
    }

    /**
     * The slug comes from the navigation arguments; without an arguments bundle an empty string is
     * sent to the view model.
     */
    private fun getSourceCode(): String = arguments?.let { 
        TelneVexFragmentArgs.fromBundle(it).slug
    } ?: ""

    /**
     * This is true on the last item, when the adapter has no items, when there is no adapter, or
     * when there is no binding. Example with 3 items: currentItem 2 equals 3 - 1, so it is true.
     * With no adapter, 0 does not equal 0 - 1, but the missing itemCount yields true.
     */
    private fun isLastPage(): Boolean = binding?.telneVexViewPager?.let { viewPager ->
        viewPager.currentItem == (viewPager.adapter?.itemCount ?: 0) - 1 || 
        viewPager.adapter?.itemCount?.let { it < 1 } ?: true
    } ?: true

    /**
     * With no binding, null compared to 0 is false, so showPreviousStory then takes the branch
     * that does nothing.
     */
    private fun isFirstPage(): Boolean = binding?.telneVexViewPager?.currentItem == 0

    private fun setupCloseButton() {
        binding?.closeButton?.setOnClickListener { onCloseClick() }
    }

    private fun setupObservers() {
        observeTelneVex()
        observeLoading()
        setupErrorHandling()
    }

    private fun observeTelneVex() {
        // Each emission replaces the adapter and all click listeners, so the handlers always refer
        // to the newest payload.
        viewModel.telneVexLiveData.observe(viewLifecycleOwner) { telneVex ->
            applySourceBranding(telneVex)
            setupPager(telneVex)
            setupClickListeners(telneVex)
            loadSourceImage(telneVex)
            setupFollowButton(telneVex)
        }
    }

    private fun observeLoading() {
        // The spinner and its container share one flag, so they show and hide together.
        viewModel.progressVisibility.observe(viewLifecycleOwner) { isVisible ->
            binding?.telneVexProgressBarLayout?.isVisible = isVisible
            binding?.progressBarContainer?.isVisible = isVisible
        }
    }

    private fun setupPager(telneVexDto: TelneVexDto) {
        binding?.telneVexViewPager?.apply {
            // The this@ label is needed because inside apply the receiver is the ViewPager2, and
            // its own offscreenPageLimit property would shadow the fragment's field.
            offscreenPageLimit = this@TelneVexFragment.offscreenPageLimit
            adapter = TelneVexAdapter(telneVexDto)
        }
        // TabLayoutMediator creates one tab per adapter item; the empty configurator leaves the
        // tabs without text, so they act only as page dots.
        setupTabLayout(telneVexDto)?.let { tabLayout ->
            binding?.telneVexViewPager?.let { viewPager ->
                TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
            }
        }
    }

    private fun setupClickListeners(telneVexDto: TelneVexDto) {
        binding?.viewPagerLeftHalf?.setOnClickListener { showPreviousStory() }
        binding?.viewPagerRightHalf?.setOnClickListener { showNextStory() }
        // The action and logo handlers capture this emission's payload.
        binding?.telneVexItemActionButton?.setOnClickListener { onActionButtonClick(telneVexDto) }
        binding?.logo?.setOnClickListener { onSourceClick(telneVexDto) }
    }


    private fun showNextStory() {
        // The listener is notified before any paging happens.
        telneVexViewPagerListener.onStoryTapped()
        // Past the last page the pager does not move, and the listener's onPageSelected is called
        // instead.
        if (isLastPage()) {
            telneVexViewPagerListener.onPageSelected()
        } else {
            binding?.telneVexViewPager?.let { viewPager ->
                viewPager.setCurrentItem(viewPager.currentItem + 1, false)
            }
        }
    }

    private fun showPreviousStory() {
        telneVexViewPagerListener.onStoryTapped()
        // Before the first page the pager does not move, and the listener's onStoriesLoaded is
        // called instead.
        if (isFirstPage()) {
            telneVexViewPagerListener.onStoriesLoaded()
        } else {
            binding?.telneVexViewPager?.let { viewPager ->
                viewPager.setCurrentItem(viewPager.currentItem - 1, false)
            }
        }
    }

    private fun setupTabLayout(telneVexDto: TelneVexDto): TabLayout? {
        // The light indicator is the default; when sourceReference or its code is null it is
        // returned without any visibility change.
        var tabLayout = binding?.viewPagerIndicator

        telneVexDto.sourceReference?.code?.let { code ->
            if (isSpecialSource(code)) {
                binding?.viewPagerIndicator?.isInvisible = true
                binding?.viewPagerDarkIndicator?.isVisible = true
                tabLayout = binding?.viewPagerDarkIndicator
            } else {
                binding?.viewPagerIndicator?.isVisible = true
                binding?.viewPagerDarkIndicator?.isVisible = false
                tabLayout = binding?.viewPagerIndicator
            }
        }

        return tabLayout
    }

    private fun onSourceClick(telneVexDto: TelneVexDto) {
        // This navigates to the source's feed, with analytics naming the source ID; the ID and the
        // slug may both be null.
        findNavController().navigate(
            FeedNavigation.create(
                analyticsDto = AnalyticsDto(
                    sourceType = AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                    sourceContentId = telneVexDto.sourceReference?.id
                ),
                slug = telneVexDto.sourceReference?.slug
            )
        )
    }

    private fun onActionButtonClick(telneVexDto: TelneVexDto) {
        binding?.telneVexViewPager?.let { viewPager ->
            val currentIndex = viewPager.currentItem
            // This guards against a page index beyond the stories list: with 3 stories and
            // currentItem 3, nothing happens.
            if (telneVexDto.stories.size > currentIndex) {
                val storyId = telneVexDto.stories[currentIndex].slug
                findNavController().navigate(StoryNavigationDirections.storyAction(storyId))
            }
        }
    }

    private fun onCloseClick() {
        // This defers to the activity's back handling and does nothing when the fragment is
        // detached.
        activity?.onBackPressed()
    }

    private fun setupErrorHandling() {
        binding?.pageErrorLayout?.reloadPageButton?.setOnClickListener { onRetryClick() }
        viewModel.screenEvents.observe(viewLifecycleOwner) { event ->
            if (!event.isHandled) {
                // Only an ApiException shows an error message, but every unhandled event still
                // shows the error state.
                if (event.peekContent() is ApiException) {
                    showEventError(context, event)
                }
                // Consumes the event so it is not handled again
                event.getContentIfNotHandled()
                // This runs after the event is consumed, so a later redelivery of the same event
                // is skipped by the isHandled check.
                showErrorState()
            }
        }
    }

    private fun onRetryClick() {
        // This reloads the same slug and reverses what showErrorState changed: the panel is hidden
        // and the action button shown again.
        val sourceCode = getSourceCode()
        viewModel.loadTelneVex(sourceCode)
        binding?.pageErrorLayout?.pageErrorLayout?.isVisible = false
        binding?.telneVexItemActionButton?.isVisible = true
    }

    private fun applySourceBranding(telneVexDto: TelneVexDto) {
        // Branding is applied only when the source code is present; otherwise the layout's default
        // colours stay.
        telneVexDto.sourceReference?.code?.let { sourceCode ->
            applyBackgroundColor(sourceCode)
            applyColorTheme(sourceCode)
        }
    }

    private fun loadSourceImage(telneVexDto: TelneVexDto) {
        val code = telneVexDto.sourceReference?.code
        val imageFormat = telneVexDto.sourceImageFormat

        // Both the code and the format must be non-empty; otherwise the logo is left unchanged.
        if (!code.isNullOrEmpty() && !imageFormat.isNullOrEmpty()) {
            binding?.logo.loadImageWithDefaults(
                null,
                buildSvgUrl(
                    baseUrl = viewModel.configValue,
                    identifier = code,
                    format = try {
                        // valueOf accepts only an exact constant name, so any other string, such
                        // as one in different case, falls back to COLOR.
                        SourceImageFormat.valueOf(imageFormat)
                    } catch (e: IllegalArgumentException) {
                        SourceImageFormat.COLOR
                    }
                )
            )
        }
    }

    private fun applyColorTheme(sourceCode: String) {
        // The inverse colour tints the close icon, the spinner and the action button background.
        // The plain text colour is used for the button text, so the text stands out against that
        // tint.
        val textColorResId = getInverseTextColorForSource(sourceCode)

        binding?.closeButton?.setColorFilter(ContextCompat.getColor(requireContext(), textColorResId))
        binding?.telneVexProgressBarLayout?.indeterminateDrawable?.setTint(
            ContextCompat.getColor(requireContext(), textColorResId)
        )
        binding?.telneVexItemActionButton?.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), textColorResId))

        binding?.telneVexItemActionButton?.setTextColor(
            ContextCompat.getColor(requireContext(), 
                getTextColorForSource(sourceCode))
        )

        // The follow button theme follows the same isSpecialSource test that picks the dark tab
        // indicator.
        if (isSpecialSource(sourceCode)) {
            binding?.quickFollowFeedButton?.applyInverseTheme()
        } else {
            binding?.quickFollowFeedButton?.applyDefaultTheme()
        }
    }

    private fun setupFollowButton(telneVexDto: TelneVexDto) {
        // When the payload has no sourceReference, content is null and the follow button is
        // hidden.
        val content = telneVexDto.sourceReference?.toContentDto()
        val followButton = binding?.quickFollowFeedButton

        if (content != null && followButton != null) {
            followButton.setConfiguration(
                LibraryButtonConfiguration(
                    content,
                    viewLifecycleOwner,
                    parentFragmentManager
                )
            )
        } else {
            followButton?.isVisible = false
        }
    }

    private fun applyBackgroundColor(sourceCode: String) {
        // When the fragment has no context, the background is not set.
        context?.let { ctx ->
            binding?.root?.setBackgroundColor(getSourceColor(ctx, sourceCode))
        }
    }

    /**
     * The error panel is always black with white content, whatever colours the source branding
     * applied.
     */
    private fun showErrorState() {
        binding?.pageErrorLayout?.pageErrorLayout?.isVisible = true
        binding?.telneVexItemActionButton?.isVisible = false

        context?.let { ctx ->
            val whiteColor = ContextCompat.getColor(ctx, R.color.white)
            binding?.pageErrorLayout?.pageErrorLayout?.setBackgroundColor(
                ContextCompat.getColor(ctx, R.color.black)
            )
            binding?.pageErrorLayout?.pageErrorImageView?.setColorFilter(whiteColor)
            binding?.pageErrorLayout?.pageErrorTextView?.setTextColor(whiteColor)
            binding?.pageErrorLayout?.reloadPageButton?.setTextColor(whiteColor)
        }
    }

    /**
     * These static helpers pass a click straight to the matching private handler, so code outside
     * the class can trigger them.
     */
    companion object {
        @JvmStatic fun bridgePreviousClick(fragment: TelneVexFragment, view: View) = fragment.showPreviousStory()
        @JvmStatic fun bridgeNextClick(fragment: TelneVexFragment, view: View) = fragment.showNextStory()
        @JvmStatic fun bridgeCloseClick(fragment: TelneVexFragment, view: View) = fragment.onCloseClick()
        @JvmStatic fun bridgeRetryClick(fragment: TelneVexFragment, view: View) = fragment.onRetryClick()
        @JvmStatic fun bridgeActionButtonClick(fragment: TelneVexFragment, dto: TelneVexDto, view: View) = fragment.onActionButtonClick(dto)
        @JvmStatic fun bridgeSourceClick(fragment: TelneVexFragment, dto: TelneVexDto, view: View) = fragment.onSourceClick(dto)
    }
}
