package app.library2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.Keep
import app.navigation.StepNavigator
import app.seeall.MultiContentAdapter
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import connection2.ConnectionFragment
import moremenu.BaseContentMoreMenuFragment
import com.videotron.clubillico.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A reusable base fragment for displaying library content lists in an Adapter.
 * It provides a foundational structure for library-based fragments.
 */
@Keep
abstract class LibraryBaseFragment : BaseContentMoreMenuFragment() {

    private val viewModel: LibraryScreenViewModel by viewModel()
    private var listener: StepNavigator? = null

    /**
     * Assigned only in setupRecyclerView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MultiContentAdapter

    /**
     * Null keeps the LinearLayoutManager set in setupRecyclerView; a subclass returns a manager
     * here to replace it.
     */
    open val layoutManager: RecyclerView.LayoutManager?
        get() = null

    open fun getLibraryViewModel(): LibraryScreenViewModel
        = viewModel

    open fun getCallbacks(): StepNavigator?
        = listener

    open val connectionButtonsFragment: ConnectionFragment?
        get() = null

    abstract val familyType: FamilyTypeEnum

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!getLibraryViewModel().isAuthenticated) {
            // Nothing is added when connectionButtonsFragment is null, which is the default.
            connectionButtonsFragment?.also { fragment ->
                childFragmentManager.beginTransaction()
                    .add(R.id.connectionButtonsContainer, fragment)
                    .commit()
            }
        } else {
            // Order matters: the screen is tracked, then the onViewsReady hook runs, then
            // setupContent, so subclass view setup precedes content setup.
            setupTitle()
            onViewsReady()
            setupContent()
        }
    }

    /**
     * Sets up the title for the fragment based on the [FamilyTypeEnum].
     */
    fun setupTitle() {
        getLibraryViewModel().trackScreen(getString(R.string.library), familyType)
    }

    /**
     * Called when the views are ready to be set up.
     */
    open fun onViewsReady() {}

    /**
     * Abstract method to set up the content of the fragment.
     */
    abstract fun setupContent()

    /**
     * Configures the [RecyclerView] with the necessary settings, including the [LinearLayoutManager] and adapter.
     */
    fun setupRecyclerView(recentlyAddedRecyclerView: RecyclerView) {
        // Item size may change with content, so the RecyclerView re-measures when the adapter's
        // data changes.
        recentlyAddedRecyclerView.setHasFixedSize(false)
        recentlyAddedRecyclerView.layoutManager = LinearLayoutManager(context)

        // A new adapter is built on every call, replacing the one from any earlier call.
        adapter = MultiContentAdapter(
            context = context,
            moreMenuItemClickListener = selectionListener,
            themeProvider = libraryRepository,
            onMultiContentClickListener = getCallbacks()
        )
        recentlyAddedRecyclerView.adapter = adapter

        // Runs after the default LinearLayoutManager is set, so a non-null override always wins.
        layoutManager?.also { manager ->
            recentlyAddedRecyclerView.layoutManager = manager
        }
    }
}
