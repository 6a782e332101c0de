/*
 * Holds the title and see-all text views of a search category header row, taken from its view
 * binding.
 */
package app.search

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import binding.ItemSearchCategoryHeaderBinding

class SearchCategoryViewHolder(binding: ItemSearchCategoryHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    val seeAllTextView: TextView = binding.searchCategoryHeaderSeeAllTextView
    val headerTextView: TextView = binding.searchCategoryHeaderTextView
}
