/*
 * Callback contract for see-all clicks on a row and for selected items.
 */
package app.multicontent.adapter

interface SeeAllClickListener {
    fun onSeeAllClicked(listGroupIndex: Int)
    fun onItemSelected(itemId: String, source: String, preTitle: String, title: String, imageUrl: String, stepName: String)
}
