/*
 * Animates ViewPager2 pages as they scroll: pages within one page width of the centre shrink
 * toward 85% and fade toward half opacity, while pages further off are made fully transparent.
 */
package app.telnevex

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class TelneVexPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height

        when {
            position < -1 -> {
                page.alpha = 0f
            }

            position <= 1 -> {
                val MIN_SCALE = 0.85f
                val MIN_ALPHA = 0.5f

                // Example: position 0.1 gives scale 0.9 and alpha 0.5 + (0.05 / 0.15) * 0.5 ≈
                // 0.67; on a 1000x2000 page the margins are 50 and 100, so translationX is 50 + 50
                // = 100. From |position| 0.15 outward, including exactly ±1, scale stays 0.85 and
                // alpha 0.5.
                val scaleFactor = MIN_SCALE.coerceAtLeast(1f - abs(position))
                val vertMargin = pageHeight * (1f - scaleFactor) / 2f
                val horzMargin = pageWidth * (1f - scaleFactor) / 2f

                // apply horizontal margin
                page.translationX = if (position < 0) {
                    horzMargin - vertMargin / 2
                } else {
                    horzMargin + vertMargin / 2
                }

                // Scale the page down (between 0.85 and 1)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor

                // Fade the page relative to its size.
                page.alpha = (MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))
            }

            else -> {
                page.alpha = 0f
            }
        }
    }
}
