/*
 * Shows every video-parent section filter in a RecyclerView and passes the header's navigation
 * events to the host. The view model comes from a Koin scope and holds a navigator that drives the
 * UI through two observed streams. A tap calls setFilter, the resulting sectionFilter state is
 * reflected back into the adapter's selection, and each navigationState model is handed to the
 * header listener with the activity's NavController. The binding and adapter exist only between
 * onCreateView and onDestroyView.
 */
package app.milalin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistryOwner
import annotations.Keep2
import app.header.HeaderListener
import app.theme.SlotContent
import com.sydarix.qub.common.media.dto.VideoParentSectionFilterEnum
import com.videotron.clubillico.R
import views.ViewLookup
import app.ui.binding.RecyclerViewBinding
import app.feature.KoinLocator
import kotlin.LazyThreadSafetyMode
import viewmodel.ParametersHolder
import viewmodel.ViewModelFactory
import viewmodel.ViewModelOwner

@Keep2
class MilaLinFragment(
    private val onHeaderListener: HeaderListener?
): Fragment() {

    /**
     * Both the view model store and the factory come from this fragment, so the instance lasts as
     * long as the fragment's store and is built through the scope's view model factory.
     */
    val viewModel: BaseMilaLin by KoinLocator.scopeOf(this).let { scope ->
        val ownerProducer = { ViewModelOwner.from(this, this as? SavedStateRegistryOwner) }
        createViewModelLazy(
            BaseMilaLin::class,
            { ownerProducer().storeOwner.viewModelStore },
            factoryProducer = {
                val owner = ownerProducer()
                ViewModelFactory.create(
                    scope,
                    ParametersHolder(BaseMilaLin::class, null, null, null, owner.storeOwner, owner.stateRegistry)
                )
            }
        )
    }

    private var binding: RecyclerViewBinding? = null
    private var adapter: VideoParentSectionFilterAdapter? = null

    /**
     * This is read through the view model each time and may be null, so every use below is
     * guarded.
     */
    private val navigator: MilaLinFragmentNavigator?
        get() = viewModel.navigator

    // Theme provider resolved lazily on first use
    private val themeProvider: SlotContent by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinLocator.scopeOf(this).get(SlotContent::class, null, null)
    }

    /**
     * Keeps the adapter's highlighted filter in step with the navigator, and the observer is tied
     * to the view lifecycle.
     */
    private fun observeFilterState() {
        navigator?.let { safeNavigator ->
            safeNavigator.sectionFilter.observe(viewLifecycleOwner) { updatedState ->
                adapter?.selectFilter(updatedState)
            }
        }
    }

    private fun observeNavigation() {
        navigator?.let { safeNavigator ->
            safeNavigator.navigationState.observe(viewLifecycleOwner) { navModel ->
                val controller = (activity as? HeaderListener)?.getNavController()
                // If the activity does not implement HeaderListener, nothing is forwarded.
                controller?.let { nav ->
                    onHeaderListener?.onReplaceNavHostFragment(navModel, nav)
                }

                // This runs on every emission, whether or not the model was forwarded.
                viewModel.navigationModel = null
            }
        }
    }

    private fun createSectionFilterListener(): SectionFilterClickListener = object : SectionFilterClickListener {
        override fun onFilterSelected(filter: VideoParentSectionFilterEnum) {
            navigator?.setFilter(filter)
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.recyclerView?.setHasFixedSize(true)
        // Every enum constant becomes an item, in declaration order.
        val filterList: List<VideoParentSectionFilterEnum> = VideoParentSectionFilterEnum.values().toList()
        adapter = VideoParentSectionFilterAdapter(createSectionFilterListener(), filterList, themeProvider).also { safeAdapter ->
            binding?.recyclerView?.adapter = safeAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.video_parent_filter_layout, container, false)
        // Find view by id, handling null case manually
        val recyclerView = ViewLookup.findChildViewById(R.id.milaLinRecyclerView, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.milaLinRecyclerView))
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = RecyclerViewBinding(root, recyclerView)
        return root
    }

    override fun onDestroyView() {
        // The adapter is detached first, so the RecyclerView no longer holds it once the view is
        // gone.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeNavigation()
        setupRecyclerView()
        // This runs after setupRecyclerView, so the adapter exists when the first state arrives.
        observeFilterState()
    }
}
