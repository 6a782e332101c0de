package com.sydarix.qub.toolbox.seeAll

/**
 * An enum that lists the different modes for the see all screen
 * * [DEFAULT] - Used by default
 * * [SEARCH_HISTORIC] - Used in case of a search with historic content
 * * [SEARCH_SEE_ALL] - Used in case of a See All
 */
enum class SeeAllMode {
    /**
     * Ordinals follow this declaration order, not the order documented above.
     */
    DEFAULT,
    SEARCH_SEE_ALL,
    SEARCH_HISTORIC
}
