/*
 * Shows a list of speaker items in a RecyclerView, inflating one row binding per view holder and
 * handing each item to the holder to render. Each bind replaces the row's click listener, so a tap
 * reports the item now bound at that position to the listener given at construction.
 */
package app.eldaria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.media.speaker.SpeakerItem
import com.videotron.clubillico.databinding.ItemEldaRiaBinding

class EldaRiaAdapter(
    private var items: List<SpeakerItem>,
    private val listener: EldaRiaItemClickListener
) : RecyclerView.Adapter<SpeakerViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SpeakerViewHolder(ItemEldaRiaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SpeakerViewHolder, position: Int) {
        bindSpeakerItem(holder, items[position])
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    fun setItems(items: List<SpeakerItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    private fun bindSpeakerItem(holder: SpeakerViewHolder, speakerItem: SpeakerItem) {
        holder.bind(speakerItem)
        holder.itemView.setOnClickListener { onItemClicked(speakerItem, it) }
    }

    private fun onItemClicked(speakerItem: SpeakerItem, view: View) {
        notifySpeakerSelected(speakerItem, view)
    }

    private fun notifySpeakerSelected(speakerItem: SpeakerItem, view: View) {
        listener.onSpeakerSelected(speakerItem)
    }
}
