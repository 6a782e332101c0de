/*
 * MainActivity hosts the app's navigation screen on top of DeepLinkActivity and supplies the base
 * class with its views, theme, default URL and view model through overrides. initNavigation
 * inflates activity_main by hand, looks up each required view, builds the binding and sets it as
 * the content view. The getters for bottom navigation, snackbar anchor and containers read that
 * binding. A destination listener restyles the screen on each navigation change. readyFlag backs
 * isFragmentVisible: it starts from the authentication state and becomes true once the
 * profile-manage flow writes POP_UP_KEY, after which the pending intent is handled.
 */
package com.zendevex.clubillico

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydarix.qub.toolbox.BaseMainActivityViewModel
import com.zendevex.clubillico.splash.SplashActivity
import com.videotron.clubillico.R
import bottomnav.setImageIcon
import cast.MiniControllerBinding
import databinding.ActivityMainBinding
import app.deeplink2.DeepLinkActivity
import mainactivity.MainActivityViewModel
import app.messages.QubDownloadRestrictedDialogMessage
import app.messages.QubDownloadWifiOnlyDialogMessage
import app.messages.Message2 as Message
import profile.navigation.ProfileNavigationActions
import app.theme.SlotContent
import views.ViewFinder
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class MainActivity : DeepLinkActivity() {

    /**
     * Read only by isFragmentVisible. It stays false until onInitialized copies isAuthenticated
     * into it, or a POP_UP_KEY value arrives in handlePopUpKey.
     */
    private var readyFlag = false

    override fun configureNavigation(navController: NavController) {
        with(navController) {
            // Runs on every destination change. Each branch picks background, action bar,
            // bottom-nav visibility and online state for the new destination.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                supportActionBar?.apply {
                    setHomeAsUpIndicator(R.drawable.ic_chevronleft)
                }

                with(destination) {
                    // onScreenNavigate fires only for ids outside the exclusion list in
                    // isNavigableDestination. For example, homeFragment triggers it, but
                    // profileFragment and searchFragment do not.
                    if (this@MainActivity.isNavigableDestination(id)) {
                        this@MainActivity.getHomeViewModel().onScreenNavigate()
                    }
                    when (id) {
                        // These full-screen or entry destinations hide the bottom nav and, unlike
                        // most other branches, do not call markOnline.
                        R.id.splashFragment,
                        R.id.videoDetailsFragment,
                        R.id.videoStreamFragment,
                        R.id.connectionFragment -> {
                            this@MainActivity.setGradientBackground()
                            this@MainActivity.setupActionBar()
                            this@MainActivity.hideBottomNav()
                        }

                        R.id.myDownloadsFragment,
                        R.id.homeFragment,
                        R.id.profileFragment,
                        R.id.profileSettingsFragment,
                        R.id.showFragment,
                        R.id.movieFragment,
                        R.id.categoryFragment,
                        R.id.searchFragment,
                        R.id.fullscreenPlayerFragment,
                        R.id.queueFragment,
                        R.id.storyWebviewFragment,
                        R.id.feedFragment,
                        R.id.pageFragment -> {
                            this@MainActivity.setGradientBackground()
                            this@MainActivity.setupActionBar()
                            this@MainActivity.showBottomNav()
                            this@MainActivity.markOnline()
                        }

                        R.id.addEditProfileFragment -> {
                            this@MainActivity.setGradientBackground()
                            this@MainActivity.setupActionBar()
                            this@MainActivity.hideBottomNav()
                            this@MainActivity.markOnline()
                        }

                        // This branch hides the action bar title where other branches call
                        // setupActionBar; it also hides the bottom nav.
                        R.id.profileManageFragment -> {
                            this@MainActivity.setGradientBackground()
                            this@MainActivity.hideActionBarTitle()
                            this@MainActivity.hideBottomNav()
                            this@MainActivity.markOnline()
                        }

                        R.id.interstitialAdFragment -> {
                            this@MainActivity.hideBottomNav()
                            // This is the only branch that calls markOffline.
                            this@MainActivity.markOffline()
                            this@MainActivity.setupActionBar()
                            this@MainActivity.setGradientBackground()
                        }

                        else -> {
                            // Any destination not listed above keeps the bottom nav visible but
                            // hides the action bar title.
                            this@MainActivity.setGradientBackground()
                            this@MainActivity.hideActionBarTitle()
                            this@MainActivity.showBottomNav()
                            this@MainActivity.markOnline()
                        }
                    }
                }
            }
        }
    }

    /**
     * The five ids are treated as top-level destinations. The fallback lambda returns false, so an
     * up action that navigation cannot handle is reported as not handled.
     */
    override fun getAppBarConfiguration() =
        AppBarConfiguration(setOf(R.id.homeFragment, R.id.showFragment, R.id.movieFragment, R.id.categoryFragment, R.id.profileFragment),
            null) { return@AppBarConfiguration false }

    override fun getTopLevelDestinations(): List<String> = listOf()

    override val branchUrls: List<String> get() {
        return listOf()
    }

    override fun isFragmentVisible(): Boolean = readyFlag

    override fun onDeepLink(deepLink: String) {
        // Rather than routing in place, the deep link starts MainActivity again with the link as
        // its intent data.
        startActivity(Intent(this, MainActivity::class.java).also { it.data = Uri.parse(deepLink) })
    }

    override fun onInitialized() {
        super.onInitialized()
        // readyFlag starts out mirroring isAuthenticated. A logged-in user is then sent through
        // the profile-manage flow.
        setReadyFlag(getHomeViewModel().isAuthenticated)
        when {
            getHomeViewModel().isUserLoggedIn() -> {
                handlePopUpKey()
            }
        }
    }

    override fun  observeViewModels() {
        super.observeViewModels()
        observeProfileImageUrl()
        observeRefreshEvent()
    }

    override fun onReloadRequested() {
        findNavController(R.id.navHostFragment).navigate(ProfileNavigationActions.FACTORY.navigateHome())
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base handler sees every result first. Only request code 110 with RESULT_OK also
        // restarts the profile-manage flow.
        onLaunchActivityResult(requestCode, resultCode)
        if (requestCode == 110 &&
            resultCode == Activity.RESULT_OK) {
            handlePopUpKey()
        }
    }

    private fun observeProfileImageUrl() {
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below. Each emitted URL, which may be null, is applied to the profile tab
            // together with the bottom_nav_item_profile drawable.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(getHomeViewModel()) {
                    imagePathFlow.collect { imageUrl: String? ->
                        getBottomNavigation().setImageIcon(
                            R.id.profileFragment,
                            imageUrl,
                            R.drawable.bottom_nav_item_profile
                        )
                    }
                }
            }
        }
    }

    fun isNavigableDestination(layoutId: Int): Boolean {
        // Returns true for any id not listed. For example, feedFragment gives true and
        // videoStreamFragment gives false.
        return layoutId != com.videotron.clubillico.R.id.splashFragment &&
                layoutId != com.videotron.clubillico.R.id.connectionFragment &&
                layoutId != com.videotron.clubillico.R.id.searchFragment &&
                layoutId != com.videotron.clubillico.R.id.searchSeeAllFragment &&
                layoutId != com.videotron.clubillico.R.id.librarySeeAllFragment &&
                layoutId != com.videotron.clubillico.R.id.profileFragment &&
                layoutId != com.videotron.clubillico.R.id.fullscreenPlayerFragment &&
                layoutId != com.videotron.clubillico.R.id.queueFragment &&
                layoutId != com.videotron.clubillico.R.id.fontSettingsFragment &&
                layoutId != com.videotron.clubillico.R.id.videoDetailsFragment &&
                layoutId != com.videotron.clubillico.R.id.videoStreamFragment &&
                layoutId != com.videotron.clubillico.R.id.instantStoriesFragment &&
                layoutId != com.videotron.clubillico.R.id.telneVexFragment &&
                layoutId != com.videotron.clubillico.R.id.customPageFragment
    }

    private fun observeRefreshEvent() {
        // Each refreshEvent emission reruns the whole profile-manage flow.
        getHomeViewModel().refreshEvent.observe(this) {
            handlePopUpKey()
        }
    }

    private fun handlePopUpKey() {
        val action = ProfileNavigationActions.FACTORY.toProfileManage(true)

        val navController = findNavController(R.id.navHostFragment)

        val currentBackStackEntry = navController.currentBackStackEntry
        // The handle belongs to the entry that is current before navigating, so the observer fires
        // when POP_UP_KEY is later written on that entry.
        val savedStateHandle = currentBackStackEntry?.savedStateHandle
        // Clearing the key first keeps a value left from an earlier round from firing the new
        // observer at once, since LiveData delivers its current value on observe.
        savedStateHandle?.remove<String>("POP_UP_KEY")
        savedStateHandle?.getLiveData<String>("POP_UP_KEY")?.observe(this) {
            // Marks the activity ready before the activity's current intent is handled.
            setReadyFlag(true)
            handleIncomingIntent(intent)
        }
        // Navigation happens only after the observer is registered, so a result written by the
        // profile-manage screen is not missed.
        navController.navigate(action)
    }

    fun setReadyFlag(value: Boolean) {
        readyFlag = value
    }

    override fun getDefaultUrl(): String {
        return defaultUrl
    }

    /**
     * Resolved lazily through Koin on first access from getAppTheme.
     */
    private val slotContent: SlotContent by inject()

    /**
     * Eagerly resolved through Koin while the activity object is constructed, so the named string
     * must be registered before then.
     */
    private val defaultUrl: String = get(named("CLUB_ILLICO_SCHEME"))

    /**
     * This is the same named string as defaultUrl, wrapped as a one-element list.
     */
    private val defaultTabs: List<String> = listOf(get<String>(named("CLUB_ILLICO_SCHEME")))

    override fun getAppTheme(): SlotContent {
        return slotContent
    }

    override fun getDefaultTabs(): List<String> {
        return defaultTabs
    }

    override fun getLaunchIntent(): Intent {
        return Intent(this, SplashActivity::class.java)
    }

    override fun showDialog(message: Message) {
        // Only the two download dialog types are altered: their negative button is replaced with
        // navigation to the profile download settings. Every other message passes through
        // unchanged.
        super.showDialog(
            when (message) {
                is QubDownloadRestrictedDialogMessage -> message.copy(negativeButtonClick = {
                    findNavController(R.id.navHostFragment).navigate(
                        ProfileNavigationActions.FACTORY.toProfileSettingsDownload()
                    )
                }
                )
                is QubDownloadWifiOnlyDialogMessage -> message.copy(negativeButtonClick = {
                    findNavController(R.id.navHostFragment).navigate(
                        ProfileNavigationActions.FACTORY.toProfileSettingsDownload()
                    )
                }
                )
                else -> message
            }
        )
    }

    /**
     * Assigned only in initNavigation. The getters below throw
     * UninitializedPropertyAccessException if called before that succeeds.
     */
    private lateinit var binding: ActivityMainBinding

    override fun getBottomNavigation(): BottomNavigationView {
        return binding.bottomNavView
    }

    override fun getSnackbarAnchor(): View {
        return binding.bottomViewGuideLine
    }

    /**
     * The loading container is the mini-player frame, and the offline container is the cast mini
     * controller layout inside the binding.
     */
    override fun getLoadingContainer() = binding.miniPlayerFragmentContainer

    override fun getSnackbarComposeView() = binding.noNetworkSnackBarComposeView

    override fun getOfflineContainer() = binding.miniController.castMiniControllerLayout

    override fun getRootLayout() = binding.mainActivityContainerLayout

    override fun initNavigation() {
        // Inflated without a parent, so the root is attached only later by setContentView.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Binds the views of activity_main; the first missing one is reported by its resource name
        var missingId = R.id.bottomNavView
        val bottomNavView = ViewFinder.findChildViewById(R.id.bottomNavView, view) as BottomNavigationView?
        if (bottomNavView != null) {
            // missingId is advanced before each lookup, so it always names the view that was being
            // searched for when a lookup failed.
            missingId = R.id.bottomViewGuideLine
            val bottomViewGuideLine = ViewFinder.findChildViewById(R.id.bottomViewGuideLine, view)
            if (bottomViewGuideLine != null) {
                // The inflated root is cast to ConstraintLayout and passed twice to the binding,
                // filling both of its ConstraintLayout slots.
                val rootLayout = view as ConstraintLayout
                missingId = R.id.mini_controller
                val miniControllerView = ViewFinder.findChildViewById(R.id.mini_controller, view)
                if (miniControllerView != null) {
                    val castMiniControllerLayout = miniControllerView as FrameLayout
                    // The same FrameLayout serves as both root and castMiniControllerLayout of the
                    // mini controller binding.
                    val miniController = MiniControllerBinding(castMiniControllerLayout, castMiniControllerLayout)
                    missingId = R.id.miniPlayerBarrier
                    // The barrier is only checked for presence; it is not stored in the binding.
                    if ((ViewFinder.findChildViewById(R.id.miniPlayerBarrier, view) as Barrier?) != null) {
                        missingId = R.id.miniPlayerFragmentContainer
                        val miniPlayerFragmentContainer =
                            ViewFinder.findChildViewById(R.id.miniPlayerFragmentContainer, view) as FrameLayout?
                        if (miniPlayerFragmentContainer != null) {
                            missingId = R.id.noNetworkSnackBarComposeView
                            val noNetworkSnackBarComposeView =
                                ViewFinder.findChildViewById(R.id.noNetworkSnackBarComposeView, view) as ComposeView?
                            if (noNetworkSnackBarComposeView != null) {
                                binding = ActivityMainBinding(
                                    rootLayout,
                                    bottomNavView,
                                    bottomViewGuideLine,
                                    rootLayout,
                                    miniController,
                                    miniPlayerFragmentContainer,
                                    noNetworkSnackBarComposeView
                                )
                                // The content view is set only after all six lookups succeed.
                                // Returning here skips the throw below.
                                setContentView(rootLayout)
                                return
                            }
                        }
                    }
                }
            }
        }
        // For example, if noNetworkSnackBarComposeView is absent, missingId still holds that id,
        // and its full resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * getViewModel and getHomeViewModel return this same lazily created Koin view model, typed
     * once as the base class and once as the concrete type.
     */
    private val homeViewModel: MainActivityViewModel by viewModel()

    override fun getViewModel(): BaseMainActivityViewModel = homeViewModel

    internal fun getHomeViewModel(): MainActivityViewModel {
        return homeViewModel
    }
}
