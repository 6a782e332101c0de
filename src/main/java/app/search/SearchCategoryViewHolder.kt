package app.search

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CardTextBinding

/**
 * Holds the title and "see all" text views of a search category header.
 */
class SearchCategoryViewHolder(binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root) {
    val seeAllTextView: TextView = binding.searchCategoryHeaderSeeAllTextView
    val headerTextView: TextView = binding.searchCategoryHeaderTextView
}
