/*
 * A constraint layout that inflates the back action bar layout into itself and checks that its
 * three child views exist. It wraps the arrow and title in an `ImageTextBinding`. The arrow icon
 * and title text are set from XML attributes, and callers can later toggle the arrow or replace
 * the title.
 */
package com.sydarix.qub.toolbox.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.ImageTextBinding
import com.videotron.clubillico.R
import com.videotron.clubillico.R as ToolboxR

class BackActionBarView : ConstraintLayout {
    /**
     * Holds the back arrow as `imageView` and the title as `textView`. It is assigned once in the
     * constructor.
     */
    private val binding: ImageTextBinding

    /**
     * This is the only constructor, so every instance needs an attribute set argument, which may
     * be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.back_action_bar, this)

        // Every child view of the layout is required
        val actionBarBackArrow = ViewBindings.findChildViewById<ImageView>(this, R.id.actionBarBackArrow)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.actionBarBackArrow))
        // The bottom border is required by the layout but is not kept after this check.
        ViewBindings.findChildViewById<View>(this, R.id.actionBarBottomBorder)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.actionBarBottomBorder))
        val actionBarTitle = ViewBindings.findChildViewById<TextView>(this, R.id.actionBarTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.actionBarTitle))
        binding = ImageTextBinding(actionBarBackArrow, actionBarTitle)

        // With no default style attribute or resource, only the supplied XML attributes and theme
        // values are resolved. Index 0 is the arrow drawable and index 1 the title.
        val typedArray = context.theme.obtainStyledAttributes(attrs, ToolboxR.styleable.BackActionBarView, 0, 0)

        binding.imageView.apply {
            // Falls back to the left chevron when index 0 is not set.
            setImageDrawable(typedArray.getDrawable(0) ?: ContextCompat.getDrawable(context,
                R.drawable.ic_chevronleft))

        }

        binding.textView.apply {
            // An unset index 1 yields null, which leaves the title empty.
            text = typedArray.getString(1)
        }

        // Recycling must follow both reads, because the typed array cannot be used after it is
        // recycled.
        typedArray.recycle()
    }

    fun setBackButtonVisibility(visible: Boolean) {
        binding.imageView.apply {
            visibility = if (visible) {
                View.VISIBLE
            } else {
                // `GONE` rather than `INVISIBLE`, so the hidden arrow also gives up its layout
                // space.
                View.GONE
            }
        }
    }

    fun setText(text: String) {
        binding.textView.text = text
    }

}
