/*
 * Lists every UserRegionEnum value as one row, marks the row for the region the view model reports
 * as selected, and passes a tap on any other row to the view model to be saved. In its init block
 * the adapter starts observing the view model's region LiveData for the given lifecycle owner, and
 * it calls the optional listener for each new value. Each view holder is built by finding the
 * image and text views by ID and wrapping them in a binding. If either view is missing, it throws
 * a NullPointerException that names the missing ID.
 */
package app.userregion

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.qub.common.user.UserRegionEnum
import com.videotron.clubillico.R
import databinding.ItemHyperlocalRegionBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import views.ViewFinder

class UserRegionAdapter(
    lifecycleOwner: LifecycleOwner,
    private val userRegionSelectListener: UserRegionSelectListener?
) : RecyclerView.Adapter<UserRegionViewHolder>(), KoinComponent {

    /**
     * Koin's inject is lazy, so the view model is first resolved when the init block below reads
     * it.
     */
    private val viewModel by inject<UserRegionViewModel>()

    // Tells the listener once a new region has been saved
    private val regionObserver = Observer<UserRegionEnum> {
        userRegionSelectListener?.onUserRegionSelected()
    }

    init {
        // LiveData delivers only while the owner is at least STARTED. If it already holds a value,
        // this observer receives it on becoming active, so the listener can fire for a region
        // saved earlier.
        viewModel.regionLiveData.observe(lifecycleOwner, regionObserver)
    }

    override fun getItemCount(): Int {
        // Row i always shows UserRegionEnum.values()[i], so the count is the number of enum
        // values.
        return UserRegionEnum.values().size
    }

    /**
     * getSelectedRegion falls back to MONTREAL and never returns null, so this gives the index of
     * the cached region or of MONTREAL.
     */
    fun getSelectedPosition() = UserRegionEnum.values().indexOf(viewModel.getSelectedRegion())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserRegionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hyperlocal_region, parent, false)
        // Starts as the image ID and switches to the text ID once the image is found, so the
        // exception below names whichever lookup failed.
        var missingId = R.id.itemRegionImageView
        val imageView = ViewFinder.findChildViewById(R.id.itemRegionImageView, view) as ImageView?
        if (imageView != null) {
            missingId = R.id.itemRegionTextView
            val textView = ViewFinder.findChildViewById(R.id.itemRegionTextView, view) as TextView?
            if (textView != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                val binding = ItemHyperlocalRegionBinding(imageView, textView, view as ConstraintLayout)
                return UserRegionViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: UserRegionViewHolder, position: Int) {
        val regionItem = UserRegionEnum.values()[position]
        // The click handler uses this value as captured when the row was bound, not the selection
        // at tap time.
        val isSelected = (regionItem == viewModel.getSelectedRegion())
        holder.bind(regionItem, isSelected)
        holder.itemView.setOnClickListener {
            // Tapping the row that was selected at bind time does nothing.
            if (!isSelected) {
                viewModel.updateUserRegion(regionItem)
            }
        }
    }

    companion object {
        /**
         * Lets Java callers push a region straight into the observer, which notifies the listener
         * just as a LiveData update would.
         */
        @JvmStatic fun onUserRegionChanged(adapter: UserRegionAdapter, region: UserRegionEnum) = adapter.regionObserver.onChanged(region)
    }
}
