/*
 * Hosts a list screen in a fragment: onCreateView finds the required child views of one layout and
 * wraps them in a LoadingListBinding, and every view getter reads through that binding, so they
 * return null before creation and after onDestroyView. Once the view exists, setupViews runs a
 * fixed sequence in which subclasses supply the header, the data loading, the adapter and the data
 * source whose progress and screen events are observed.
 */
package app.seeall

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.StepNavigator
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.bindProgressBar
import com.sydarix.qub.toolbox.observeScreenEvents
import com.videotron.clubillico.R
import app.ui.binding.ActionBarBinding
import app.ui.binding.LinearRootBinding
import app.ui.binding.LoadingListBinding
import moremenu.BaseContentMoreMenuFragment
import org.koin.android.ext.android.inject
import player.PlayerSharedViewModel
import views.ViewFinder

abstract class BaseSeeAllFragment : BaseContentMoreMenuFragment() {

    /**
     * Assigned only in setupRecyclerView from createAdapter; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var adapter: MultiContentAdapter

    /**
     * Non-null only between a successful onCreateView and onDestroyView; the open view getters
     * below all go through it.
     */
    var binding: LoadingListBinding? = null
        private set

    // When set, a configuration change triggers refreshData().
    var pendingRefresh = false

    val viewModel: PlayerSharedViewModel by inject()

    abstract val dataSource: BaseViewModel
    /**
     * Built on first access rather than at construction, since it needs the activity and the
     * fragment's NavController.
     */
    open val multiContentListener: StepNavigator by lazy {
        StepNavigator(activity, viewModel, findNavController())
    }

    open val progressBarLayout: LinearLayout? get() = binding?.loadingBanner?.loadingLayout

    open val recyclerView: RecyclerView? get() = binding?.recyclerView
    open val emptyTextView: TextView? get() = binding?.textView
    open val headerContainer: FrameLayout? get() = binding?.container

    open val emptyTextResId: Int get() = R.string.empty_see_all

    abstract fun bindHeader()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_see_all, container, false)
        // Holds the id of the first required child that could not be found.
        var missingId = R.id.emptyText
        val emptyText = ViewFinder.findChildViewById(R.id.emptyText, view) as TextView?
        if (emptyText != null) {
            val root = view as ConstraintLayout
            // Each lookup first records its id in missingId, so a failed lookup names that view;
            // for example, a missing seeAllBarrier leaves missingId at R.id.seeAllBarrier when the
            // exception is thrown.
            missingId = R.id.seeAllActionBar
            val actionBar = ViewFinder.findChildViewById(R.id.seeAllActionBar, view)
            if (actionBar != null) {
                ActionBarBinding.bind(actionBar)
                missingId = R.id.seeAllBarrier
                if (ViewFinder.findChildViewById(R.id.seeAllBarrier, view) != null) {
                    missingId = R.id.seeAllHeaderContainer
                    val header = ViewFinder.findChildViewById(R.id.seeAllHeaderContainer, view) as FrameLayout?
                    if (header != null) {
                        missingId = R.id.seeAllProgressBarLayout
                        val progressBar = ViewFinder.findChildViewById(R.id.seeAllProgressBarLayout, view)
                        if (progressBar != null) {
                            val loadingBanner = LinearRootBinding(progressBar as LinearLayout)
                            missingId = R.id.seeAllRecyclerView
                            val list = ViewFinder.findChildViewById(R.id.seeAllRecyclerView, view) as RecyclerView?
                            if (list != null) {
                                binding = LoadingListBinding(root, emptyText, header, loadingBanner, list)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the failing id
        // readable in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The flag is not cleared here, so every configuration change refreshes again while it
        // stays true.
        if (pendingRefresh) {
            refreshData()
        }
    }

    override fun onDestroyView() {
        // Must run before binding is cleared: recyclerView reads through binding, so once binding
        // is null this line would do nothing and the list would keep its adapter.
        recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Order matters: loadData runs before setupRecyclerView, so adapter is not yet initialized
     * during loadData, and observeState comes last, once the list and the empty text are in place.
     */
    open fun setupViews() {
        bindHeader()
        loadData()
        updateEmptyText()
        setupRecyclerView()
        observeState()
    }

    fun setupRecyclerView() {
        recyclerView?.setHasFixedSize(true)
        setupLayoutManager()
        adapter = createAdapter()
        recyclerView?.adapter = adapter
    }

    abstract fun createAdapter(): MultiContentAdapter

    open fun setupLayoutManager() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The progress bar is bound to viewLifecycleOwner only when its layout exists, while screen
     * events are always observed, with this fragment passed as the owner.
     */
    open fun observeState() {
        progressBarLayout?.let {
            bindProgressBar(viewLifecycleOwner, dataSource, it)
        }
        observeScreenEvents(this, dataSource)
    }

    abstract fun loadData()
    abstract fun refreshData()

    fun updateEmptyText() {
        // Resolves emptyTextResId at call time, so a subclass override of that property takes
        // effect; it does nothing when there is no view.
        emptyTextView?.setText(getString(emptyTextResId))
    }

}
