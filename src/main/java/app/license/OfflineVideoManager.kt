/*
 * Tracks offline video downloads and their rental licenses on top of an offline catalog,
 * publishing per-video state, progress and the map of known videos as state flows. Requests enter
 * through download, renewLicense, cancelDownload and removeDownload. A download goes through
 * rentVideo, which requests a rental license and, once the license-acquired event arrives, asks
 * the catalog to download the video. A catalog download listener then updates the state flows, the
 * queued map and the pending counter, and sends snackbar or dialog messages through the message
 * broker. The queued map is replaced with a new copy on each change rather than mutated, and
 * collectors on the metered-network and wifi-only flows cancel or delete downloads when wifi-only
 * applies.
 */
package app.license

import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.brightcove.player.offline.MediaDownloadable
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.common.messaging.QubMessageType
import com.sydarix.qub.toolbox.TimeUtils
import com.videotron.clubillico.R
import app.config2.AppConfigProvider
import network2.NetworkStatus
import player.error.CatalogErrorMatcher
import app.messages.QubDownloadRestrictedDialogMessage
import app.messages.QubDownloadWifiOnlyDialogMessage
import app.messages.Message2
import app.messages.MessageBroker
import app.prefs.PreferenceStore
import download.StorageSpaceProvider
import app.time2.Clock
import java.io.Serializable
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Construction registers a listener on the catalog and starts long-lived collectors, and nothing
 * in this class removes them.
 */
