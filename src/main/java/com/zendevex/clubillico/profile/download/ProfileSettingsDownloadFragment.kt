/*
 * Shows download settings on a collapsing-toolbar screen: it inflates a layout, binds its Compose
 * view and draws the view model's setting sections inside the injected slot content. onCreateView
 * builds the binding, onViewCreated sets the toolbar title and the Compose content, and
 * onDestroyView clears the binding, so content is set only while a view exists.
 */
package com.zendevex.clubillico.profile.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import com.videotron.clubillico.R
import databinding.FragmentProfileSettingsDownloadBinding
import downloadsettings.SettingsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.ui.SettingSectionUiState
import app.settings.ui2.SettingSections
import app.theme.SlotContent

class ProfileSettingsDownloadFragment : CollapsingToolbarFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; setupComposeView does nothing
     * while it is null.
     */
    private var binding: FragmentProfileSettingsDownloadBinding? = null
    private val presenter: SlotContent by inject<SlotContent>()
    private val viewModel: SettingsViewModel by viewModel<SettingsViewModel>()

    private fun unwrapItems(state: State<List<SettingSectionUiState>>): List<SettingSectionUiState> {
        return state.value
    }

    private fun setupComposeView() {
        this.binding?.composeView?.setContent {
            presenter.Content {
                // collectAsState starts from an empty list, so no sections are drawn until
                // sections emits.
                val items: List<SettingSectionUiState> = unwrapItems(
                    viewModel.sections.collectAsState(emptyList())
                )

                SettingSections(items)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.inflate(R.layout.fragment_profile_settings_download, container, false).let { view ->
            val resourceId = R.id.profileSettingsDownloadComposeView
            // A missing Compose view throws with the resource name rather than leaving the binding
            // half built.
            val composeView = view.findViewById<ComposeView?>(resourceId)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(resourceId)}")
            // The cast expects the layout root to be a FrameLayout; any other root type throws
            // ClassCastException.
            this.binding = FragmentProfileSettingsDownloadBinding(view as FrameLayout, composeView)
            return view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the destroyed view while the fragment itself may live on.
        this.binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        configureToolbar(getString(R.string.profile_settings_download_title))

        setupComposeView()
    }

}
