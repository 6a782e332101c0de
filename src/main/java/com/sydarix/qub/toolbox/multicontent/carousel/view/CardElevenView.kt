package com.sydarix.qub.toolbox.multicontent.carousel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.f_2
import app.ui.binding.CardElevenBinding
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.toolbox.ToolboxStyleable
import com.videotron.clubillico.R
import app.device2.setMarginsDp

class CardElevenView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private var binding: CardElevenBinding
    var imageAspectRatio: AspectRatioIdentifier? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching so the view can be kept for bind(); passing this as parent
        // still gives it matching layout params.
        val view = inflater.inflate(R.layout.item_card_eleven, this, false)
        addView(view)
        binding = CardElevenBinding.bind(view)

        // Indices 0 to 6 refer to the CardElevenView styleable entries; zero or absent values skip
        // each override, so XML defaults stay.
        context.theme.obtainStyledAttributes(
            attrs,
            ToolboxStyleable.CardElevenView, 0, 0
        ).apply {
            if (getBoolean(5, false)) {
                matchImageWidth()
            }
            val heightRatio = getFloat(6, 0f)
            if (heightRatio > 0f) {
                applyImageHeightRatio(heightRatio)
            }
            val guidelinePercent = getFloat(2, 0f)
            if (guidelinePercent > 0f) {
                applyGuidelinePercent(guidelinePercent)
            }
            val titleTextStyle = getResourceId(4, 0)
            if (titleTextStyle > 0) {
                applyTextAppearance(titleTextStyle)
            }
            val titleMaxLines = getInt(3, 0)
            if (titleMaxLines > 0) {
                applyMaxLines(titleMaxLines)
            }
            getString(1)?.let {
                if (it.isNotEmpty()) {
                    // valueOf throws IllegalArgumentException unless the string exactly matches a
                    // constant name; empty strings are skipped.
                    imageAspectRatio = AspectRatioIdentifier.valueOf(it)
                }
            }
            // The dimension is truncated to Int, so values below 1 leave the margins unchanged.
            val paddingMargin =
                getDimension(0, 0f)
                    .toInt()
            if (paddingMargin > 0) {
                binding.cardElevenImageViewHorizontalSpacer.setMarginsDp(start = paddingMargin)
                binding.cardElevenPrimaryInfoTextView.setMarginsDp(end = paddingMargin)
                binding.cardElevenSecondaryInfoTextView.setMarginsDp(end = paddingMargin)
            }
            // The TypedArray must not be read after recycle.
            recycle()
        }
    }

    private fun applyGuidelinePercent(guidelinePercent: Float) {
        (binding.backgroundImage.layoutParams as? f_2)?.B = null
        (binding.image.layoutParams as? f_2)?.B = null
        binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.verticalGuideline.setGuidelinePercent(guidelinePercent)
    }

    private fun applyMaxLines(titleMaxLines: Int) {
        binding.cardElevenPrimaryInfoTextView.maxLines = titleMaxLines
    }

    private fun applyTextAppearance(titleTextStyle: Int) {
        binding.cardElevenPrimaryInfoTextView.setTextAppearance(titleTextStyle)
    }

    private fun matchImageWidth() {
        binding.containerLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun applyImageHeightRatio(imageHeightRatio: Float) {
        // A height ratio also forces full width on the container.
        binding.containerLayout.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = (measuredHeight * imageHeightRatio).toInt()
        }
    }
}
