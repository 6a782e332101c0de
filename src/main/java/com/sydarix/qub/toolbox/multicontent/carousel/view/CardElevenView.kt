/*
 * Builds a card by inflating item_card_eleven into this ConstraintLayout, binding it, then reading
 * optional styled attributes from XML once in the constructor. Each attribute goes to a private
 * helper that adjusts the bound image container, guideline or title text. imageAspectRatio is only
 * stored here for callers to read. The height-ratio helper defers its work with post, so it runs
 * after layout.
 */
package com.sydarix.qub.toolbox.multicontent.carousel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CardElevenBinding
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.videotron.clubillico.R
import app.ui3.setMarginsDp

class CardElevenView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private var binding: CardElevenBinding
    var imageAspectRatio: AspectRatioIdentifier? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and added by hand, so the binding wraps the item root
        // and every helper below needs binding set first.
        val view = inflater.inflate(R.layout.item_card_eleven, this, false)
        addView(view)
        binding = CardElevenBinding.bind(view)

        // Zero or absent CardElevenView attributes skip each override, so XML defaults stay.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CardElevenView, 0, 0
        ).apply {
            if (getBoolean(R.styleable.CardElevenView_cardElevenMatchImageWidth, false)) {
                matchImageWidth()
            }
            val heightRatio = getFloat(R.styleable.CardElevenView_cardElevenImageHeightRatio, 0f)
            if (heightRatio > 0f) {
                applyImageHeightRatio(heightRatio)
            }
            val guidelinePercent = getFloat(R.styleable.CardElevenView_cardElevenGuidelinePercent, 0f)
            if (guidelinePercent > 0f) {
                applyGuidelinePercent(guidelinePercent)
            }
            val titleTextStyle = getResourceId(R.styleable.CardElevenView_cardElevenTitleTextAppearance, 0)
            if (titleTextStyle > 0) {
                applyTextAppearance(titleTextStyle)
            }
            val titleMaxLines = getInt(R.styleable.CardElevenView_cardElevenTitleMaxLines, 0)
            if (titleMaxLines > 0) {
                applyMaxLines(titleMaxLines)
            }
            // valueOf throws IllegalArgumentException if the string is not an
            // AspectRatioIdentifier constant name.
            getString(R.styleable.CardElevenView_cardElevenImageAspectRatio)?.let {
                if (it.isNotEmpty()) {
                    imageAspectRatio = AspectRatioIdentifier.valueOf(it)
                }
            }
            // getDimension gives pixels, and setMarginsDp takes dp, so it divides by density: 24
            // px at density 3 gives 8 dp. toInt truncates, so under 1 dp becomes 0 and skips the
            // margins.
            val paddingMargin =
                (getDimension(R.styleable.CardElevenView_cardElevenPaddingMargin, 0f) /
                    resources.displayMetrics.density).toInt()
            if (paddingMargin > 0) {
                binding.imageSpacer.setMarginsDp(leftMarginDp = paddingMargin)
                binding.primaryInfo.setMarginsDp(rightMarginDp = paddingMargin)
                binding.secondaryInfo.setMarginsDp(rightMarginDp = paddingMargin)
            }
            // Recycled only after every attribute above has been read.
            recycle()
        }
    }

    /**
     * Clearing both dimension ratios lets the guideline position, not a fixed ratio, size the
     * images, and CENTER_CROP fills the resulting bounds.
     */
    private fun applyGuidelinePercent(guidelinePercent: Float) {
        (binding.backgroundImage.layoutParams as? LayoutParams)?.dimensionRatio = null
        (binding.image.layoutParams as? LayoutParams)?.dimensionRatio = null
        binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.verticalGuideline.setGuidelinePercent(guidelinePercent)
    }

    private fun applyMaxLines(titleMaxLines: Int) {
        binding.primaryInfo.maxLines = titleMaxLines
    }

    private fun applyTextAppearance(titleTextStyle: Int) {
        binding.primaryInfo.setTextAppearance(titleTextStyle)
    }

    /**
     * Changes the existing params object in place without requestLayout, so it relies on the first
     * layout pass still to come.
     */
    private fun matchImageWidth() {
        binding.containerLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Width is set at once; height waits for measurement because it derives from a measured size.
     */
    private fun applyImageHeightRatio(imageHeightRatio: Float) {
        binding.containerLayout.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.containerLayout.post {
            binding.containerLayout.layoutParams.apply {
                // measuredHeight resolves to this CardElevenView, not the container: a 400 px card
                // with ratio 0.5 gives a 200 px container.
                height = (measuredHeight * imageHeightRatio).toInt()
            }
            // Editing layoutParams fields does not trigger a new pass, so requestLayout is needed
            // after the post-layout change.
            binding.containerLayout.requestLayout()
        }
    }
}
