/*
 * Shows a theme page whose content is drawn with Compose inside a collapsing toolbar screen.
 * onCreateView inflates the layout and wraps its ComposeView in a binding. onViewCreated then sets
 * the toolbar title from the navigation args, installs the Compose content and asks the view model
 * to load the page for the slug. The Compose tree watches the view model's uiState, and retry
 * reloads the same slug.
 */
package com.sydarix.qub.toolbox.page.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.pagetheme.PageThemeFragmentArgs
import app.ui.binding.ComposeFrameBinding
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import com.videotron.clubillico.R
import app.multicontent2.getSpanCount
import app.navigation.StepNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.PlayerSharedViewModel
import app.theme.SlotContent
import views.ViewLookup

class PageThemeFragment : CollapsingToolbarFragment() {
    private val toolbox: PlayerSharedViewModel by inject()

    private val themeController: SlotContent by inject()

    /**
     * Lazy, so findNavController runs only when the navigator is first read during composition,
     * after the view exists.
     */
    val navigator: StepNavigator by lazy {
        StepNavigator(
            this.activity,
            toolbox,
            findNavController(),
        )
    }

    /**
     * Nullable so the view can be released in onDestroyView; setup uses safe calls and draws
     * nothing when it is null.
     */
    private var binding: ComposeFrameBinding? = null

    private val viewModel: PageThemeViewModel by viewModel()

    private val args: PageThemeFragmentArgs by navArgs()

    private fun setupPageThemeComposeView() {
        binding?.composeView?.setContent {
            themeController.Content {
                // Shows Loading until the LiveData has a value.
                val uiState by viewModel.uiState.observeAsState(PageThemeUiState.Loading)
                PageTheme(
                    pageThemeUiState = uiState,
                    columns = resources.getInteger(
                        getSpanCount(viewModel.presentationFormat)
                    ),
                    onMultiContentClickListener = navigator,
                    onRetryClick = { viewModel.loadContent(args.slug) }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_page_theme, container, false)
        val composeView = ViewLookup.findChildView(R.id.pageThemeComposeView, view) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.pageThemeComposeView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the layout's root to be a FrameLayout.
        val layout = view as FrameLayout
        binding = ComposeFrameBinding(layout, composeView)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar(args.title)
        setupPageThemeComposeView()
        viewModel.loadContent(args.slug)
    }
}
