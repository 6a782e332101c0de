package jobs

import android.app.DownloadManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.license.DownloadStore
import app.messages.MessageBroker
import app.messages.Message2
import backend.BackendServer
import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.media.dto.AudioDto
import com.videotron.clubillico.R
import download2.DownloadRepository
import download2.TrackDownloadState
import downloads.DownloadsViewModel
import downloads.EmptyMyDownloadsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.GetEntityDetailsWithProgressionUseCase
import java.io.File

/** Job 9: a podcast episode downloads through the system's download manager; a video's offline rental is refused and My Downloads stays empty. */
@RunWith(RobolectricTestRunner::class)
class DownloadsJobTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun episodeDownloadsAndRefusedVideoLeavesMyDownloadsEmpty() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppSession.start()
        backend.subscribe("premium@example.org", "WITHOUT-AD,PREMIUM")
        AppSession.signIn("premium@example.org")
        val koin = AppSession.koin
        val scope = CoroutineScope(Dispatchers.Default)
        val states = ArrayList<TrackDownloadState>()
        val messages = ArrayList<Message2>()
        val repository = koin.get<DownloadRepository>()
        scope.launch { repository.observeDownloadStates().collect { synchronized(states) { states += it } } }
        scope.launch { koin.get<MessageBroker>().messages.collect { synchronized(messages) { messages += it } } }

        val episode = runBlocking { koin.get<GetEntityDetailsWithProgressionUseCase>().execute<AudioDto>("night-shift-1").data!! }
        runBlocking { repository.enqueue(episode) }
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        AppSession.until { manager.requestCount > 0 }
        // What the system's download manager does: it fetches the file to the request's destination and says so.
        val id = (0L..9L).first { manager.getRequest(it) != null }
        val request = shadowOf(manager.getRequest(id))
        val bytes = OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().use { it.body!!.bytes() }
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        AppSession.until { synchronized(states) { states.any { it.downloadState == DownloadState.DOWNLOADED } } }
        assertTrue(states.toString(), states.any { it.downloadState == DownloadState.DOWNLOADED })
        assertTrue(File(request.destination.path!!.removeSuffix(".TMP")).length() == bytes.size.toLong())

        koin.get<DownloadStore>().download("ref-1301", "2099-12-31T00:00:00")
        AppSession.until { synchronized(messages) { messages.isNotEmpty() } }
        assertEquals(R.string.download_generic_error, messages.single().messageRes)
        val downloads = koin.get<DownloadsViewModel>()
        var shown: Any? = null
        scope.launch { downloads.screenState.collect { shown = it } }
        AppSession.until { shown == EmptyMyDownloadsState }
        assertEquals(EmptyMyDownloadsState, shown)
    }

    companion object {
        private lateinit var backend: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { backend = Backend.start() }
        @JvmStatic @AfterClass fun stopBackend() = backend.stop()
    }
}
