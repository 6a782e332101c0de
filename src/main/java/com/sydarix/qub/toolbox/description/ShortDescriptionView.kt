/*
 * Shows a description limited to a number of lines, with a second text used as a read-more control
 * that appears only when the description overflows. The limit comes from the styleable attribute,
 * default 3, and a call to setTextWithLimit can override it. Each new text is first laid out with
 * no limit. A one-shot pre-draw check then counts its lines and truncates it with an end ellipsis
 * when needed.
 */
package com.sydarix.qub.toolbox.description

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.videotron.clubillico.R
import app.ui.binding.DualTextBinding
import com.videotron.clubillico.R as ToolboxR

/**
 * This component allows to display a textView for which the line count is limited.
 */
class ShortDescriptionView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {}

    private val binding: DualTextBinding
    /**
     * Set from the attribute in init; later replaced by any numberOfLines passed to
     * setTextWithLimit.
     */
    private var maxLines: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.short_description_view, this)

        // Throws at construction if the inflated layout lacks either text view.
        val descriptionView = findViewById<TextView>(R.id.shortDescriptionTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.shortDescriptionTextView)
            )
        val readMoreView = findViewById<TextView>(R.id.shortReadMoreButtonTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.shortReadMoreButtonTextView)
            )

        binding = DualTextBinding(descriptionView, readMoreView)

        context.obtainStyledAttributes(attrs, ToolboxR.styleable.ShortDescriptionView).apply {
            // Reads attribute index 0; when it is absent, 3 lines are used.
            maxLines = getInt(0, 3)
            recycle()
        }
    }

    /**
     * Removes any earlier limit and hides read-more, so the next layout reports the full line
     * count rather than a count capped by the previous limit.
     */
    private fun collapseText() {
        binding.titleText.maxLines = Int.MAX_VALUE
        binding.titleText.ellipsize = null
        binding.subtitleText.visibility = View.GONE
    }

    /**
     * Checks the number of lines of the description in this view and ellipsize if needed
     */
    private fun ellipsizeOnOverflow() {
        binding.titleText.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removes itself first, so the check runs only once per text set.
                binding.titleText.viewTreeObserver?.removeOnPreDrawListener(this)

                // Example: with maxLines 3, a text laid out in 5 lines is cut to 3 with an
                // ellipsis and read-more is shown. A text of 3 lines or fewer stays fully expanded
                // with read-more hidden.
                if (binding.titleText.lineCount > maxLines) {
                    binding.titleText.maxLines = maxLines
                    binding.titleText.ellipsize = TextUtils.TruncateAt.END
                    binding.subtitleText.visibility = View.VISIBLE
                }

                // Returning true lets the current frame draw.
                return true
            }
        })
    }

    /**
     * Set the text for this view with an eventual numberOfLines override
     */
    fun setTextWithLimit(text: CharSequence?, numberOfLines: Int? = null) {
        // A null argument keeps the current limit; a non-null one also stays in effect for later
        // calls.
        numberOfLines?.let {
            maxLines = it
        }
        // Setting the same text again does nothing, so a new limit passed with unchanged text is
        // not applied until the text changes.
        if (binding.titleText.text != text) {
            collapseText()
            binding.titleText.text = text
            ellipsizeOnOverflow()
        }
    }
}
