/*
 * Draws a follow/unfollow toggle for a library item and keeps it in step with an injected
 * LibraryButtonViewModel. After inflation, the child views are gathered into one
 * ProgressHolderBinding. A click on the whole layout calls addToLibrary or removeFromLibrary
 * depending on the local following flag. libraryState emissions then switch which view is visible
 * and update that flag. Nothing is observed until setConfiguration supplies a lifecycle owner.
 * After that, observation is attached again when the view joins a window and removed when it
 * leaves. The two theme methods recolour text and icons and swap backgrounds.
 */
package com.sydarix.qub.toolbox.feed

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.library2.LibraryButtonConfiguration
import app.library2.LibraryButtonViewModel
import app.ui.binding.ConstraintIconTextBinding
import app.ui.binding.ConstraintImageTextBinding
import app.ui.binding.ProgressHolderBinding
import com.sydarix.qub.common.library.LibraryState
import com.videotron.clubillico.R
import views.ViewFinder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Follow/unfollow toggle driven by the library state. header holds the follow view and item
 * holds the unfollow view.
 */
class FollowButtonLayout(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs), KoinComponent{
    private val binding: ProgressHolderBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.follow_feed_button_layout, this)
        // Binds the inflated child views, failing fast when a required one is missing
        val followLayout = ViewFinder.findChildViewById(R.id.followFeedLayout, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.followFeedLayout))
        val followText = ViewFinder.findChildViewById(R.id.followFeedText, followLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + followLayout.resources.getResourceName(R.id.followFeedText))
        val followIcon = ViewFinder.findChildViewById(R.id.plusFollowFeedButton, followLayout) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + followLayout.resources.getResourceName(R.id.plusFollowFeedButton))
        val followItem = ConstraintImageTextBinding(followIcon, followText, followLayout as ConstraintLayout)
        val progressBar = ViewFinder.findChildViewById(R.id.progress_bar, this) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.progress_bar))
        val unfollowLayout = ViewFinder.findChildViewById(R.id.unfollowFeedLayout, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.unfollowFeedLayout))
        val unfollowIcon = ViewFinder.findChildViewById(R.id.checkUnfollowFeedButton, unfollowLayout) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + unfollowLayout.resources.getResourceName(R.id.checkUnfollowFeedButton))
        val unfollowRoot = unfollowLayout as ConstraintLayout
        val unfollowText = ViewFinder.findChildViewById(R.id.unfollowFeedText, unfollowLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + unfollowLayout.resources.getResourceName(R.id.unfollowFeedText))
        val unfollowItem = ConstraintIconTextBinding(unfollowRoot, unfollowIcon, unfollowText, 0)
        binding = ProgressHolderBinding(followItem, progressBar, unfollowItem)
        // The listener is on the root layout, so a tap anywhere on the button toggles it.
        setOnClickListener { view ->
            toggleFollow(view)
        }
    }

    private fun toggleFollow(view: View) {
        // following changes only in showFollow and showUnfollow, so it reflects the last finished
        // state. showLoading disables the view, so clicks are not delivered until ADDED, DELETED
        // or another state arrives.
        if (following) {
            libraryButtonViewModel.removeFromLibrary()
        } else {
            libraryButtonViewModel.addToLibrary()
        }
    }

    private fun observeState(){
        lifecycleOwner?.also {
            // Skipped while lifecycleOwner is null, which makes the call from onAttachedToWindow a
            // no-op before setConfiguration.
            libraryButtonViewModel.libraryState.observe(it) { state -> setState(state) }
        }
    }

    private fun setState(state: LibraryState) {

        // LOADING shows only the progress bar. ADDED shows the unfollow view and sets following.
        // DELETED shows the follow view and clears it. Any other state redraws from the current
        // flag.
        when (state) {
            LibraryState.LOADING -> showLoading()
            LibraryState.ADDED -> showUnfollow()
            LibraryState.DELETED -> showFollow()
            else -> refreshState()
        }


    }

    /**
     * Starts false, so the first tap adds the item to the library.
     */
    private var following = false
    private val libraryButtonViewModel by inject<LibraryButtonViewModel>()

    fun setConfiguration(configuration: LibraryButtonConfiguration){

        // The owner must be set before observeState, otherwise that call observes nothing. The
        // view model is initialised only after observation starts.
        lifecycleOwner = configuration.lifecycleOwner
        observeState()
        libraryButtonViewModel.init(configuration)
    }

    private fun refreshState() {
        // Re-applies the last finished state without changing following.
        if (following) {
            showUnfollow()
        } else {
            showFollow()
        }

    }

    private var lifecycleOwner: LifecycleOwner? = null
    private fun setBackgrounds(unfollowBackground: Int, followBackground: Int) {
        // The first argument styles the unfollow view and the second the follow view, the reverse
        // of setColors' argument order.
        binding.item.headerRootLayout.setBackgroundResource(unfollowBackground)
        binding.header.headerRootLayout.setBackgroundResource(followBackground)
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.header.headerRootLayout.visibility = View.GONE
        binding.item.headerRootLayout.visibility = View.GONE
        // Disabling here also hides both labels, so only the spinner shows while the request is in
        // flight.
        isEnabled = false
    }

    /**
     * followColor tints header and unfollowColor tints item. The inverse theme gives
     * black follow and white unfollow.
     */
    private fun setColors(@ColorRes followColor: Int, @ColorRes unfollowColor: Int) {
        binding.item.mainTitle.setTextColor(ContextCompat.getColor(context, unfollowColor))
        binding.item.drawableIcon.setColorFilter(ContextCompat.getColor(context, unfollowColor), PorterDuff.Mode.SRC_IN)
        binding.header.mainTitle.setTextColor(ContextCompat.getColor(context, followColor))
        binding.header.drawableIcon.setColorFilter(ContextCompat.getColor(context, followColor), PorterDuff.Mode.SRC_IN)

    }
    private fun showFollow() {
        binding.progressBar.visibility = View.GONE
        binding.header.headerRootLayout.visibility = View.VISIBLE
        binding.item.headerRootLayout.visibility = View.GONE
        isEnabled = true
        following = false
    }

    private fun showUnfollow() {
        binding.progressBar.visibility = View.GONE
        binding.header.headerRootLayout.visibility = View.GONE
        binding.item.headerRootLayout.visibility = View.VISIBLE
        isEnabled = true
        following = true
    }

    fun applyInverseTheme() {
        // Neither theme is applied in init, so the inflated XML styling stays until one of these
        // methods is called.
        setColors(R.color.black, R.color.white)
        setBackgrounds(R.drawable.unfollow_button_bg_inverse,R.drawable.follow_button_bg_inverse)

    }

    fun applyDefaultTheme(){
        // Default pairs white follow text with black unfollow text, the reverse of the inverse
        // theme.
        setColors(R.color.white, R.color.black)
        setBackgrounds(R.drawable.unfollow_button_bg,R.drawable.follow_button_bg)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner?.also {
            // removeObservers drops every observer registered on libraryState with this owner, not
            // only the one this view added.
            libraryButtonViewModel.libraryState.removeObservers(it)
        }
    }


}
