/*
 * Callbacks for story pager events: taps, page selection and loaded stories.
 */
package app.telnevex

interface TelneVexViewPagerListener {
    fun onStoryTapped()
    fun onPageSelected()
    fun onStoriesLoaded()
}
