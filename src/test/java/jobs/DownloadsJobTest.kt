/*
 * One long Robolectric test, built on `PagesJob` for its host, screen and backend, that runs as a
 * subscriber. It signs in, picks the profile and collects the download repository's states on a
 * background scope. It then drives a podcast episode through the shadow download manager: it
 * starts a download, cancels it, lets one fail, and completes one by fetching the file itself. It
 * plays the episode from that file and then removes it. Next, a show episode's download button is
 * tried on a cellular network and then on Wi-Fi, where the refused rental posts an error message,
 * and My Downloads must stay empty. The companion edits the backend's data before the test runs.
 */
package jobs

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import app.config2.AppConfigProvider
import app.playback.BasePlayer
import app.seeall.MixedContentAdapterViewModel
import app.messages.Message2
import app.messages.MessageBroker
import com.sydarix.qub.common.download.dto.DownloadState
import com.videotron.clubillico.R
import download2.DownloadRepository
import download2.TrackDownloadState
import downloads.DownloadsViewModel
import downloads.EmptyMyDownloadsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.ext.android.getViewModel
import playback2.MediaPlayer2
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Job 9, signed in as a subscriber: a podcast episode's "Download" (its more menu) goes through the system's download
 * manager, "Cancel download" forgets it, a failed download is offered again, and once downloaded the episode plays from its
 * file until its "Remove download"; a show's episode marked for offline offers its download button, which on a cellular
 * network asks about Wi-Fi only and whose rental the licence stand-in refuses, and My Downloads stays empty.
 */
