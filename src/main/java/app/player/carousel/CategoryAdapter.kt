/*
 * Shows carousel entries as category tiles, each with a title and a 16x6 image, and reports taps
 * through the callback given at construction. ListAdapter diffs each submitted list with
 * CategoryDiffCallback. onCreateViewHolder inflates a tile and hands it that same callback, and
 * onBindViewHolder passes the item at the position to bind, which stores it for the click
 * listener.
 */
package app.player.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content.model.getRatioImageUrl
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.videotron.clubillico.R
import androidx.annotation.Keep

/**
 * Adapter used to display items in a recycler view
 */
@Keep
class CategoryAdapter(private val onClick:(MultiContentData) -> Unit) :
    ListAdapter<MultiContentData, CategoryAdapter.CategoryViewHolder>(CategoryDiffCallback) {

    @Keep
    object CategoryDiffCallback : DiffUtil.ItemCallback<MultiContentData>() {
        override fun areItemsTheSame(oldItem: MultiContentData, newItem: MultiContentData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MultiContentData, newItem: MultiContentData): Boolean {
            return oldItem.id == newItem.id
        }
    }

    @Keep
    class CategoryViewHolder(itemView: View, private val onClick:(MultiContentData) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.categoryTextView)
        private val imageView: ImageView = itemView.findViewById(R.id.categoryImageView)

        /**
         * Last bound item; it stays null until bind runs, so a tap before that does nothing.
         */
        private var item: MultiContentData? = null

        init {
            // Set once per holder and read at tap time, so a recycled holder reports the entry it
            // was bound to last.
            itemView.setOnClickListener { item?.let { data -> onClick.invoke(data) } }
        }

        fun bind(carouselItem: MultiContentData) {
            this.item = carouselItem
            titleView.text = carouselItem.title

            imageView.loadImageWithDefaults(
                placeholder = null,
                url = carouselItem.images?.getRatioImageUrl(AspectRatioIdentifier.AR16x6)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
