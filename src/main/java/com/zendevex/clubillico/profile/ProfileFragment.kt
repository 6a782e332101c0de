/*
 * Builds the profile tab as Compose content inside a ComposeView created for each view. For a
 * signed-in user, creating the view starts the view model's load of my list. The composition reads
 * the profile name and image flows and the content LiveData, while a guest gets fixed content and
 * buttons. Navigation goes through the fragment's nav controller, except sign-in, which is
 * launched for a result; an OK result opens profile management. Card taps go through a
 * StepNavigator built on first use.
 */
package com.zendevex.clubillico.profile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.config2.AppConfigProvider
import app.navigation.StepNavigator
import app.profile.ProfileSettings
import app.profile2.ProfileFragmentSingletons
import app.profile2.ProfileHeaderConnectedView
import app.profile2.ProfileMyEmptyList
import app.profile2.ProfileViewModel
import app.uistate.ItemUiState
import carousel.compose.Card02
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.VideoParentSectionFilterEnum
import com.sydarix.qub.toolbox.WebviewNavigationActions
import com.videotron.clubillico.R
import connection2.ConnectIntentFactory
import player.PlayerSharedViewModel
import profile.navigation.ProfileNavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile tab: a signed-in user gets the profile header, which opens the profile selection, my
 * list (or its browse action) with its see-all, My Downloads, the text size and the account settings;
 * a guest gets the guest view with the sign-in and subscribe actions. The handlers are static, taking
 * the fragment, as ProfileClickListener calls them.
 */
class ProfileFragment : Fragment() {

    private val viewModel: ProfileViewModel by viewModel()
    private val connectIntentFactory: ConnectIntentFactory by inject()
    private val configService: AppConfigProvider by inject()
    private val profileSettings: ProfileSettings by inject()
    private val playerSharedViewModel: PlayerSharedViewModel by inject()
    /**
     * Lazy because findNavController needs the fragment attached to its navigation host; it is
     * built when the first card is drawn.
     */
    private val stepNavigator by lazy { StepNavigator(activity, playerSharedViewModel, findNavController()) }
    /** My list holds the library's video titles: shows, movies, performances and documentaries. */
    private val myListTypes = VideoParentSectionFilterEnum.ALL.toMediaTypes()

    /** After a sign-in, as on the connection screen, a profile is picked; back here, the tab shows the signed-in user. */
    private val connectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK navigates, so a cancelled sign-in leaves the tab unchanged. The launcher
        // is a field so it is registered before the fragment is created, as the Activity Result
        // API requires.
        if (it.resultCode == Activity.RESULT_OK) findNavController().navigate(ProfileNavigationActions.toProfileManage(true))
    }

    /**
     * A new ComposeView is made each time the view is created, so the load below also runs again
     * each time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Skipped for a guest, who has no list to load.
            if (viewModel.isLoggedIn()) viewModel.load(profileSettings.owner, myListTypes, false, TrackingSourceType.SOURCE_TYPE_LIBRARY.value)
            // The ComposeView itself, kept because inside the Column lambda this is the column
            // scope. The handlers receive it as their view.
            val view = this
            setContent {
                // Both the name and the image are the empty string until their flow first emits.
                val profileName by viewModel.getProfileName().collectAsState("")
                val profileImage by viewModel.getProfileImage().collectAsState("")
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // isLoggedIn is read during composition and picks the signed-in or the guest
                    // content.
                    if (viewModel.isLoggedIn()) {
                        // The header's chevron opens the profile selection; the settings have their own entry below.
                        Box(modifier = Modifier.clickable { findNavController().navigate(ProfileNavigationActions.toProfileManage()) }) {
                            ProfileHeaderConnectedView(profileName, profileImage)
                        }
                        // Until the LiveData holds a value, the list counts as empty, so the
                        // browse action shows first.
                        val myList by viewModel.content.observeAsState(emptyList())
                        if (myList.isEmpty()) ProfileMyEmptyList(onBrowseButtonClick = { onSearchClick(this@ProfileFragment, view) })
                        else {
                            // Only two-item card states are drawn; any other item kind in the list
                            // is skipped.
                            myList.forEach { (it as? ItemUiState.CardTwoItemUiState)?.let { card -> Card02(card, null, null, stepNavigator = stepNavigator) } }
                            // The see-all screen gets three values under the keys owner,
                            // mediaTypes and title: the owner, the media type names as a String
                            // array, and the library title.
                            TextButton(onClick = { findNavController().navigate(R.id.librarySeeAllFragment, bundleOf("owner" to profileSettings.owner,
                                "mediaTypes" to myListTypes.map { it.name }.toTypedArray(), "title" to getString(R.string.library))) }) { Text(stringResource(R.string.see_all)) }
                        }
                        TextButton(onClick = { findNavController().navigate(ProfileNavigationActions.toMyDownloads()) }) { Text(stringResource(R.string.my_downloads)) }
                        TextButton(onClick = { findNavController().navigate(R.id.fontSettingsFragment) }) { Text(stringResource(R.string.fragment_font_size_title)) }
                        TextButton(onClick = { onAccountClick(this@ProfileFragment, view) }) { Text(stringResource(R.string.settings)) }
                    } else {
                        // Guest content drawn by the shared composable.
                        ProfileFragmentSingletons.composableLambda()
                        // Only this first button carries the top spacing, which separates the
                        // buttons from the content above.
                        Button(
                            onClick = { onLoginClick(this@ProfileFragment, view) },
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing))
                        ) { Text(stringResource(R.string.connection_login)) }
                        Button(onClick = { onSubscribeClick(this@ProfileFragment, view) }) {
                            Text(stringResource(R.string.resume_button_subscribe))
                        }
                    }
                }
            }
        }

    companion object {
        @JvmStatic
        fun onAccountClick(fragment: ProfileFragment, view: View) {
            fragment.findNavController().navigate(R.id.actionNavigationToProfileSettings)
        }

        /** Sign-in runs in ConnectActivity. */
        @JvmStatic
        fun onLoginClick(fragment: ProfileFragment, view: View) {
            // A null intent launches nothing; otherwise the result arrives in connectLauncher.
            fragment.connectIntentFactory.createLoginIntent(fragment.context)?.let { fragment.connectLauncher.launch(it) }
        }

        @JvmStatic
        fun onSearchClick(fragment: ProfileFragment, view: View) {
            fragment.findNavController().navigate(R.id.actionNavigationToSearch)
        }

        /** Opens the configured subscription page in the in-app web view. */
        @JvmStatic
        fun onSubscribeClick(fragment: ProfileFragment, view: View) {
            // The URL is read from the app config at click time, and the page is titled with the
            // subscribe label.
            fragment.findNavController().navigate(
                WebviewNavigationActions.create(
                    fragment.configService.appConfig.subscriptionUrl,
                    fragment.getString(R.string.resume_button_subscribe)
                )
            )
        }
    }
}
