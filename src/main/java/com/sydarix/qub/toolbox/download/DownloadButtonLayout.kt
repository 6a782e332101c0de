/*
 * A download button for one content item. Clicks map the current DownloadState to an action on the
 * injected view model. The view model's state LiveData drives the view, choosing between the
 * spinner, the downloaded icon and the outline icon. bind must supply a LifecycleOwner before any
 * state is observed. Attaching to the window re-registers the observer and resumes the view model,
 * and detaching removes the observers and stops it. Icons and label text can be overridden through
 * styled attributes.
 */
package com.sydarix.qub.toolbox.download

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import com.sydarix.qub.common.download.dto.DownloadState
import com.videotron.clubillico.R
import app.ui.binding.ImageProgressTextBinding
import toolbox.download.DownloadButtonConfiguration
import toolbox.download.DownloadButtonViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.videotron.clubillico.R as ToolboxR

open class DownloadButtonLayout(
    private val mContext: Context,
    private val attributeSet: AttributeSet?
) : ConstraintLayout(mContext, attributeSet), KoinComponent {

    /**
     * Null until bind is called; while it is null, observeViewModel registers nothing, so an
     * attach before bind observes no state.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Resolved through Koin on first access.
     */
    private val viewModel: DownloadButtonViewModel by inject()
    private val binding: ImageProgressTextBinding
    /**
     * The two icons are defaults that loadStyledAttributes may replace.
     */
    private var outlineIcon: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.ic_downloaded_circle_outline, null)
    private var downloadedIcon: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.ic_downloaded, null)
    private var loadingText: String? = ""
    /**
     * The last state received, which the click handler reads. It starts as NONE, so a first click
     * falls into the download branch.
     */
    private var state = DownloadState.NONE

    init {
        LayoutInflater.from(mContext).inflate(R.layout.download_button_layout, this)

        val imageView = findViewById<ImageView>(R.id.loadingButtonImageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.loadingButtonImageView)
            )
        val progressBar = findViewById<ProgressBar>(R.id.loadingButtonProgressBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.loadingButtonProgressBar)
            )
        // The barrier is only checked for presence and is not kept.
        findViewById<Barrier>(R.id.loadingButtonTextBarrier)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.loadingButtonTextBarrier)
            )
        val labelText = findViewById<TextView>(R.id.loadingButtonTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.loadingButtonTextView)
            )

        binding = ImageProgressTextBinding(imageView, progressBar, labelText)

        // Runs after binding is assigned, because setLoadingButtonText writes into binding.
        initView()
    }

    private fun loadStyledAttributes() {
        attributeSet?.let {
            mContext.obtainStyledAttributes(it, ToolboxR.styleable.DownloadButtonLayout).apply {

                // Index 1 is the outline icon, 0 the downloaded icon and 2 the label. A missing
                // drawable keeps the default, while a missing string sets the label to empty.
                outlineIcon = getDrawable(1) ?: outlineIcon
                downloadedIcon = getDrawable(0) ?: downloadedIcon
                setLoadingButtonText(getString(2))

                recycle()
            }
        }
    }

    private fun initView() {
        loadStyledAttributes()
        setOnClickListener(::onButtonClicked)
    }

    /**
     * DOWNLOADING or PENDING cancels, DOWNLOADED removes, and CANCELING is ignored. Any other
     * state shows the spinner, disables the button and starts the download. The button stays
     * disabled until a new state arrives through setState.
     */
    private fun onButtonClicked(view: View) {
        when (state) {
            DownloadState.DOWNLOADING, DownloadState.PENDING -> viewModel.cancelDownload()
            DownloadState.DOWNLOADED -> viewModel.removeDownload()
            DownloadState.CANCELING -> null
            else -> {
                showDisabled()
                viewModel.downloadContent()
            }
        }
    }

    private fun observeViewModel() {
        // Does nothing without a lifecycle owner.
        lifecycleOwner?.let { viewModel.state.observe(it, this::setState) }
    }

    /**
     * Stays enabled so a tap during loading can cancel.
     */
    private fun showLoading() {
        binding.settingsProgressBar.visibility = View.VISIBLE
        binding.settingsLogoView.visibility = View.GONE
        isEnabled = true
    }

    private fun showDownloadedIcon() {
        binding.settingsLogoView.setImageDrawable(downloadedIcon)
        // Padding is reset to zero each time the icon is shown.
        binding.settingsLogoView.setPadding(0,0,0,0)
        binding.settingsProgressBar.visibility = View.GONE
        binding.settingsLogoView.visibility = View.VISIBLE
        isEnabled = true
    }

    private fun showIdleIcon() {
        binding.settingsLogoView.setImageDrawable(outlineIcon)
        binding.settingsLogoView.setPadding(0,0,0,0)
        binding.settingsProgressBar.visibility = View.GONE
        binding.settingsLogoView.visibility = View.VISIBLE
        isEnabled = true
    }

    private fun setLoadingButtonText(value: String?) {
        loadingText = value
        binding.settingsVersionTextView.text = value ?: ""
    }

    private fun setState(state: DownloadState) {
        // The state is stored before the view is updated, so the next click acts on it.
        this.state = state
        when (state) {
            DownloadState.DOWNLOADING, DownloadState.PENDING -> showLoading()
            DownloadState.DOWNLOADED -> showDownloadedIcon()
            // While cancelling, the spinner shows and clicks are blocked.
            DownloadState.CANCELING -> showDisabled()
            else -> showIdleIcon()
        }
    }

    // region public

    fun bind(downloadButtonConfiguration: DownloadButtonConfiguration, lifecycleOwner: LifecycleOwner) {
        // Kept so that detaching can remove the observers tied to this owner.
        this.lifecycleOwner = lifecycleOwner

        // The observer is registered before the view model is given the configuration.
        observeViewModel()
        viewModel.load(downloadButtonConfiguration)
    }

    /**
     * The spinner replaces the icon and the button ignores clicks until a state re-enables it.
     */
    fun showDisabled() {
        binding.settingsProgressBar.visibility = View.VISIBLE
        binding.settingsLogoView.visibility = View.GONE
        isEnabled = false
    }

    // endregion

    // region lifecycle

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
        // Paired with stopObserving in onDetachedFromWindow.
        viewModel.resumeObserving()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes every observer on this LiveData that is tied to the owner, not only this view's.
        lifecycleOwner?.let { viewModel.state.removeObservers(it) }
        viewModel.stopObserving()
    }

    // endregion
}
