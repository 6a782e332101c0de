package splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.facebook.FacebookSdk
import com.sydarix.qub.common.configuration.ConfigState
import com.sydarix.qub.toolbox.ad.interstitial.AdLoadResult
import com.sydarix.qub.toolbox.ad.interstitial.InterstitialAdFragment
import ads.interstitial.InterstitialAdListener
import comscore.ComscoreConfig
import app.util2.FingerprintParams
import kotlinx.coroutines.launch
import app.identity.GetAnonymousIdUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Cette classe abstraite représente l'écran de chargement de l'application.
 * Sa mise en page est fournie par les sous-classes.
 */
abstract class BaseSplashActivity : AppCompatActivity(), InterstitialAdListener {

    /**
     * Le view model de l'écran de chargement
     */
    val viewModel: SplashViewModel by viewModel()

    private val appConfig: ComscoreConfig by inject()

    private val fpidProvider: GetAnonymousIdUseCase by inject()

    /**
     * Kept so startSplashDelay can tell a first launch (null) from a recreated activity, which
     * skips the interstitial.
     */
    private var savedInstanceState: Bundle? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so removeCallbacks with the same reference can cancel the pending
     * timeout.
     */
    private val timeoutRunnable = Runnable { finishOnTimeout() }
    private val readyObserver = Observer<Boolean> { applyReadyState(it) }
    private val configStateObserver = Observer<ConfigState> { onConfigState(it) }

    //region BASE ACTIVITY CONFIGS
    /**
     * Appelé par [onCreate] pour mettre en place la mise en page de l'écran.
     */
    abstract fun initLayout()

    abstract val contentView: View?

    /**
     * Conteneur dans lequel le fragment d'annonce interstitielle est ajouté.
     */
    abstract val fragmentContainer: ViewGroup?

    abstract val loadingView: ViewGroup?

    /**
     * Bouton d'action principal. Un clic le désactive et relance la récupération de la configuration.
     */
    abstract val actionButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        initLayout()
        // The remote config is observed only after this reports ready. See applyReadyState.
        viewModel.getRemoteConfigFetchEnded().observe(this, readyObserver)
        viewModel.fetchRemoteConfig()
        setupButtonListener()
    }

    private fun finishOnTimeout() {
        finishSplash()
    }

    private fun startSplashDelay() {
        // The ad is shown only on a fresh start when the view model reports it ready. Otherwise
        // the splash closes at once.
        if (savedInstanceState == null && viewModel.isInterstitialAdReady()) {
            viewModel.loadInterstitialAd()
            // Ferme l'écran si l'annonce n'arrive pas à temps
            handler.postDelayed(timeoutRunnable, viewModel.getCacheExpiry())
        } else {
            finishSplash()
        }
    }

    private fun startAdLoad() {
        viewModel.manageGlideCache()
    }

    /**
     * Méthode ouverte pour le traitement des erreurs.
     * Appelée lorsque l'état de la configuration est [ConfigState.ERROR].
     */
    open fun showError() {
        loadingView?.visibility = View.VISIBLE
        // Re-enables the button that onStartClicked disabled, so the user can retry.
        actionButton.isEnabled = true
        contentView?.visibility = View.VISIBLE
    }

    private fun setupButtonListener() {
        actionButton.setOnClickListener { onStartClicked(it) }
    }

    private fun onStartClicked(view: View) {
        // Stays disabled until showError runs again, which blocks repeated fetches from quick
        // taps.
        actionButton.isEnabled = false
        viewModel.fetchOnlineConfiguration()
    }

    /**
     * Appelée lorsque la configuration est téléchargée ou en cache.
     * Initialise comscore si un identifiant d'éditeur est défini, puis prépare l'annonce interstitielle.
     */
    open fun onConfigReady() {
        // A blank publisher id skips analytics entirely. The rest of startup still runs.
        if (appConfig.publisherId.isNotBlank()) {
            initAnalyticsSdk()
        }
        initFacebook()
        startAdLoad()
        startSplashDelay()
        observeLoadInterstitial()
    }

    private fun observeLoadInterstitial() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getInterstitialAdState().collect {
                    if (it is AdLoadResult.Success) {
                        // The ad arrived, so the timeout must not close the screen under it.
                        handler.removeCallbacks(timeoutRunnable)
                        fragmentContainer?.let {
                            supportFragmentManager.beginTransaction()
                                .setReorderingAllowed(true)
                                .add(it.id, InterstitialAdFragment::class.java, null).commit()
                        }
                    } else if (it is AdLoadResult.Error) {
                        finishSplash()
                    }
                }
            }
        }
    }

    fun finishSplash() {
        // Several paths call this (timeout, ad failure, ad click). Cancelling here keeps a late
        // timeout from calling it again.
        handler.removeCallbacks(timeoutRunnable)
        setResult(RESULT_OK)
        finish()
        // Called after finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Initialise le SDK d'analyse comscore pour l'application.
     */
    private fun initAnalyticsSdk() {
        val identifiers = FingerprintParams.getDefaults()
        val fingerprintId: String = fpidProvider.execute()
        // The anonymous id is sent with every event as the persistent label "cs_fpid".
        identifiers["cs_fpid"] = fingerprintId
        val publisherConfig = PublisherConfiguration.Builder()
            .publisherId(appConfig.publisherId)
            .persistentLabels(identifiers)
            .build()
        Analytics.getConfiguration().addClient(publisherConfig)
        Analytics.getConfiguration().setApplicationName(appConfig.applicationName)
        // Started last so the client and application name are set before tracking begins.
        Analytics.start(applicationContext)
    }

    private fun onConfigState(state: ConfigState) {
        when (state) {
            // Other states are ignored, and the screen waits for a final state.
            ConfigState.DOWNLOADED, ConfigState.CACHED -> onConfigReady()
            ConfigState.ERROR -> showError()
            else -> {}
        }
    }

    override fun onAdClicked() {
        finishSplash()
    }

    override fun onAdClosed() {
        // Closing the ad does not finish the splash. It only shows the loading view again.
        loadingView?.visibility = View.VISIBLE
    }

    private fun applyReadyState(ready: Boolean) {
        if (ready) {
            // Removes every observer this activity holds on the fetch-ended state. A later true
            // then cannot start a second fetch or add a second config observer.
            viewModel.getRemoteConfigFetchEnded().removeObservers(this)
            viewModel.fetchOnlineConfiguration()
            viewModel.getConfigLiveData().observe(this, configStateObserver)
        }
    }

    private fun initFacebook() {
        // Any failure reading the Facebook id is logged and startup continues.
        try {
            FacebookSdk.setApplicationId(viewModel.getRemoteConfig().facebookAppId)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    //endregion
}
