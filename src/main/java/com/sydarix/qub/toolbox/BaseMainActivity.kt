/*
 * Keeps the main screen behind a launch activity, then wires up navigation, playback, deep links
 * and view-model observers once startup succeeds. onCreate starts the launch activity for a
 * result. onLaunchActivityResult then either finishes or calls checkDeviceStatus, which shows a
 * blocking dialog or runs initialize. initialize builds the navigation, mini player and deep-link
 * handling, registers the observers, and sets isSetupDone, which onResume and handleIncomingIntent
 * check before acting. Subclasses supply views, the view model, navigation details and intent
 * hooks through abstract methods, and most dialogs here share the tag "ComposeDialogFragment".
 */
package com.sydarix.qub.toolbox

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import ads.interstitial.InterstitialAdListener
import app.sim.getSimInfo
import cast.CastController
import cast.CastStatusListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.messaging.QubMessageType
import com.sydarix.qub.toolbox.ad.interstitial.AdLoadResult
import com.sydarix.qub.toolbox.music.player.MiniPlayerFragment
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import com.videotron.clubillico.R
import app.exclusive.DialogCallbacks
import app.exclusive.MessageDialogFragment
import connection2.ConnectIntentFactory
import deeplink.DeepLinkResult
import app.dialog.ContentDialogLauncher
import app.dialog.ContentDialogListener
import ui.ext.dismissSafely
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import app.messages.Message2 as Message
import app.deeplink2.DeepLinkController
import gallaNia.compose.NoNetworkSnackBar
import app.ui2.NewsletterBottomSheet
import playback3.PlayerNotificationController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.PlayerSharedViewModel
import dialog.playback.PlaybackDialogInfo
import app.profile.ProfileSettings
import app.ui3.SnackbarHelper
import tabs.ReselectHandler
import app.theme.SlotContent
import timber.log.Timber

/**
 * Implements InterstitialAdListener so that an ad click pops the current destination off the
 * navigation back stack.
 */
