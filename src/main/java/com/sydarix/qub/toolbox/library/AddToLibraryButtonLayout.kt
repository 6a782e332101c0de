/*
 * Shows an add-to-library toggle button that switches between a loading spinner and two images
 * according to a library state observed from a view model. bind stores the lifecycle owner, starts
 * observing and then initialises the view model. Attaching and detaching the view start and stop
 * that observation. A click asks the view model to add or remove, depending on the last shown
 * state, and the view model's reply drives the display.
 */
package com.sydarix.qub.toolbox.library

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.sydarix.qub.common.library.LibraryState
import com.videotron.clubillico.R
import app.ui.binding.ProgressImageBinding
import app.library2.LibraryButtonConfiguration
import app.library2.LibraryButtonViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import views.ViewFinder

class AddToLibraryButtonLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), KoinComponent {
    private val loadingEnabled: Boolean
    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel by inject<LibraryButtonViewModel>()
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Mirrors which image was last shown; it decides both the click action and what the catch-all
     * state branch redraws.
     */
    private var added = false
    private val binding: ProgressImageBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.add_to_library_button_layout, this)
        val progressBar = ViewFinder.findChildViewById(R.id.progress_bar, this) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.progress_bar))
        val selectedImage = ViewFinder.findChildViewById(R.id.selected_image, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.selected_image))
        val unselectedImage = ViewFinder.findChildViewById(R.id.unselected_image, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.unselected_image))
        binding = ProgressImageBinding(progressBar, selectedImage, unselectedImage)
        // A resource flag deciding whether the spinner is shown during loading.
        loadingEnabled = context.resources.getBoolean(com.videotron.clubillico.R.bool.libraryAddLoading)
        setOnClickListener(this::onClickHandler)
    }

    private fun onClickHandler(view: View) {
        if (added) {
            viewModel.removeFromLibrary()
        } else {
            viewModel.addToLibrary()
        }
    }

    fun bind(configuration: LibraryButtonConfiguration) {
        // The owner must be stored before observeState, which does nothing while it is null.
        lifecycleOwner = configuration.lifecycleOwner
        observeState()
        viewModel.init(configuration)
    }

    private fun observeState() {
        lifecycleOwner?.let {
            viewModel.libraryState.observe(it) { setState(it) }
        }
    }

    private fun setState(state: LibraryState) {
        when (state) {
            LibraryState.LOADING -> showLoading()
            LibraryState.ADDED -> showAdded()
            LibraryState.DELETED -> showDeleted()
            else -> {
                if (added) showAdded() else showDeleted()
            }
        }
    }

    fun showLoading() {
        // When the spinner is disabled it is made INVISIBLE rather than GONE, so the button keeps
        // its size while both images are hidden.
        if (loadingEnabled) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.INVISIBLE
        }
        binding.thumbnail.visibility = View.INVISIBLE
        binding.icon.visibility = View.INVISIBLE
        // Disabled while loading, so a second click cannot start another add or remove before the
        // state arrives.
        isEnabled = false
    }

    fun showAdded() {
        binding.progressBar.visibility = View.INVISIBLE
        binding.thumbnail.visibility = View.VISIBLE
        binding.icon.visibility = View.INVISIBLE
        isEnabled = true
        added = true
    }

    private fun showDeleted() {
        binding.progressBar.visibility = View.INVISIBLE
        binding.thumbnail.visibility = View.INVISIBLE
        binding.icon.visibility = View.VISIBLE
        isEnabled = true
        added = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes every observer this owner holds on the state, so events are not delivered to a
        // detached view.
        lifecycleOwner?.let { viewModel.libraryState.removeObservers(it) }
    }

    fun setSize(@DimenRes size: Int) {
        // Converts the dimension resource to pixels and makes the button square; for example, 48dp
        // on a density-2 screen gives a 96×96 px button. The new params replace any set by the
        // parent.
        val squareSize = context.resources.getDimensionPixelSize(size)
        layoutParams = LayoutParams(squareSize, squareSize)
    }

    /**
     * Takes a color resource ID, not a color value; SRC_IN paints both images in that color and
     * keeps each image's own shape.
     */
    fun setTintColor(color: Int) {
        binding.thumbnail.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        binding.icon.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }

    fun useWhiteTint() {
        setTintColor(R.color.white)
    }
}