class DownloadsJobTest : PagesJob() {
    @Test
    fun episodeDownloadsAndRefusedVideoLeavesMyDownloadsEmpty() {
        // Frames only as the clock moves: a spinner's endless animation would otherwise keep the looper from ever idling.
        ShadowChoreographer.setPaused(true)
        runBlocking { GlobalContext.get().get<AppConfigProvider>().fetchConfig() }
        // The groups are passed as one comma-separated string, which `subscribe` stores as given
        // for this email.
        backend.subscribe("premium@example.org", "WITHOUT-AD,PREMIUM")
        AppSession.signIn("premium@example.org")
        // The app is started through its launcher intent, as a device would start it.
        host.launch(host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!)
        // "Who is watching?": the account's profile is picked.
        host.loop(30_000) { host.destination() == "profileManageFragment" && "premium" in AppSession.texts(host.top.window.decorView) }
        val root = host.top.window.decorView
        // `describe()` serves as the failure message, so a missed profile shows what was on
        // screen.
        assertTrue(host.describe(), AppSession.click(root, "premium"))
        host.loop(30_000) { host.destination() == "homeFragment" }
        host.settle(15_000)
        val koin = AppSession.koin
        // The Default dispatcher collects on other threads, which is why every read and write of
        // the collected lists is synchronized.
        val scope = CoroutineScope(Dispatchers.Default)
        val states = ArrayList<TrackDownloadState>()
        scope.launch { koin.get<DownloadRepository>().observeDownloadStates().collect { synchronized(states) { states += it } } }

        assertTrue(AppSession.click(root, "Night Shift Stories"))
        host.settle(15_000)
        // The episode's more menu, as it opens once the last one has closed.
        val menu = {
            val sheets = screen.navHost.childFragmentManager
            AppSession.until { sheets.findFragmentByTag("bottom_sheet_menu") == null }
            assertTrue(AppSession.clickMore(root, "The Baker"))
            (sheets.findFragmentByTag("bottom_sheet_menu") as DialogFragment).requireDialog()
        }
        // The menu is a dialog with its own window, so its items are searched under that window's
        // decor view, not under `root`.
        assertTrue(AppSession.click(menu().window!!.decorView, "Download"))
        val manager = shadowOf(host.app.getSystemService(DownloadManager::class.java))
        // `requestCount` on the shadow counts the requests currently enqueued with the system's
        // download manager.
        AppSession.until { manager.requestCount > 0 }
        // Cancelled while the system still fetches it, its request leaves the system's download manager, the episode is offered
        // for download again and its card shows no downloaded icon (the state its card draws), also once its page reopens.
        assertTrue(AppSession.click(menu().window!!.decorView, "Cancel download"))
        // Cancelling must take the request out of the manager, so the count falls back to zero.
        assertTrue(AppSession.until { manager.requestCount == 0 })
        // The first pass checks the page as it is; the second goes back and reopens it, so the
        // state is read from a fresh page.
        for (reopen in listOf(false, true)) {
            if (reopen) { host.top.onBackPressed(); assertTrue(AppSession.click(root, "Night Shift Stories")); host.settle(15_000) }
            // The last fragment under the nav host is taken as the open page, and its view model's
            // map gives each card's download state.
            val card = screen.navHost.childFragmentManager.fragments.last().getViewModel<MixedContentAdapterViewModel>().downloadStates.value
            // A non-empty map is required, so that the absence of `DOWNLOADED` does not pass
            // merely because the map is empty.
            assertTrue(card.toString(), card.isNotEmpty() && DownloadState.DOWNLOADED !in card.values)
            menu().apply { assertTrue(AppSession.until { "Download" in AppSession.texts(window!!.decorView) }) }
                .apply { assertTrue("Remove download" !in AppSession.texts(window!!.decorView)) }.onBackPressed()
        }
        // A download that the system ends without the file failed: the episode is offered for download again, which asks anew.
        assertTrue(AppSession.click(menu().window!!.decorView, "Download"))
        // The count is back to one, because the cancelled request was removed earlier.
        assertTrue(AppSession.until { manager.requestCount == 1 })
        // Ids 0 to 9 are scanned for the one request the shadow still holds, the new one.
        val failed = (0L..9L).first { manager.getRequest(it) != null }
        // The completion broadcast is sent while no file exists at the destination, which the app
        // must treat as a failure.
        host.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, failed))
        // The wait accepts either end state; which one it was is checked through the menu below,
        // which must offer "Download" again.
        AppSession.until { synchronized(states) { states.any { it.downloadState in listOf(DownloadState.ERROR, DownloadState.DOWNLOADED) } } }
        host.settle(15_000)
        val sheet = menu().window!!.decorView
        AppSession.until { "Download" in AppSession.texts(sheet) }
        assertTrue(AppSession.texts(sheet).toString(), "Download" in AppSession.texts(sheet) && "Remove download" !in AppSession.texts(sheet))
        assertTrue(AppSession.click(sheet, "Download"))
        assertTrue(AppSession.until { manager.requestCount == 2 })
        // What the system's download manager does: it fetches the file to the request's destination and says so.
        val id = (0L..9L).last { manager.getRequest(it) != null }
        val request = shadowOf(manager.getRequest(id))
        // The file is fetched from the request's address on the backend, synchronously on this
        // thread.
        val bytes = OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().use { it.body!!.bytes() }
        // The destination's parent directories may not exist yet, so they are created before the
        // file is written.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        host.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        AppSession.until { synchronized(states) { states.any { it.downloadState == DownloadState.DOWNLOADED } } }
        assertTrue(states.toString(), states.any { it.downloadState == DownloadState.DOWNLOADED })
        // The app is expected to drop the ".TMP" suffix once the download completes; the final
        // file's length must equal the bytes fetched.
        val file = File(request.destination.path!!.removeSuffix(".TMP"))
        assertTrue(file.length() == bytes.size.toLong())
        // Downloaded, the episode plays from its file, and its menu offers the removal, which takes the file away.
        assertTrue(AppSession.click(root, "The Baker"))
        // The audio player is taken from Koin by its name and cast to `BasePlayer` to reach the
        // underlying media player.
        val audio = koin.get<MediaPlayer2>(named("AUDIO_PLAYER")) as BasePlayer
        // Playing from the file means the current item's URI is the downloaded file's, not a
        // network address.
        assertTrue(AppSession.until { audio.player?.currentMediaItem?.localConfiguration?.uri == Uri.fromFile(file) })
        assertTrue(AppSession.click(menu().window!!.decorView, "Remove download"))
        assertTrue(AppSession.until { !file.exists() })
        menu().apply { assertTrue(AppSession.until { "Download" in AppSession.texts(window!!.decorView) }) }.onBackPressed()

        screen.tab(R.id.showFragment)
        // `tapCard(0)` returns the card's text, which must name the first episode.
        assertTrue(screen.tapCard(0).contains("E1 · The Dark Lamp"))
        // The card's first button without text is its download button. On a cellular network, with "Wi-Fi only" on as by
        // default, it asks: "Cancel" only closes the dialog, "Open settings" opens Download settings. Then back, on Wi-Fi.
        val net = host.app.getSystemService(ConnectivityManager::class.java)
        // The Wi-Fi capabilities and the current destination are saved, so that the network can be
        // restored later and "Cancel" can be shown to stay on the page.
        val (wifi, page) = net.getNetworkCapabilities(net.activeNetwork) to host.destination()
        // The replacement capabilities declare internet access, validation and a cellular
        // transport, with no Wi-Fi.
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { c -> shadowOf(it).addCapability(c) }
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        })
        // The dialog is looked up by tag in the top activity on each call, and is null while none
        // is shown.
        val dialog = { (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("ComposeDialogFragment") as DialogFragment? }
        // The update suggested at start is put off first: while a dialog shows, another one is dropped.
        assertTrue(AppSession.click(dialog()!!.requireDialog().window!!.decorView, "Cancel"))
        // This yields the dialog only while it is the Wi-Fi question, so another dialog with the
        // same tag does not count.
        val asked = { dialog()?.dialog?.window?.decorView?.takeIf { "Wi-Fi only" in AppSession.texts(it) } }
        // Each answer opens the question afresh from the card's download button, then clicks the
        // given button.
        val answer = { button: String ->
            assertTrue(AppSession.clickMore(root, "E1 · The Dark Lamp") && AppSession.until { asked() != null })
            assertTrue(AppSession.click(asked()!!, button))
        }
        answer("Cancel")
        // "Cancel" has to close the dialog and leave the page unchanged.
        assertTrue(AppSession.until { dialog() == null } && host.destination() == page)
        answer("Open settings")
        assertTrue(AppSession.until { host.destination() == "profileSettingsDownloadFragment" })
        (host.top as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        // The saved Wi-Fi capabilities are restored, so the next attempt skips the question and
        // goes to the rental.
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, wifi)
        val messages = ArrayList<Message2>()
        // `UNDISPATCHED` runs the collector up to its first suspension right away, so it is
        // subscribed before the click below and cannot miss the message.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { koin.get<MessageBroker>().messages.collect { synchronized(messages) { messages += it } } }
        assertTrue(AppSession.clickMore(root, "E1 · The Dark Lamp"))
        AppSession.until { synchronized(messages) { messages.isNotEmpty() } }
        // Exactly one message is expected, and it must be the generic download error for the
        // refused rental.
        assertEquals(R.string.download_generic_error, messages.single().messageRes)
        val downloads = koin.get<DownloadsViewModel>()
        var shown: Any? = null
        scope.launch { downloads.screenState.collect { shown = it } }
        // The downloads screen's state is collected until it settles on the empty state, which is
        // then asserted.
        AppSession.until { shown == EmptyMyDownloadsState }
        assertEquals(EmptyMyDownloadsState, shown)
    }

    /**
     * This runs before the test and relies on `backend` already being set; it turns on the video
     * download menu and marks the show's first episode for offline use with a far expiry date.
     */
    companion object {
        /** This test's data: videos get the download menu, and the show's first episode is marked for offline until 2099. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic @BeforeClass fun offlineData() {
            ((backend.data["configuration"] as Map<String, Any?>)["featureFlags"] as Map<String, MutableMap<String, Any?>>).getValue("VIDEO")["downloadMenu"] = true
            (backend.data["items"] as List<MutableMap<String, Any?>>).first { it["slug"] == "harbour-lights-s1e1" }
                .putAll(mapOf("offlineEnabled" to true, "expirationDate" to "2099-12-31T00:00:00Z"))
        }
    }
}
