package app.eldaria

import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.media.speaker.SpeakerItem
import com.videotron.clubillico.databinding.ItemEldaRiaBinding

/**
 * A speaker row: its type's icon and its label.
 */
class SpeakerViewHolder(private val binding: ItemEldaRiaBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(speakerItem: SpeakerItem) {
        binding.speakerIconImageView.setImageResource(SpeakerItemUtils.getSpeakerIcon(speakerItem))
        binding.speakerTitleTextView.text = SpeakerItemUtils.getSpeakerLabel(itemView.context, speakerItem)
    }
}
