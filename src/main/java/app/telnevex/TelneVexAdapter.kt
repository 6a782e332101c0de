/*
 * Turns the stories of one TelneVexDto into RecyclerView rows, each inflated and wrapped in a
 * TelneVexViewHolder that fills it from the story at its position. The DTO is fixed at
 * construction, so the row count and content change only when a new adapter is made. Row creation
 * checks the required child views one at a time and throws, naming the first absent one, so a
 * layout mismatch shows up at inflation rather than at bind.
 */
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
import util.ViewBindingUtils
import binding.InstantStoryItemBinding

class TelneVexAdapter(private val telneVexDto: TelneVexDto) :
    RecyclerView.Adapter<TelneVexViewHolder>() {
    override fun onBindViewHolder(holder: TelneVexViewHolder, position: Int) {
        // Passes the raw story element; the holder's bindItem checks whether it is a ContentDto
        // and ignores anything else.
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
        // Each step sets missingId to the view about to be looked up, so falling out of any nested
        // if leaves it naming exactly the view that was null.
        val backgroundText = (ViewBindingUtils.findChildViewById(R.id.backgroundText, view) as View?)
        if (backgroundText != null) {
            missingId = R.id.centerGuideline
            // The guideline is only checked for presence; it is not kept or passed into the
            // binding.
            if ((ViewBindingUtils.findChildViewById(R.id.centerGuideline, view) as Guideline?) != null) {
                missingId = R.id.highlighted
                val highlighted = (ViewBindingUtils.findChildViewById(R.id.highlighted, view) as TextView?)
                if (highlighted != null) {
                    missingId = R.id.imageView
                    val imageView = (ViewBindingUtils.findChildViewById(R.id.imageView, view) as ImageView?)
                    if (imageView != null) {
                        missingId = R.id.sourcePrimaryInterestButton
                        val interestButton =
                            (ViewBindingUtils.findChildViewById(R.id.sourcePrimaryInterestButton, view) as Button?)
                        if (interestButton != null) {
                            missingId = R.id.textContainer
                            val textContainer =
                                (ViewBindingUtils.findChildViewById(R.id.textContainer, view) as LinearLayout?)
                            if (textContainer != null) {
                                missingId = R.id.title
                                val title = (ViewBindingUtils.findChildViewById(R.id.title, view) as TextView?)
                                if (title != null) {
                                    // The root is cast to CardView, so the layout's top element
                                    // must be a CardView or this throws ClassCastException.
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
        // Reached only when a lookup failed; getResourceName gives the full package:id/entry form,
        // so the message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
