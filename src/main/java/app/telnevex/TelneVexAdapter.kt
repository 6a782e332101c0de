package app.telnevex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.videotron.clubillico.R
import bindings.ViewBindingUtils
import binding.InstantStoryItemBinding

class TelneVexAdapter(private val telneVexDto: TelneVexDto) :
    RecyclerView.Adapter<TelneVexViewHolder>() {
    override fun onBindViewHolder(holder: TelneVexViewHolder, position: Int) {
        // Positions map straight onto stories, matching getItemCount.
        holder.bindItem(telneVexDto.stories[position], position)
    }

    override fun getItemCount(): Int {
        return telneVexDto.stories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelneVexViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.instant_story_item_view, parent, false)
        // Binds the inflated item layout, failing on the first required view that is missing
        var missingId = R.id.backgroundText
        val backgroundText = ViewBindingUtils.findChildViewById<View>(R.id.backgroundText, view)
        if (backgroundText != null) {
            missingId = R.id.centerGuideline
            // centerGuideline is not kept in the binding, but the layout must still contain it.
            if (ViewBindingUtils.findChildViewById<Guideline>(R.id.centerGuideline, view) != null) {
                missingId = R.id.highlighted
                val highlighted = ViewBindingUtils.findChildViewById<TextView>(R.id.highlighted, view)
                if (highlighted != null) {
                    missingId = R.id.imageView
                    val imageView = ViewBindingUtils.findChildViewById<ImageView>(R.id.imageView, view)
                    if (imageView != null) {
                        missingId = R.id.sourcePrimaryInterestButton
                        val interestButton =
                            ViewBindingUtils.findChildViewById<Button>(R.id.sourcePrimaryInterestButton, view)
                        if (interestButton != null) {
                            missingId = R.id.textContainer
                            val textContainer =
                                ViewBindingUtils.findChildViewById<LinearLayout>(R.id.textContainer, view)
                            if (textContainer != null) {
                                missingId = R.id.title
                                val title = ViewBindingUtils.findChildViewById<TextView>(R.id.title, view)
                                if (title != null) {
                                    // The cast requires the layout's root to be a CardView.
                                    val binding = InstantStoryItemBinding(
                                        view as CardView, backgroundText, highlighted, imageView,
                                        interestButton, textContainer, title
                                    )
                                    return TelneVexViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