class OfflineVideoManager(
    private val catalog: OfflineCatalog,
    private val messagingService: MessageBroker,
    private val clock: Clock,
    private val configService: AppConfigProvider,
    private val expirationManager: ExpiryObserver,
    private val internalStorageUtils: StorageSpaceProvider,
    private val connectivityService: NetworkStatus,
    private val propertiesService: PreferenceStore,
    dispatcher: CoroutineDispatcher
) : DownloadStore {
    companion object {
        /**
         * rentVideo compares queuedCount with this cap using equality, so a count of exactly 15
         * shows the restricted dialog.
         */
        private const val MAX_QUEUED_DOWNLOADS = 15
        /**
         * This is 2^30 bytes. checkStorageSpace adds it to the download's size before comparing
         * with free space, so a 500 MB video needs roughly 1.5 GB free.
         */
        private const val REQUIRED_FREE_SPACE_BYTES = 1073741824L
        /**
         * Preference key read by observeWifiOnly, with true passed as the default.
         */
        private const val DOWNLOAD_WIFI_ONLY_KEY = "DOWNLOAD_WIFI_ONLY"
    }

    /**
     * The supervisor job keeps one failing collector from cancelling the other, and the handler
     * only logs the exception.
     */
    private val scope =
        CoroutineScope(dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e ->
            timber.log.Timber.e(e.toString())
        })

    /**
     * Property initializers run before init, so this count comes from the catalog as it stands at
     * construction. It is incremented in rentVideo and recounted only on cancel, failure and
     * delete callbacks.
     */
    private var queuedCount: Int = getPendingVideos().size
    /**
     * Keyed by referenceId and seeded from every queued catalog entry, with nulls dropped. If two
     * videos share a referenceId, associateBy keeps the last one.
     */
    private val queuedVideos = MutableStateFlow(
        catalog.findAllQueuedVideoDownload().filterNotNull().associateBy { it.referenceId }
    )
    override fun getDownloadedVideos(): StateFlow<Map<String, Video>> = queuedVideos.asStateFlow()
    /**
     * Queries the catalog on each call instead of reading queuedCount.
     */
    override fun isDownloading(): Boolean = getPendingVideos().isNotEmpty()

    /**
     * Download flow is a pair of the video reference id and the status of the download
     */
    private val downloadState = MutableStateFlow<Pair<String, DownloadState>?>(null)
    override fun getDownloadStates(): StateFlow<Pair<String, DownloadState>?> = downloadState.asStateFlow()

    /**
     * Pair of videos reference ids and their download progress
     */
    private val downloadProgress = MutableStateFlow(Pair("", 0))
    /**
     * The initial value pairs an empty id with 0 progress, since no download has reported yet.
     */
    override fun getDownloadProgress(): StateFlow<Pair<String, Int>?> = downloadProgress.asStateFlow()

    /**
     * If true, data download connectivity to be discard and only wifi connectivity is allow for download.
     */
    private var wifiOnlyDownload: Boolean = true

    /**
     * Each callback overwrites downloadState with a single pair, so collectors see only the latest
     * event across all videos, not a per-video history.
     */
    private val downloadListener = object : MediaDownloadable.DownloadEventListener {
        override fun onDownloadRequested(video: Video) {
            downloadState.value = video.referenceId to DownloadState.PENDING
        }

        override fun onDownloadStarted(
            video: Video,
            mediaFileSize: Long,
            properties: MutableMap<String, Serializable>
        ) {
            // A started download is reported as PENDING; only progress callbacks set DOWNLOADING.
            downloadState.value = video.referenceId to DownloadState.PENDING
            // checkStorageSpace returns true when space is short, so this branch aborts the
            // download: it cancels and deletes the video and sends an error snackbar.
            if (checkStorageSpace(mediaFileSize)) {
                catalog.cancelVideoDownload(video)
                catalog.deleteVideo(video)
                sendFeedbackMessage(
                    Status.ERROR,
                    R.string.download_not_enough_space_error
                )
            }
        }

        override fun onDownloadCompleted(video: Video, status: DownloadStatus) {
            // The completed video is stored first so that findVideo and
            // getDownloadStatusAndProgress can see it. It is then handed to the expiry observer.
            putQueuedVideo(video)
            downloadState.value = video.referenceId to DownloadState.DOWNLOADED
            expirationManager.trackVideo(video)
            sendFeedbackMessage(Status.SUCCESS, R.string.snackbar_success_download)
        }

        override fun onDownloadCanceled(video: Video) {
            // Removing from the map and recounting from the catalog keeps this video from counting
            // against the rental cap.
            removeQueuedVideo(video)
            updateQueuedCount()
            downloadState.value = video.referenceId to DownloadState.CANCELED
        }

        override fun onDownloadFailed(video: Video, status: DownloadStatus) {
            removeQueuedVideo(video)
            // Unlike a cancel, a failure also deletes the catalog entry before the count is
            // refreshed.
            catalog.deleteVideo(video)
            updateQueuedCount()
            downloadState.value = video.referenceId to DownloadState.ERROR
            sendFeedbackMessage(Status.ERROR, R.string.download_generic_error)
        }

        override fun onDownloadDeleted(video: Video) {
            removeQueuedVideo(video)
            updateQueuedCount()
            downloadState.value = video.referenceId to DownloadState.NONE
        }

        override fun onDownloadPaused(video: Video, status: DownloadStatus) {
            downloadState.value = video.referenceId to DownloadState.PAUSED
        }

        override fun onDownloadProgress(video: Video, status: DownloadStatus) {
            downloadState.value = video.referenceId to DownloadState.DOWNLOADING
            // Progress is truncated to an Int, so 42.9 becomes 42.
            downloadProgress.value = video.referenceId to status.progress.toInt()
        }
    }

    init {
        // The listener is registered first. The map is then pruned and expiry tracking started,
        // and the two collectors that may call cleanupDownloads, which reads the map, are launched
        // last.
        catalog.addDownloadEventListener(downloadListener)
        // Drops map entries whose catalog code is 0, 16 or at least 1000 from the map seeded
        // above.
        syncQueuedVideos()
        initQueuedVideos()
        initExpirationManager()
        observeCellularConnectivity()
        observeWifiOnly()
    }

    /**
     * Videos already in the map go straight to handleVideoStatus. Unknown ones are fetched by
     * referenceId, stored in the map and then handled. expirationDate must be ISO date-time text,
     * because rentVideoWithListener parses it.
     */
    override fun download(referenceId: String, expirationDate: String) {
        queuedVideos.value.getOrElse(referenceId) { null }?.let { video ->
            handleVideoStatus(video, expirationDate)
        } ?: run {
            catalog.findVideoByReferenceID(referenceId, object : VideoListener() {
                override fun onVideo(video: Video?) {
                    video?.let {
                        putQueuedVideo(it)
                        handleVideoStatus(it, expirationDate)
                    }
                }

                override fun onError(errors: List<CatalogError>) {
                    // Only the first catalog error is reported. A geo-block match gets its own
                    // message, any other error gets the generic one, and an empty list sends
                    // nothing.
                    errors.firstOrNull()?.let {
                        val errorMessage = if (CatalogErrorMatcher.isGeoBlocked(it)) {
                            R.string.download_geolocation_catalog_error
                        } else {
                            R.string.download_generic_error
                        }
                        sendFeedbackMessage(Status.ERROR, errorMessage)
                    }
                }
            })
        }
    }

    /**
     * Reads only the in-memory map and never queries the catalog.
     */
    override fun findVideo(referenceId: String): Video? = queuedVideos.value[referenceId]

    /**
     * Does nothing for an unknown referenceId. Otherwise the stored video is reloaded by id and a
     * new rental license is requested. On the license-acquired event, the video carried by the
     * event replaces the map entry.
     */
    override fun renewLicense(referenceId: String, expirationDate: String) {
        queuedVideos.value[referenceId]?.let { oldVideo ->
            catalog.findVideoByID(oldVideo.id, object : VideoListener() {
                override fun onVideo(video: Video?) {
                    video?.let {
                        rentVideoWithListener(it, expirationDate) { event ->
                            val type = event.type
                            val newVideo = event.properties["video"] as? Video
                            if (type == "odrmLicenseAcquired" && newVideo != null) {
                                downloadState.value = Pair(it.referenceId, DownloadState.DOWNLOADED)
                                putQueuedVideo(newVideo)
                                // The expiry observer receives the video fetched from the catalog,
                                // while the map receives the one carried by the event.
                                expirationManager.trackVideo(it)
                                sendFeedbackMessage(Status.SUCCESS, R.string.download_renew_success)
                            } else {
                                sendFeedbackMessage(Status.ERROR, R.string.download_renew_error)
                            }
                        }
                    }
                }

                override fun onError(errors: List<CatalogError>) {
                    sendFeedbackMessage(Status.ERROR, R.string.download_renew_error)
                }
            })
        }
    }

    /**
     * Returns the catalog's estimated size for the video; no download is started here.
     */
    override fun enqueueDownload(video: Video): Long = catalog.estimateSize(video)

    /**
     * Cancels and deletes every queued catalog entry, then empties the map directly instead of
     * waiting for callbacks.
     */
    override fun clearAll() {
        catalog.findAllQueuedVideoDownload().filterNotNull().forEach {
            catalog.cancelVideoDownload(it)
            catalog.deleteVideo(it)
        }
        queuedVideos.value = mapOf()
    }

    /**
     * Maps the catalog's numeric status code to a DownloadState and pairs it with the catalog's
     * progress value. A referenceId missing from the map yields NONE with 0.0 without asking the
     * catalog.
     */
    override fun getDownloadStatusAndProgress(referenceId: String): Pair<DownloadState, Double> =
        queuedVideos.value[referenceId]?.let { video ->
            catalog.getVideoDownloadStatus(video).let { status ->
                when (status.code) {
                    -4 -> DownloadState.PAUSED
                    2 -> DownloadState.DOWNLOADING
                    1, -1 -> DownloadState.PENDING
                    // Code 8 is DOWNLOADED unless TimeUtils.isWithinOneMinute is true for the
                    // license expiry against the clock. A null expiry also counts as DOWNLOADED.
                    8 -> {
                        video.licenseExpiryDate?.let {
                            if (TimeUtils.isWithinOneMinute(clock, it)) {
                                DownloadState.EXPIRED
                            } else {
                                DownloadState.DOWNLOADED
                            }
                        } ?: DownloadState.DOWNLOADED
                    }

                    // Every other code, including 16 and codes at or above 1000, reports ERROR.
                    0 -> DownloadState.NONE
                    else -> DownloadState.ERROR
                } to status.progress
            }
        } ?: (DownloadState.NONE to 0.0)

    /**
     * A map hit is cancelled and deleted at once. Otherwise the catalog lookup runs
     * asynchronously, and a video that is not found is ignored. The map is not touched here;
     * removal relies on the listener's callbacks.
     */
    override fun cancelDownload(referenceId: String) {
        queuedVideos.value[referenceId]?.let {
            catalog.cancelVideoDownload(it)
            catalog.deleteVideo(it)
        } ?: run {
            catalog.findVideoByReferenceID(referenceId, object : VideoListener() {
                override fun onVideo(video: Video?) {
                    video?.let {
                        catalog.cancelVideoDownload(it)
                        catalog.deleteVideo(it)
                    }
                }
            })
        }
    }

    /**
     * Deletes without cancelling first, unlike cancelDownload.
     */
    override fun removeDownload(referenceId: String) {
        queuedVideos.value[referenceId]?.let {
            catalog.deleteVideo(it)
        } ?: run {
            catalog.findVideoByReferenceID(referenceId, object : VideoListener() {
                override fun onVideo(video: Video?) {
                    video?.let {
                        catalog.deleteVideo(it)
                    }
                }
            })
        }
    }

    /**
     * Runs when a metered network is reported or wifi-only turns on. Only the video named by the
     * latest downloadState is cancelled with an error, and only while that state is DOWNLOADING.
     * Any catalog entry at code 1 is deleted, and all other entries are left alone.
     */
    private fun cleanupDownloads() {
        queuedVideos.value[downloadState.value?.first]?.let { video ->
            if (downloadState.value?.second == DownloadState.DOWNLOADING) {
                catalog.cancelVideoDownload(video)
                catalog.deleteVideo(video)
                sendFeedbackMessage(Status.ERROR, R.string.download_generic_error)
            }
        }
        catalog.findAllQueuedVideoDownload().filterNotNull().forEach {
            if (catalog.getVideoDownloadStatus(it).code == 1) {
                catalog.deleteVideo(it)
            }
        }
    }

    /**
     * These are the codes that getDownloadStatusAndProgress maps to PAUSED, DOWNLOADING, PENDING
     * and DOWNLOADED or EXPIRED. Finished downloads at code 8 therefore count toward the cap too.
     */
    private fun getPendingVideos(): List<Video> = catalog.findAllQueuedVideoDownload()
        .filterNotNull()
        .filter {
            when (catalog.getVideoDownloadStatus(it).code) {
                1, -1, 2, -4, 8 -> true

                else -> false
            }
        }

    /**
     * Code 0 starts a new rental, code 16 is cleared and rented again, and code -4 (paused) is
     * resumed. Any other code, including an active or finished download, is cancelled and deleted,
     * so calling download on an existing download removes it.
     */
    private fun handleVideoStatus(video: Video, expirationDate: String) {
        when (catalog.getVideoDownloadStatus(video).code) {
            0 -> rentVideo(video, expirationDate)
            16 -> {
                catalog.cancelVideoDownload(video)
                catalog.deleteVideo(video)
                rentVideo(video, expirationDate)
            }

            -4 -> resumeDownload(video)
            else -> {
                catalog.cancelVideoDownload(video)
                catalog.deleteVideo(video)
            }
        }
    }

    /**
     * Hands every code-8 entry to the expiry observer at startup and skips the call when there are
     * none.
     */
    private fun initQueuedVideos() {
        catalog.findAllQueuedVideoDownload()
            .filterNotNull()
            .filter { catalog.getVideoDownloadStatus(it).code == 8 }
            .takeIf { it.isNotEmpty() }
            ?.let { expirationManager.trackVideos(it) }
    }

    /**
     * Collected on a fresh MainScope rather than scope. Each referenceId the observer emits is
     * published as EXPIRED.
     */
    private fun initExpirationManager() {
        MainScope().launch {
            expirationManager.getReferenceIdFlow().collect {
                downloadState.value = it to DownloadState.EXPIRED
            }
        }
    }

    /**
     * Copies the map, drops ids whose catalog code is 0, 16 or at least 1000, and publishes the
     * copy once. Ids with no catalog entry are kept.
     */
    private fun syncQueuedVideos() {
        queuedVideos.value.toMutableMap().let {
            catalog.findAllQueuedVideoDownload().filterNotNull().forEach { video ->
                when (val code = catalog.getVideoDownloadStatus(video).code) {
                    16,
                    0 -> it.remove(video.referenceId)

                    else -> {
                        // For example, code 1000 or 1005 is removed, while 8 or -4 stays.
                        if (code >= 1000) it.remove(video.referenceId)
                    }
                }
            }
            queuedVideos.value = it
        }
    }

    // true when the download would leave less than 1 GiB of free space
    private fun checkStorageSpace(estimatedVideoSize: Long): Boolean =
        (estimatedVideoSize + REQUIRED_FREE_SPACE_BYTES) > internalStorageUtils.getAvailableBytes()

    private fun observeCellularConnectivity() {
        scope.launch {
            // Each true emission while wifi-only is set runs cleanupDownloads; false emissions do
            // nothing.
            connectivityService.observeMetered().collect {
                if (it && wifiOnlyDownload) {
                    cleanupDownloads()
                }
            }
        }
    }

    private fun observeWifiOnly() {
        scope.launch {
            propertiesService.observeBoolean(
                DOWNLOAD_WIFI_ONLY_KEY,
                true
            ).collect {
                // rentVideo and resumeDownload read this field. Until the first emission, the
                // field's own initial value of true applies.
                wifiOnlyDownload = it
                if (wifiOnlyDownload && connectivityService.isAvailable()) {
                    cleanupDownloads()
                }
            }
        }
    }

    private fun removeQueuedVideo(video: Video) {
        // The map is copied and then reassigned so collectors of getDownloadedVideos get a new instance.
        // Nothing is set when the id was absent.
        queuedVideos.value.toMutableMap().also {
            if (it.remove(video.referenceId) != null) {
                queuedVideos.value = it
            }
        }
    }

    private fun updateQueuedCount() {
        // Recounts from the catalog, replacing whatever the increments in rentVideo had added.
        queuedCount = getPendingVideos().size
    }

    /**
     * Adds or replaces the entry by referenceId in a fresh copy and publishes the copy each time.
     */
    private fun putQueuedVideo(video: Video) {
        queuedVideos.value.toMutableMap().also {
            it[video.referenceId] = video
            queuedVideos.value = it
        }
    }

    private fun rentVideoWithDefaultListener(video: Video, expirationDate: String) {
        rentVideoWithListener(video, expirationDate) { event ->
            handleLicenseEvent(event)
        }
    }

    /**
     * Only a license-acquired event that carries a video starts the catalog download; any other
     * event sends the generic error.
     */
    private fun handleLicenseEvent(event: Event) {
        val type = event.type
        val video = event.properties["video"] as? Video
        if (type == "odrmLicenseAcquired" && video != null) {
            catalog.downloadVideo(video)
        } else {
            sendFeedbackMessage(Status.ERROR, R.string.download_generic_error)
        }
    }

    /**
     * The wifi-only check comes before the cap check, so the restricted dialog is not shown while
     * the wifi-only branch applies. queuedCount is raised before the license request completes, so
     * a failed license still counts until updateQueuedCount runs.
     */
    private fun rentVideo(video: Video, expirationDate: String) {
        if (connectivityService.isAvailable() && wifiOnlyDownload) {
            sendWifiOnlyMessage()
        } else {
            if (queuedCount == MAX_QUEUED_DOWNLOADS) {
                sendRestrictedMessage()
            } else {
                queuedCount++
                rentVideoWithDefaultListener(video, expirationDate)
            }
        }
    }

    private fun rentVideoWithListener(
        video: Video,
        expirationDate: String,
        listener: EventListener
    ) {
        // IN_QUEUE is published before the date is checked, so it stays set even when the date has
        // passed.
        downloadState.value = video.referenceId to DownloadState.IN_QUEUE
        // Throws DateTimeParseException for text that is not ISO date-time, for example a bare
        // date with no time part.
        val endDateTime: LocalDateTime =
            LocalDateTime.parse(expirationDate, DateTimeFormatter.ISO_DATE_TIME)
        val endDate = endDateTime.toLocalDate()
        // The comparison is by calendar day, so an end date of today still passes.
        if (endDate.isBefore(LocalDate.now())) {
            sendFeedbackMessage(Status.ERROR, R.string.download_not_available_anymore)
        } else {
            // earliest of the configured rental duration from now and the start of the end date
            val instantEndDate =
                Instant.now().plus(Duration.ofMinutes(configService.appConfig.downloadExpirationInMinutes.toLong()))
            // Midnight at the start of the end date, in the system zone.
            val license = endDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
            val endInstant =
                if (instantEndDate.isBefore(license)) instantEndDate else license
            // Worked example: with a 2880-minute setting and an end date five days away, the
            // rental ends after two days, so durationMs is about 172800000.
            val durationMs = endInstant.toEpochMilli() - System.currentTimeMillis()
            // The license request runs in a new main-scope coroutine, and the given listener
            // receives its events.
            MainScope().launch {
                catalog.requestRentalLicense(video, Date.from(endInstant), durationMs, listener)
            }
        }
    }

    private fun resumeDownload(video: Video) {
        // Uses the same wifi-only gate as rentVideo but has no cap check.
        if (connectivityService.isAvailable() && wifiOnlyDownload) {
            sendWifiOnlyMessage()
        } else {
            catalog.resumeVideoDownload(video)
        }
    }

    private fun sendWifiOnlyMessage() {
        val wifiOnlyMessage = QubDownloadWifiOnlyDialogMessage(
            titleRes = R.string.download_wifi_only_dialog_title,
            negativeButtonTextRes = R.string.download_wifi_only_dialog_button_text,
            positiveButtonTextRes = R.string.cancel,
            imageRes = R.drawable.ic_warning,
            messageRes = R.string.download_wifi_only_dialog_message
        )
        MainScope().launch {
            messagingService.send(wifiOnlyMessage)
        }
    }


    /**
     * Snackbar feedback is sent from a fresh MainScope coroutine, like the dialogs, so this call
     * returns before the message is sent.
     */
    private fun sendFeedbackMessage(status: Status, message: Int) {
        MainScope().launch {
            messagingService.send(
                Message2(
                    messageType = QubMessageType.SNACKBAR,
                    messageStatus = status,
                    messageRes = message
                )
            )
        }
    }

    /**
     * Shown when queuedCount equals MAX_QUEUED_DOWNLOADS at rental time.
     */
    private fun sendRestrictedMessage() {
        val restrictedMessage = QubDownloadRestrictedDialogMessage(
            titleRes = R.string.download_restricted_dialog_title,
            positiveButtonTextRes = R.string.cancel,
            negativeButtonTextRes = R.string.download_restricted_dialog_button_text,
            imageRes = R.drawable.ic_warning,
            messageRes = R.string.download_restricted_dialog_message
        )
        MainScope().launch {
            messagingService.send(restrictedMessage)
        }
    }
}
