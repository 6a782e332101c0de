/*
 * Base fragment for a font-size settings screen. Subclasses supply the views, and this class wires
 * them to FontSizeViewModel. On view creation it records the size label's original text size,
 * applies the stored mode, then attaches the click and seek listeners. A mode change from a button
 * click goes through applyFontMode, which normalises the stored values, moves the seek bar,
 * toggles icons and controls, and rescales the label. Moving the seek bar stores a new size and
 * rescales the label directly.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A fragment in which it is possible to change the font size.
 */
abstract class FontSizeFragment : Fragment() {
    /**
     * Label size in pixels, captured once before any scaling so that each rescale starts from the
     * original size instead of compounding. It is null until onViewCreated, and stays null if
     * there is no label.
     */
    private var defaultTextSize: Float? = null

    val viewModel: FontSizeViewModel by viewModel()

    /**
     * Resolved on first access. It is null when the host is not an AppCompatActivity or has no
     * support action bar.
     */
    val actionBar: ActionBar? by
        lazy { (activity as? AppCompatActivity)?.supportActionBar }

    /**
     * Any of these getters may return null; every use is null-safe, so a missing view just skips
     * its part.
     */
    abstract fun getDefaultButton(): ConstraintLayout?

    abstract fun getCustomButton(): ConstraintLayout?

    abstract fun getDefaultIcon(): ImageView?

    abstract fun getCustomIcon(): ImageView?

    abstract fun getSizeLabel(): TextView?

    abstract fun getSeekBar(): SeekBar?

    abstract fun getPlusLabel(): TextView?

    abstract fun getMinusLabel(): TextView?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultTextSize = getSizeLabel()?.textSize
        applyFontMode(viewModel.isDefaultFontSizeEnabled())
        bindCustomButton()
        bindDefaultButton()
        // Bound last, so the progress set by the initial applyFontMode call does not reach the
        // view model.
        bindSeekBar()
    }

    private fun bindSeekBar() {
        getSeekBar()?.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // fromUser is ignored, so progress set from code while this listener is
                    // attached is stored the same way as a user drag.
                    viewModel.setFontSizeFromProgress(progress)
                    applyTextSize()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            }
        )
    }

    private fun updateSeekBarProgress() {
        val progress = viewModel.getSeekProgress()
        getSeekBar()?.progress = progress
    }

    private fun applyFontMode(isDefault: Boolean) {
        // Order matters: the reset may rewrite the stored size to 100, and the seek bar and label
        // must read the value that results.
        viewModel.resetFontSize()
        updateSeekBarProgress()
        updateControls(isDefault)
        applyTextSize()
    }

    private fun bindDefaultButton() {
        getDefaultButton()?.setOnClickListener(ClickDispatcher(this, 0))
    }

    private fun bindCustomButton() {
        getCustomButton()?.setOnClickListener(ClickDispatcher(this, 1))
    }

    companion object {
        @JvmStatic
        fun handleDefaultClick(fragment: FontSizeFragment, view: View) {
            fragment.viewModel.setDefaultFontSizeEnabled(true)
            fragment.applyFontMode(fragment.viewModel.isDefaultFontSizeEnabled())
        }

        @JvmStatic
        fun handleCustomClick(fragment: FontSizeFragment, view: View) {
            fragment.viewModel.setDefaultFontSizeEnabled(false)
            fragment.applyFontMode(fragment.viewModel.isDefaultFontSizeEnabled())
        }
    }

    private fun updateControls(isDefault: Boolean) {
        getCustomIcon()?.visibility = if (!isDefault) View.VISIBLE else View.GONE
        getDefaultIcon()?.visibility = if (isDefault) View.VISIBLE else View.GONE
        getMinusLabel()?.isEnabled = !isDefault
        getPlusLabel()?.isEnabled = !isDefault
        getSeekBar()?.isEnabled = !isDefault
    }

    private fun applyTextSize() {
        val baseSize = defaultTextSize ?: return
        // textSize is in pixels and setTextSize(Float) takes sp, so convert first. For example,
        // 48px at scaledDensity 3 gives 16sp, and a scale of 1.3 then yields 20.8sp.
        val scaledBase = baseSize / resources.displayMetrics.scaledDensity
        val scale = viewModel.getFontScale()
        getSizeLabel()?.setTextSize(scaledBase * scale)
    }
}
