/*
 * Paints a solid rectangle behind each line of spanned text, sized to the measured text plus
 * horizontal padding rather than to the whole line box. The text layout calls drawBackground once
 * per line. It narrows the given left and right bounds according to the stored alignment. One Rect
 * and one Paint are reused across all calls.
 */
package com.brightcove.player.captioning

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import android.view.View
import kotlin.math.roundToInt

// Draws a flat background behind each line, placed according to the view's text alignment.
class ShadowlessBackgroundSpan(backgroundColor: Int, horizontalPadding: Int, textAlignment: Int) :
    LineBackgroundSpan {
    private val mPaint: Paint = Paint()
    private val mBgRect: Rect
    private val mPadding: Int
    private val mTextAlignment: Int

    init {
        mPaint.color = backgroundColor
        mBgRect = Rect()
        mPadding = horizontalPadding
        mTextAlignment = textAlignment
    }

    override fun drawBackground(
        canvas: Canvas, paint: Paint, left: Int, right: Int,
        top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int,
        end: Int, lineNumber: Int
    ) {
        var l = left
        var r = right
        val textWidth = paint.measureText(text, start, end).roundToInt()
        // This is the horizontal space the line leaves unused, measured against the full canvas
        // width.
        val margin = canvas.width - textWidth
        when (mTextAlignment) {
            // Example: canvas 1000, text 600, left 0, right 1000, padding 10 gives margin 400, pad
            // 200, l 190, r 810.
            View.TEXT_ALIGNMENT_CENTER -> {
                val pad = margin / 2
                l = left + pad - mPadding
                r = right - pad + mPadding
            }
            View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_VIEW_END -> {
                l = right - textWidth - mPadding
            }
            View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_VIEW_START -> {
                r = left + textWidth + mPadding
            }
        }
        // Any alignment not matched above keeps the full left and right bounds of the line.
        mBgRect[l, top, r] = bottom
        canvas.drawRect(mBgRect, mPaint)
    }

}
