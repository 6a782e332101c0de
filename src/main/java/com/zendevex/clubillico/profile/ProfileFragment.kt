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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.config2.AppConfigProvider
import app.profile2.ProfileFragmentSingletons
import app.profile2.ProfileHeaderConnectedView
import app.profile2.ProfileMyEmptyList
import app.profile2.ProfileViewModel
import com.sydarix.qub.toolbox.WebviewNavigationActions
import com.videotron.clubillico.R
import connection2.ConnectIntentFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.navigation.ProfileNavigationActions

/**
 * The profile tab: a signed-in user gets the profile header, which opens the account settings,
 * and a browse action; a guest gets the guest view with the sign-in and subscribe actions. The
 * handlers are static, taking the fragment, as ProfileClickListener calls them.
 */
class ProfileFragment : Fragment() {

    private val viewModel: ProfileViewModel by viewModel()
    private val connectIntentFactory: ConnectIntentFactory by inject()
    private val configService: AppConfigProvider by inject()

    /** After a sign-in, as on the connection screen, a profile is picked; back here, the tab shows the signed-in user. */
    private val connectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) findNavController().navigate(ProfileNavigationActions.toProfileManage(true))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val view = this
            setContent {
                val profileName by viewModel.getProfileName().collectAsState("")
                val profileImage by viewModel.getProfileImage().collectAsState("")
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (viewModel.isLoggedIn()) {
                        Box(modifier = Modifier.clickable { onAccountClick(this@ProfileFragment, view) }) {
                            ProfileHeaderConnectedView(profileName, profileImage)
                        }
                        ProfileMyEmptyList(onBrowseButtonClick = { onSearchClick(this@ProfileFragment, view) })
                    } else {
                        ProfileFragmentSingletons.composableLambda()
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
            fragment.connectIntentFactory.createLoginIntent(fragment.context)?.let { fragment.connectLauncher.launch(it) }
        }

        @JvmStatic
        fun onSearchClick(fragment: ProfileFragment, view: View) {
            fragment.findNavController().navigate(R.id.actionNavigationToSearch)
        }

        /** Opens the configured subscription page in the in-app web view. */
        @JvmStatic
        fun onSubscribeClick(fragment: ProfileFragment, view: View) {
            fragment.findNavController().navigate(
                WebviewNavigationActions.create(
                    fragment.configService.appConfig.subscriptionUrl,
                    fragment.getString(R.string.resume_button_subscribe)
                )
            )
        }
    }
}
