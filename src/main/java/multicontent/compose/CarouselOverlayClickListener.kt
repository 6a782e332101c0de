/*
 * Implemented by the carousel's owner. CarouselOverlay picks which method a tap calls from the
 * connection flag.
 */
package multicontent.compose

/**
 * Clicks on the overlay drawn over a carousel: one leads to the default page, the other to the
 * page of the carousel's content.
 */
interface CarouselOverlayClickListener {
    fun onNavigateToDefault()

    fun onNavigateToContent()
}
