/*
 * Shows the region list in a full-screen AlertDialog whose content is an inflated layout holding a
 * RecyclerView. onCreateDialog builds that view and gives the adapter the constructor's lifecycle
 * owner and whatever listener has been set so far. It then scrolls to the selected region.
 * onCreateView returns the same root. Because the adapter receives the listener only once,
 * setSelectionListener must be called before the dialog is created. onDestroyView detaches the
 * adapter and drops the binding.
 */
package app.userregion

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.videotron.clubillico.R
import databinding.LayoutRecyclerViewBinding
import views.ViewFinder

class UserRegionDialogFragment(private val lifecycleOwner: LifecycleOwner) : DialogFragment() {

    companion object {
        fun newInstance(lifecycleOwner: LifecycleOwner) = UserRegionDialogFragment(lifecycleOwner)
    }

    private var selectionListener: UserRegionSelectListener? = null
    private lateinit var adapter: UserRegionAdapter
    private var binding: LayoutRecyclerViewBinding? = null

    /**
     * This has effect only before onCreateDialog runs, because the adapter copies the listener
     * there.
     */
    fun setSelectionListener(listener: UserRegionSelectListener) {
        selectionListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The framework calls onCreateDialog before this, so this returns the root built there, or
        // null if no binding exists.
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with no parent, so the root gets no layout params from a
        // container.
        val view = inflater.inflate(R.layout.layout_recycler_view, null, false)
        val recyclerView = ViewFinder.findChildViewById(R.id.layoutRecyclerView, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layoutRecyclerView)
            )
        binding = LayoutRecyclerViewBinding(view as LinearLayout, recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = UserRegionAdapter(lifecycleOwner, selectionListener)
        recyclerView.adapter = adapter
        // Opens the list with the selected region's row in view.
        recyclerView.scrollToPosition(adapter.getSelectedPosition())

        val dialogBuilder = AlertDialog.Builder(activity, R.style.PopupDialog)
            .setView(binding?.root)

        return dialogBuilder.create()
    }

    override fun onDestroyView() {
        // Clears the adapter before the binding reference is dropped.
        binding?.layoutRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so the size is set here to make the
        // dialog fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