abstract class BaseMainActivity : AppCompatActivity(),
    InterstitialAdListener {

    /**
     * Non-null while a disconnect dialog is pending, so showDisconnectDialog shows at most one. It
     * is cleared only when that dialog's OK button is pressed.
     */
    private var disconnectDialog: DialogFragment? = null
    /**
     * Reset in onCreate and set near the end of initialize. Until then onResume skips its checks,
     * and handleIncomingIntent only copies the intent's data onto the activity intent.
     */
    private var isSetupDone = false
    private var isIntentHandled = false
    /**
     * Assigned in setupMiniPlayer. observeMiniPlayerVisibility uses it, so initialize calls
     * setupMiniPlayer before observeViewModels.
     */
    private lateinit var miniPlayerFragment: MiniPlayerFragment
    /**
     * Built from the first playing dialog model and reused for later emissions; observeAdDialog
     * decides when to show it.
     */
    private var adDialog: DialogFragment? = null
    /**
     * Kept so onConfigurationChanged can re-show the sheet if it is visible.
     */
    private var newsletterSheet: NewsletterBottomSheet? = null
    private val baseViewModel: BaseMainActivityViewModel by viewModel()
    private val deepLinkController: DeepLinkController by inject()
    private val castController: CastController by inject()
    private val profileSettings: ProfileSettings by inject()
    private val contentDialogLauncher: ContentDialogLauncher by inject()
    private val intentFactory: ConnectIntentFactory by inject()
    /**
     * Passed to deepLinkController.start; empty unless a subclass overrides it.
     */
    open val navigationTabs: List<String> = emptyList()
    val playerViewModel: PlayerSharedViewModel by inject()
    /**
     * Written only by markOffline and markOnline; read by the cast listener, the mini-player
     * observer and updateOfflineState.
     */
    private var isOnline = true
    private val notificationController: PlayerNotificationController by inject()
    private var isFirstStart = true
    /**
     * Registered in initialize. It hides the offline view when a cast session connects while the
     * activity is marked offline; disconnects are ignored.
     */
    private val castStatusListener = object : CastStatusListener {
        override fun onCastStatusChanged(isConnected: Boolean) {
            if (isConnected && !isOnline) {
                hideOfflineView()
            }
        }
    }

    /**
     * Registers all activity-scoped observers; initialize calls it once, after the mini player and
     * navigation exist. An override that skips super leaves every one of these unregistered.
     */
    open fun observeViewModels() {
        observeOfflineLimit()
        observeAppUpdate()
        observePlaylistUpdates()
        observeAdDialog()
        observeMessages()
        observeMiniPlayerVisibility()
        observeDisconnect()
        observeNewsletter()
        observeReviewPrompt()
        observeLaunchIntent()
    }

    private fun initPlayerState() {
        playerViewModel.filterStreamableTracks()
        playerViewModel.fetchLiveAndDisplayAd()
    }

    /**
     * Uses the model's string message when present, otherwise its fallback resource. The dialog
     * cannot be cancelled, and its primary button stops the playback engine. The dialog is only
     * stored in adDialog here; observeAdDialog shows it.
     */
    private fun showDialogFromModel(model: PlaybackDialogInfo) {
        val message = model.dialogMessageStr ?: resources.getString(model.dialogMessageFallback)
        val visiblePlaceHolder = MessageDialogFragment.create(
            titleRes = model.dialogTitleRes,
            message = message,
            positiveButtonTextRes = model.dialogPositiveButtonRes,
            negativeButtonTextRes = model.dialogNegativeButtonRes,
            isCancelable = false
        )
        visiblePlaceHolder.callbacks = (object : DialogCallbacks {
            override fun onPrimaryClick() {
                playerViewModel.stopPlaybackEngine()
            }
        })
        adDialog = visiblePlaceHolder
    }

    abstract fun getTopLevelDestinations(): List<String>

    /**
     * When this returns true, a tab reselect navigates to the tab instead of being forwarded to a
     * ReselectHandler.
     */
    open fun isFragmentHandlingBack(currentFragment: Fragment): Boolean {
        return false
    }

    /**
     * A null intent or a missing extra both give false.
     */
    fun isFromNotification(intent: Intent?): Boolean {
        return intent?.getBooleanExtra("INTENT_IS_COMING_FROM_NOTIFICATION", false) ?: false
    }

    /**
     * The flag is set when the task is relaunched from the recent-apps list.
     */
    private fun isLaunchedFromHistory() = (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0

    /**
     * Play in-app review is a two-step flow: request a ReviewInfo, then launch it from this
     * activity. A failed request is only logged, and nothing is shown.
     */
    private fun requestInAppReview() {
        val context = applicationContext ?: this
        val reviewManager = ReviewManagerFactory.create(context)
        val request = reviewManager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(this, task.result)
            } else {
                Timber.e(task.exception)
            }
        }
    }

    /**
     * When the result carries items, they become the queue and the first one starts playing (null
     * for an empty list). The activity is marked online either way.
     */
    private fun onPlaylistChanged(result: DeepLinkResult) {
        result.playDto?.let { items ->
            playerViewModel.setQueue(items)
            playerViewModel.play(items.firstOrNull(), null)
        }
        markOnline()
    }

    fun openUri(uri: Uri) {
        deepLinkController.dispatchUri(uri)
    }

    private fun openWebUrl(url: String) {
        openUrl(this, url)
    }

    private fun showOfflineView() {
        getOfflineContainer().visibility = View.VISIBLE
    }

    private fun hideOfflineView() {
        getOfflineContainer().visibility = View.GONE
    }

    /**
     * With isOffline true and active playback, it shows the loading container and hides the
     * offline view. Otherwise it hides the loading container and lets the isOnline flag choose
     * whether the offline view is shown.
     */
    private fun updateOfflineState(isOffline: Boolean) {
        if (isOffline && playerViewModel.hasActivePlayback()) {
            getLoadingContainer().visibility = View.VISIBLE
            hideOfflineView()
        } else {
            getLoadingContainer().visibility = View.GONE
            when {
                isOnline -> showOfflineView()
                else -> hideOfflineView()
            }
        }
    }

    /**
     * Renders the snackbar inside the subclass's ComposeView and theme. It recomposes whenever
     * adsEnabledState changes, starting from false.
     */
    private fun setupNoNetworkSnackBar() {
        val composeView = getSnackbarComposeView()
        composeView.visibility = View.VISIBLE
        composeView.setContent {
            getAppTheme().Content {
                val isNetworkUnavailable by getViewModel().adsEnabledState.observeAsState(false)
                NoNetworkSnackBar(isNetworkUnavailable)
            }
        }
    }

    /**
     * The fragment is added to its container once. Visibility changes reach updateOfflineState
     * only while isOnline is true.
     */
    private fun setupMiniPlayer() {
        miniPlayerFragment = MiniPlayerFragment()
        supportFragmentManager.commit {
            add(R.id.miniPlayerFragmentContainer, miniPlayerFragment)
        }
        playerViewModel.isMiniPlayerVisible().observe(this) { visible ->
            if (isOnline) {
                updateOfflineState(visible)
            }
        }
    }

    /**
     * Any SIM value missing from the map is sent as an empty string, so the view model always gets
     * three non-null strings.
     */
    private fun sendCarrierInfo() {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val carrierInfo = getSimInfo(telephonyManager)
        getViewModel().updatePermissions(
            carrierInfo["MOBILE_COUNTRY_CODE"] ?: "",
            carrierInfo["MOBILE_NETWORK_CODE"] ?: "",
            carrierInfo["MOBILE_NETWORK_NAME"] ?: ""
        )
    }

    /**
     * setupNavigation calls this after setupWithNavController, so this listener replaces the
     * default one that library installs.
     */
    open fun setupNavigationUi(navController: NavController) {
        getBottomNavigation().setOnItemSelectedListener { item ->
            return@setOnItemSelectedListener handleNavItemSelected(navController, item)
        }
    }

    private fun setNavReselectListener(navController: NavController) {
        getBottomNavigation().setOnNavigationItemReselectedListener { menuItem ->
            onNavItemReselected(navController, menuItem)
        }
    }

    /**
     * The first child of the primary navigation fragment is the fragment shown by the nav host.
     * With none, the reselect is ignored. A fragment that handles back takes precedence over
     * ReselectHandler, and any other fragment falls through to navigateToItem.
     */
    private fun onNavItemReselected(navController: NavController, menuItem: MenuItem) {
        val currentFragment = supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull()
            ?: return
        onPrimaryFragmentChanged(currentFragment)
        if (isFragmentHandlingBack(currentFragment)) {
            navigateToItem(navController, menuItem)
        } else if (currentFragment is ReselectHandler) {
            currentFragment.onTabReselected()
        } else {
            navigateToItem(navController, menuItem)
        }
    }

    /**
     * Uses the menu item id directly as the destination id.
     */
    open fun navigateToItem(
        navController: NavController,
        menuItem: MenuItem
    ) {
        navController.navigate(menuItem.itemId)
    }

    private fun handleNavItemSelected(
        navController: NavController,
        item: MenuItem
    ): Boolean {
        // Pops back to the tab's destination if it is on the back stack, keeping it, otherwise
        // navigates to it. Returning true marks the item as selected.
        if (!navController.popBackStack(item.itemId, false)) {
            navController.navigate(item.itemId)
        }
        return true
    }

    abstract fun onReloadRequested()

    /**
     * Each Segment request URL is replaced by the view model's configured endpoint at connection
     * time, so configuration read later still applies. Any exception while building or registering
     * the client is printed and swallowed, and startup goes on without analytics.
     */
    private fun initAnalytics(context: Context) {
        try {
            val analytics = Analytics.Builder(context, "writeKey")
                .connectionFactory(object : ConnectionFactory() {
                    // Every Segment request is sent to the endpoint configured by the view model.
                    @Throws(IOException::class)
                    override fun openConnection(url: String): HttpURLConnection {
                        return super.openConnection(
                            "${getViewModel().appConfig.url}${getViewModel().appConfig.segmentConnectionPath}"
                        )
                    }
                })
                .trackApplicationLifecycleEvents()
                .build()
            Analytics.setSingletonInstance(analytics)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached after the launch activity returns OK. When the view model flag is set, only the
     * device dialog is shown and initialize never runs.
     */
    fun checkDeviceStatus() {
        if (getViewModel().isEnabledByAppUtility) {
            showRootedDeviceDialog()
        } else {
            initialize()
        }
    }

    /**
     * The result for this request code goes to onLaunchActivityResult, not to this class's
     * onActivityResult.
     */
    private fun startLaunchActivity() {
        startActivityForResult(
            getLaunchIntent(),
            REQUEST_LAUNCH_ACTIVITY
        )
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    open fun onPrimaryFragmentChanged(fragment: Fragment) {}

    /**
     * A forced update gets a dialog with a single OK button; any other update gets a dialog that
     * can be declined.
     */
    private fun observeAppUpdate() {
        getViewModel().updateLiveData.observe(this) { dto ->
            if (dto.isForceUpdate) {
                showForceUpdateDialog(dto.storeUrl)
            } else {
                showUpdateSuggestionDialog(dto.storeUrl, dto.suggestedVersion)
            }
        }
    }

    /**
     * Forwards permissionState to the mini player and turns each refreshEvent into a reload
     * request.
     */
    private fun observeMiniPlayerVisibility() {
        getViewModel().permissionState.observe(this) { visible ->
            miniPlayerFragment.onVisibilityChanged(visible)
        }
        getViewModel().refreshEvent.observe(this) {
            onReloadRequested()
        }
    }

    /**
     * The first child of the BottomNavigationView is its menu view. If it is not a ViewGroup
     * nothing changes; otherwise each item's large label loses its padding.
     */
    private fun removeNavigationLabelPadding() {
        val menuView = getBottomNavigation().getChildAt(0) as? ViewGroup ?: return
        for (index in 0 until menuView.childCount) {
            menuView.getChildAt(index)
                .findViewById<View>(R.id.navigation_bar_item_large_label_view)
                ?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Each connect event builds a login intent; if the factory returns null, nothing happens. The
     * result returns to onActivityResult under REQUEST_CREDENTIALS_RESULT.
     */
    private fun observeLaunchIntent() {
        deepLinkController.connectEvents.observe(this) {
            intentFactory.createLoginIntent(this)?.let {
                startActivityForResult(it, REQUEST_CREDENTIALS_RESULT)
                onIntentHandled()
            }
        }
    }

    private fun observePlaylistUpdates() {
        deepLinkController.deepLinkLiveData.observe(this) { result ->
            onPlaylistChanged(result)
        }
    }

    /**
     * Message types other than snackbar, dialog and toast are ignored.
     */
    private fun observeMessages() {
        getViewModel().message.observe(this@BaseMainActivity) { msg ->
            when (msg.messageType) {
                QubMessageType.SNACKBAR -> showSnackbar(msg)
                QubMessageType.DIALOG -> showDialog(msg)
                QubMessageType.TOAST -> showToast(msg)
                else -> {}
            }
        }
    }

    /**
     * Needs both an anchor and a message resource, or nothing is shown. SUCCESS uses the success
     * style, and any other status uses the error style.
     */
    private fun showSnackbar(message: Message) {
        val anchor: View? = getSnackbarAnchor()
        val messageRes = message.messageRes
        if (anchor != null && messageRes != null) {
            if (message.messageStatus == Status.SUCCESS) {
                SnackbarHelper.showSuccess(anchor, messageRes)
            } else {
                SnackbarHelper.showError(anchor, messageRes)
            }
        }
    }

    private fun showToast(message: Message) {
        message.messageRes?.let {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Each emission creates and shows a new sheet, replacing the stored reference.
     */
    private fun observeNewsletter() {
        getViewModel().networkState.observe(this@BaseMainActivity) {
            newsletterSheet = NewsletterBottomSheet()
            newsletterSheet?.show(
                supportFragmentManager,
                "NewsletterBottomSheet"
            )
        }
    }

    /**
     * A true value disconnects at once and then shows the dialog; false is ignored.
     */
    private fun observeDisconnect() {
        getViewModel().showUpdateState.observe(this) {
            if (it) {
                disconnect()
                showDisconnectDialog(R.string.refresh_token_disconnect_message)
            }
        }
    }

    /**
     * Only shows the dialog; the disconnect happens when its OK button is pressed.
     */
    open fun observeOfflineLimit() {
        getViewModel().resultLiveData.observe(this) {
            if (it) {
                showDisconnectDialog(R.string.offline_limit_date_disconnect)
            }
        }
    }

    /**
     * Skipped while any fragment tagged "ComposeDialogFragment" exists, and every
     * MessageDialogFragment here uses that tag. Dismissing the dialog triggers a back press.
     */
    open fun showDialog(message: Message) {
        if (supportFragmentManager.findFragmentByTag("ComposeDialogFragment") == null) {
            contentDialogLauncher.showDialog(this, supportFragmentManager, createDialogCallbacks(), message)
        }
    }

    /**
     * Both buttons record the answer: yes launches the review flow, and no opens the feedback URL
     * in the internal web view. A button press also dismisses the dialog, so the counters are
     * reset after every outcome.
     */
    private fun observeReviewPrompt() {
        getViewModel().reviewEvent.observe(this) {
            AlertDialog.Builder(this)
                .setTitle(R.string.app_review_dialog_title)
                .setMessage(R.string.app_review_dialog_message)
                .setCancelable(true)
                .setPositiveButton(R.string.yes) { _, _ ->
                    getViewModel().markReviewAnswered()
                    requestInAppReview()
                }
                .setNegativeButton(R.string.no) { _, _ ->
                    getViewModel().markReviewAnswered()
                    findNavController(R.id.navHostFragment).navigate(
                        InternalWebviewNavigationActions.create(getViewModel().feedbackUrl)
                    )
                }
                .setOnDismissListener {
                    getViewModel().resetReviewCounters()
                }
                .create()
                .show()
        }
    }

    /**
     * Collection runs only while the activity is STARTED and restarts each time it returns to
     * STARTED. Only successful loads navigate, with a fade, to the ad destination.
     */
    private fun observeInterstitialAd() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().interstitialAdFlow.collect { result ->
                    if (result is AdLoadResult.Success) {
                        val navOptions = NavOptions.Builder()
                            .setEnterAnim(android.R.anim.fade_in)
                            .setExitAnim(android.R.anim.fade_out)
                            .build()
                        findNavController(R.id.navHostFragment)
                            .navigate(InterstitialAdNavigationActions.create(), navOptions)
                    }
                }
            }
        }
    }

    /**
     * Null models and models that are not playing are ignored. The observer already runs on the
     * main thread, so runOnUiThread executes its block immediately. The dialog is shown only when
     * isDialogAllowed is true and it is not already added.
     */
    private fun observeAdDialog() = playerViewModel.dialogInfo().observe(this) {
        if (it != null && it.isPlaying) {
            if (adDialog == null) {
                showDialogFromModel(it)
            }
            runOnUiThread {
                if (playerViewModel.isDialogAllowed().value == true && adDialog?.isAdded != true) {
                    adDialog?.show(supportFragmentManager, "ComposeDialogFragment")
                }
            }
        }
    }

    abstract fun isFragmentVisible(): Boolean

    /**
     * Dismissing the dialog maps to a back press. An action URL is handled with the deep-link
     * controller and getDefaultUrl(); a null URL is ignored.
     */
    private fun createDialogCallbacks(): ContentDialogListener {
        return object : ContentDialogListener {
            override fun onDismiss() {
                onBackPressed()
            }

            override fun onAction(url: String?) {
                if (url != null) {
                    handleDeepLink(url, deepLinkController, getDefaultUrl(), this@BaseMainActivity)
                }
            }
        }
    }

    private fun loadConfiguration() {
        getViewModel().initAnalytics()
    }

    /**
     * Needs the nav host to exist, which is why initialize calls initNavigation first when it is
     * missing.
     */
    private fun initDeepLinks() {
        deepLinkController.start(
            getTopLevelDestinations(),
            getDefaultTabs(),
            navigationTabs,
            findNavController(R.id.navHostFragment),
            this,
            this
        )
    }

    /**
     * Phones are locked to portrait, while tablets keep the default orientation.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun setupOrientation() {
        if (!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
        profileSettings.ageLimit = requestedOrientation
    }

    /**
     * Each user tag becomes a messaging topic subscription; an empty list subscribes to nothing.
     */
    private fun subscribeToTopics() {
        val topics = getViewModel().userTags
        if (topics.isNotEmpty()) {
            for (topic in topics) {
                Firebase.messaging.subscribeToTopic(topic)
            }
        }
    }

    private fun isNavHostMissing(): Boolean {
        return supportFragmentManager.findFragmentById(R.id.navHostFragment) == null
    }

    /**
     * The dialog cannot be cancelled, and its OK button opens the store URL.
     */
    private fun showForceUpdateDialog(url: String) {
        val dialog = MessageDialogFragment.create(
            titleRes = R.string.app_update_forced_dialog_title,
            message = getString(R.string.app_update_forced_dialog_message, getString(R.string.app_name)),
            positiveButtonTextRes = android.R.string.ok,
            isCancelable = false
        )
        dialog.callbacks = (object : DialogCallbacks {
            override fun onPrimaryClick() {
                openWebUrl(url)
            }
        })
        dialog.show(supportFragmentManager, "ComposeDialogFragment")
    }

    /**
     * Both buttons save the suggested version as answered; only OK also opens the store URL.
     */
    private fun showUpdateSuggestionDialog(url: String, suggestedVersion: String) {
        val dialog = MessageDialogFragment.create(
            titleRes = R.string.app_update_suggested_dialog_title,
            message = getString(R.string.app_update_suggested_dialog_message, getString(R.string.app_name)),
            positiveButtonTextRes = android.R.string.ok,
            negativeButtonTextRes = android.R.string.cancel,
            isCancelable = false
        )
        dialog.callbacks = (object : DialogCallbacks {
            override fun onPrimaryClick() {
                openWebUrl(url)
                getViewModel().saveAppUpdateUserResponse(suggestedVersion)
            }

            override fun onSecondaryClick() {
                getViewModel().saveAppUpdateUserResponse(suggestedVersion)
            }
        })
        dialog.show(supportFragmentManager, "ComposeDialogFragment")
    }

    /**
     * No callbacks are attached, and initialize is not called on this path.
     */
    private fun showRootedDeviceDialog() {
        MessageDialogFragment.create(
            message = getString(R.string.app_rooted_device_dialog_message, getString(R.string.app_name)),
            positiveButtonTextRes = android.R.string.ok
        ).show(supportFragmentManager, "ComposeDialogFragment")
    }

    /**
     * Dispatches only after setup, while the subclass reports a visible fragment and the view
     * model accepts the URL. Otherwise the data is copied onto the activity's intent. For example,
     * a deep link arriving through onNewIntent before setup is stored, and initialize's final
     * handleIncomingIntent(intent) call picks it up.
     */
    open fun handleIncomingIntent(intent: Intent?) {
        if (isSetupDone && isFragmentVisible()) {
            if (getViewModel().shouldHandleUrl(intent?.data?.toString())) {
                deepLinkController.handleIntent(intent)
                onIntentHandled()
                return
            }
        }
        intent?.data?.let {
            this.intent.data = it
        }
    }

    open fun onOpenedFromNotification() {}

    /**
     * Clears the session in the view model, then navigates to the global disconnected destination.
     */
    open fun disconnect() {
        getViewModel().disconnect()
        findNavController(R.id.navHostFragment).navigate(MainDirections.actionGlobalDisconnected())
    }

    abstract fun configureNavigation(navController: NavController)

    abstract fun getLaunchIntent(): Intent

    abstract fun getSnackbarAnchor(): View

    abstract fun getBottomNavigation(): BottomNavigationView

    abstract fun getOfflineContainer(): FrameLayout

    abstract fun getRootLayout(): ConstraintLayout

    open fun onInitialized() {}

    override fun onAdClicked() {
        findNavController(R.id.navHostFragment).popBackStack()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Caps the system font scale so layouts keep fitting.
        newBase?.resources?.configuration?.let {
            // For example, a scale of 1.3 becomes 1.1, while 0.9 stays unchanged.
            it.fontScale = minOf(it.fontScale, 1.1f)
        }
        super.attachBaseContext(newBase)
    }

    abstract fun getViewModel(): BaseMainActivityViewModel

    abstract fun getLoadingContainer(): FrameLayout

    /**
     * Only the launch request code is handled. OK continues to the device check; any other result
     * closes the activity.
     */
    fun onLaunchActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_LAUNCH_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                checkDeviceStatus()
            } else {
                finish()
            }
        }
    }

    abstract fun getSnackbarComposeView(): ComposeView

    abstract fun onIntentHandled()

    open fun setupBottomNavigation() {
        removeNavigationLabelPadding()
    }

    abstract fun getDefaultUrl(): String

    abstract fun initNavigation()

    abstract fun getDefaultTabs(): List<String>

    /**
     * Ignores the intent by default.
     */
    open fun getStartDestination(intent: Intent? = null): Int = R.id.baseNavigation

    /**
     * Order matters: the graph must already exist, and setupNavigationUi must follow
     * setupWithNavController so that its listener wins. Reselects get their own listener. The
     * bundle argument is not used here.
     */
    open fun setupNavigation(startDestination: Int, bundle: Bundle? = null) {
        val navController = findNavController(R.id.navHostFragment)
        navController.graph.setStartDestination(startDestination)
        setupActionBarWithNavController(navController, getAppBarConfiguration())
        getBottomNavigation().setupWithNavController(navController)
        setNavReselectListener(navController)
        configureNavigation(navController)
        setupNavigationUi(navController)
    }

    abstract fun getAppTheme(): SlotContent

    abstract fun getAppBarConfiguration(): AppBarConfiguration

    /**
     * Turns off the show/hide animation and shows the action bar.
     */
    @SuppressLint("RestrictedApi")
    fun hideActionBarTitle() {
        supportActionBar?.setShowHideAnimationEnabled(false)
        supportActionBar?.show()
    }

    /**
     * Only the login request is handled here. On OK, any permission dialog is dismissed and the
     * app navigates to the connected destination. On failure, an error code extra, if present, is
     * shown in a dialog; with no data nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CREDENTIALS_RESULT) {
            if (resultCode == RESULT_OK) {
                (supportFragmentManager.findFragmentByTag("PermissionDialogFragment") as? DialogFragment)
                    ?.dismissSafely()
                val directions = MainDirections.actionGlobalConnected()
                findNavController(R.id.navHostFragment).navigate(directions)
            } else if (data != null) {
                data.getStringExtra("CONNECT_ERROR_CODE")?.let {
                    showConnectErrorDialog(it, this, supportFragmentManager)
                }
            }
        }
    }

    /**
     * Reports the new orientation to the view model. A visible newsletter sheet is dismissed and
     * shown again using the same instance.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getViewModel().setMode(newConfig.orientation)
        if (newsletterSheet?.isVisible == true) {
            newsletterSheet?.dismissSafely()
            newsletterSheet?.show(supportFragmentManager, "NewsletterBottomSheet")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is deliberately not restored.
        super.onCreate(null)
        // The main UI is not built here; it waits for the launch activity's result, which leads to
        // checkDeviceStatus.
        setupOrientation()
        setupActionBar()
        isSetupDone = false
        isIntentHandled = false
        startLaunchActivity()
        initAnalytics(applicationContext)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs before the notification hook, so the new intent's deep link is dispatched or stored
        // first.
        handleIncomingIntent(intent)
        if (isFromNotification(intent)) {
            onOpenedFromNotification()
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing happens before setup. The version check is skipped when the device flag is set,
        // but the disconnect refresh runs on every resume.
        if (isSetupDone) {
            if (!getViewModel().isEnabledByAppUtility) {
                getViewModel().checkVersion(Build.VERSION.SDK_INT.toString())
            }
            getViewModel().refreshShouldDisconnect()
        }
    }

    open fun showBottomNav() {
        getBottomNavigation().visibility = View.VISIBLE
    }

    /**
     * While a dialog is pending, later calls are ignored, even with a different message.
     */
    fun showDisconnectDialog(@StringRes messageRes: Int) {
        if (disconnectDialog == null) {
            val dialog = MessageDialogFragment.create(
                messageRes = messageRes,
                positiveButtonTextRes = android.R.string.ok,
                isCancelable = false
            )
            dialog.callbacks = (object : DialogCallbacks {
                override fun onPrimaryClick() {
                    disconnect()
                    disconnectDialog = null
                }
            })
            dialog.show(supportFragmentManager, "ComposeDialogFragment")
            disconnectDialog = dialog
        }
    }

    @SuppressLint("RestrictedApi")
    fun setupActionBar() {
        supportActionBar?.setShowHideAnimationEnabled(false)
        supportActionBar?.hide()
    }

    /**
     * Sets the flag first because updateOfflineState reads isOnline.
     */
    fun markOffline() {
        isOnline = false
        updateOfflineState(false)
    }

    open fun hideBottomNav() {
        getBottomNavigation().visibility = View.GONE
    }

    fun markOnline() {
        isOnline = true
        // Uses the mini player's current visibility, treating an unset value as false.
        updateOfflineState(playerViewModel.isMiniPlayerVisible().value ?: false)
    }

    open fun setGradientBackground() {
        getRootLayout().background =
            ContextCompat.getDrawable(this, R.drawable.main_background_gradient)
    }

    /**
     * The nav host is created first when missing, because deep links and navigation setup need its
     * controller. isSetupDone is set before the final handleIncomingIntent call so that the launch
     * intent's deep link can be dispatched there.
     */
    open fun initialize() {
        if (isNavHostMissing()) {
            initNavigation()
        }
        if (isLaunchedFromHistory()) {
            onIntentHandled()
        }
        if (isFromNotification(intent)) {
            onOpenedFromNotification()
        }
        notificationController.start()
        castController.addCastStatusListener(castStatusListener)
        loadConfiguration()
        initDeepLinks()
        sendCarrierInfo()
        initPlayerState()
        setupMiniPlayer()
        setupNavigation(getStartDestination())
        setupBottomNavigation()
        observeViewModels()
        subscribeToTopics()
        getViewModel().registerAuthListeners()
        getViewModel().onAppOpenedReview()
        isSetupDone = true
        observeInterstitialAd()
        onInitialized()
        handleIncomingIntent(intent)
        setupNoNetworkSnackBar()
    }

    companion object {
        /**
         * Separate codes keep the launch activity's result apart from the login flow's result.
         */
        private const val REQUEST_LAUNCH_ACTIVITY = 100
        private const val REQUEST_CREDENTIALS_RESULT = 110
    }
}
