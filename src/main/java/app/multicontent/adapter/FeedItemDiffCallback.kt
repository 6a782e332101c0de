/*
 * Tells DiffUtil that two UiState2 items are the same row when their ids match, and unchanged only
 * when they are fully equal.
 */
package app.multicontent.adapter

import androidx.recyclerview.widget.DiffUtil
import annotations.Keep2
import app.uistate.UiState2

@Keep2
class FeedItemDiffCallback: DiffUtil.ItemCallback<UiState2>() {
    override fun areContentsTheSame(oldItem: UiState2, newItem: UiState2): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: UiState2, newItem: UiState2): Boolean {
        return oldItem.id == newItem.id
    }
}
