/*
 * Callback receiving the slug of the HeaderTwoData whose button was tapped.
 */
package carousel

interface SlugClickListener {
    fun onSlugClick(slug: String)
}
