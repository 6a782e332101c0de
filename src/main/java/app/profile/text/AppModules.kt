/*
 * Wires the video player stack into one Koin module: ad trackers, the playback presenter, two ad
 * request providers, the Brightcove online and offline catalogs, Retrofit-backed analytics,
 * timers, audio focus and media sessions. `single` bindings are built once and shared; `factory`
 * bindings are built anew on each request. Dependencies pulled with `get()` are resolved only when
 * a binding is first requested, so declaration order inside the module does not matter. Several
 * bindings read the account id and labels from the application when it implements ProfileLabels,
 * and fall back to an empty string otherwise.
 */
package app.profile.text

import android.content.Context
import android.media.AudioManager
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.event.EventEmitterImpl
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.jwplayer.pub.api.media.ads.AdBreak
import app.video.CastSessionController
import app.video.CastSessionHandler
import app.video.DefaultPlayerFragmentFactory
import app.video.VideoFragmentFactory
import app.ads.AdRequestProvider
import app.ads.ImaAdRequestProvider
import app.ads.JwAdBreakProvider
import app.player2.AdSeekTracker
import app.player2.PlaybackController
import app.player2.VideoPlaybackPresenter
import analytics.AnalyticsApi
import analytics.AnalyticsImpl
import analytics.BrightcoveAnalytics
import timer.AndroidCountDownTimer
import timer.CountDownTimerWrapper
import timer.PausableCountDownTimer
import timer.PausableTimer
import app.device.AndroidVersionProvider
import app.device.VersionProvider
import audio.AudioFocusManager
import audio.AudioFocusManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import player2.AdTracker
import player2.PlayerController
import player2.PlayerControllerImpl
import mediasession.MediaSessionManager
import mediasession.MediaSessionManagerImpl
import json.DefaultJsonBuilder
import json.JsonBuilder
import network.RetrofitBuilder
import app.time3.Clock
import app.time3.SystemClock

abstract class AppModules {
    companion object {
        @JvmStatic
        val playerModule = module {
            factory {
                // A new tracker is built on each injection and gets its own PausableTimer, because
                // that binding is also a factory. Catalog, analytics, version provider and clock
                // are shared singletons. The key becomes "" when the application is not a
                // ProfileLabels or its avatarLabel is null.
                AdTracker(
                    catalog = get<OfflineCatalog>(),
                    key = (androidApplication() as? ProfileLabels)?.avatarLabel
                        ?: "",
                    adProvider = get<AdRequestProvider<AdBreak>>(named("AD_PROVIDER_JWP")),
                    brightcoveAnalytics = get<BrightcoveAnalytics>(),
                    buildVersionProvider = get<VersionProvider>(),
                    clock = get<Clock>(),
                    pausableTimer = get<PausableTimer>()
                )
            }

            factory {
                AdSeekTracker(
                    catalog = get()
                )
            }

            single {
                // Built once per container, so the "fr" language applies to every consumer of
                // these IMA settings.
                ImaSdkFactory.getInstance().createImaSdkSettings().also { it.language = "fr" }
            }

            single<VideoFragmentFactory> {
                DefaultPlayerFragmentFactory()
            }

            single<PlaybackController> {
                // The qualifier string must match the one on the provider binding exactly, or
                // resolution fails at runtime.
                VideoPlaybackPresenter(
                    adProvider = get<AdRequestProvider<List<AdsRequest>>>(named("AD_PROVIDER_BRIGHTCOVE")),
                    castService = get(),
                    audioFocusManager = get(),
                    mediaSessionManager = get(),
                )
            }

            single<BrightcoveAnalytics> {
                AnalyticsImpl(
                    api = get()
                )
            }

            single<AnalyticsApi> {
                // Built once. Retrofit's `create` generates the AnalyticsApi implementation from
                // the interface.
                RetrofitBuilder(get()).build().create(AnalyticsApi::class.java)
            }

            // Koin keys bindings by class, and generic arguments are erased, so this provider and
            // the AdBreak one would collide without distinct names.
            single<AdRequestProvider<List<AdsRequest>>>(named("AD_PROVIDER_BRIGHTCOVE")) {
                ImaAdRequestProvider(
                    imaSdkFactory = ImaSdkFactory.getInstance(),
                )
            }

            single<AdRequestProvider<AdBreak>>(named("AD_PROVIDER_JWP")) {
                JwAdBreakProvider()
            }

            single<PlayerController> {
                PlayerControllerImpl(
                    audioFocusManager = get(),
                    mediaSessionManager = get()
                )
            }

            single<Catalog> {
                // Becomes the catalog policy. It is "" when the application is not a ProfileLabels
                // or addLabel is null. The offline catalog derives its policy the same way, so
                // keep the two in step.
                var prefix = ""
                if (androidApplication() is ProfileLabels) {
                    prefix = (androidApplication() as ProfileLabels).addLabel ?: ""
                }
                Catalog.Builder(EventEmitterImpl(), (androidApplication() as? ProfileLabels)?.accountId ?: "").setPolicy(
                    prefix
                ).build()
            }

            single<OfflineCatalog> {
                var prefix = ""
                if (androidApplication() is ProfileLabels) {
                    prefix = (androidApplication() as ProfileLabels).addLabel ?: ""
                }
                OfflineCatalog.Builder(
                    androidContext(),
                    EventEmitterImpl(),
                    (androidApplication() as? ProfileLabels)?.accountId ?: ""
                ).setBaseURL("https://edge.api.brightcove.com/playback/v1")
                    .setPolicy(prefix)
                    .build().apply {
                        // Applied after `build()` on the single shared instance, so every offline
                        // download may use mobile data.
                        setMobileDownloadAllowed(true)
                    }
            }

            factory<JsonBuilder> {
                // DefaultJsonBuilder is an object, so although this is a factory, every request
                // returns the same instance.
                DefaultJsonBuilder
            }

            single<VersionProvider> {
                AndroidVersionProvider()
            }

            single<Clock> {
                SystemClock()
            }

            single<CastSessionHandler> {
                CastSessionController(
                    castService = get()
                )
            }

            factory<PausableTimer> {
                // The wrapper binding is a factory, so each PausableTimer gets its own countdown
                // and timers never share state.
                PausableCountDownTimer(
                    countDownTimerWrapper = get()
                )
            }

            factory<CountDownTimerWrapper> {
                AndroidCountDownTimer()
            }

            single {
                // The safe cast yields null instead of throwing if the service is not an
                // AudioManager, so this binding's type is nullable.
                androidContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            }

            single<AudioFocusManager> {
                AudioFocusManagerImpl(audioManager = get())
            }

            factory<MediaSessionManager> {
                // A new manager is created for each consumer. PlayerController and the playback
                // presenter therefore never share one.
                MediaSessionManagerImpl()
            }
        }
    }
}
