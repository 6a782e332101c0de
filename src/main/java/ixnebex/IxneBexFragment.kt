/*
 * Shows the search history as a list of content cards. onCreateView inflates the layout and checks
 * its three required children, keeping the root and recycler in a binding. onViewCreated then
 * attaches a MultiContentAdapter and fills it from the view model using the search tracking
 * source. onDestroyView detaches the adapter and drops the binding.
 */
package ixnebex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.StepNavigator
import app.seeall.MultiContentAdapter
import app.ui.binding.NestedRecyclerBinding
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.toolbox.hideKeyboardFromFragment
import com.videotron.clubillico.R
import moremenu.BaseContentMoreMenuFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.PlayerSharedViewModel
import views.ViewFinder

class IxneBexFragment : BaseContentMoreMenuFragment() {

    private val viewModel: IxneBexViewModel by viewModel()
    private lateinit var adapter: MultiContentAdapter
    private var binding: NestedRecyclerBinding? = null

    private val playerService: PlayerSharedViewModel by inject()

    /**
     * Built on first use, which is when setupRecyclerView passes it to the adapter, because
     * findNavController needs a created fragment.
     */
    private val navigator: StepNavigator by lazy {
        StepNavigator(
            activity,
            playerService,
            findNavController(),
            onClick = { hideKeyboardFromFragment() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_historic_search, container, false)
        // Every required child must be present; the id of the first missing one is reported.
        var missingId = R.id.historicProgressBarLayout
        val progressBarLayout =
            ViewFinder.findChildViewById(R.id.historicProgressBarLayout, view) as LinearLayout?
        if (progressBarLayout != null) {
            missingId = R.id.historicRecyclerView
            // If this child is missing, the exception names historicRecyclerView, since missingId
            // was advanced just before.
            val recyclerView =
                ViewFinder.findChildViewById(R.id.historicRecyclerView, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.historicTitleTextView
                // The title is only checked for presence; it is not kept in the binding.
                if (ViewFinder.findChildViewById(R.id.historicTitleTextView, view) as TextView? != null) {
                    // Assumes the layout's root is a NestedScrollView; any other root type throws
                    // ClassCastException here.
                    val root = view as NestedScrollView
                    binding = NestedRecyclerBinding(root, recyclerView)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding is still set, so the destroyed RecyclerView no
        // longer references it.
        binding?.playerRecyclerview?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        loadHistoricItems()
    }

    /**
     * Must run before loadHistoricItems, because adapter is lateinit and calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    private fun setupRecyclerView() {
        adapter =
            MultiContentAdapter(context, selectionListener, libraryRepository, navigator)
        binding?.playerRecyclerview?.layoutManager = LinearLayoutManager(context)
        binding?.playerRecyclerview?.adapter = adapter
    }

    fun loadHistoricItems() {
        // Each call rebuilds the whole list from the store's current contents.
        adapter.submitItems(viewModel.buildHistoricItems(AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_SEARCH.value))
    }

    companion object {
        operator fun invoke(): IxneBexFragment {
            return IxneBexFragment()
        }
    }
}
