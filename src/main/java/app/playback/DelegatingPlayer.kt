/*
 * Presents an ExoPlayer to the rest of the program while routing play and stop requests through
 * the audio focus handling inherited from AudioFocusManager. Nearly every ExoPlayer method
 * forwards unchanged to the wrapped player, so playlist, position, track, surface and listener
 * state all live in that one instance. setPlayWhenReady is the exception: it triggers the base
 * class's focus request or focus loss instead of writing the player's flag. The focus callbacks at
 * the end of the class are what change playWhenReady and volume on the player. release runs the
 * same stop path before releasing the player, and hasAudioFocus is the only field outside the
 * player that this class writes.
 */
package app.playback

import android.content.Context
import android.media.AudioDeviceInfo
import android.os.Build
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.annotation.RequiresApi
import androidx.media3.common.AudioAttributes
import androidx.media3.common.AuxEffectInfo
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Effect
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.PriorityTaskManager
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.Size
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.image.ImageOutput
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ShuffleOrder
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import androidx.media3.exoplayer.video.spherical.CameraMotionListener

/**
 * The class is open and implements ExoPlayer itself, so it can be handed to any code that expects
 * an ExoPlayer. The context may be null and goes only to the AudioFocusManager constructor. player
 * is the single delegate that receives every forwarded call.
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(UnstableApi::class)
open class DelegatingPlayer(context: Context?, private val player: ExoPlayer) :
    AudioFocusManager(context), ExoPlayer {

    /**
     * Index-based playlist edits go straight to the delegate, so index validity and the resulting
     * timeline change follow ExoPlayer's rules; this class keeps no copy of the playlist.
     */
    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        player.addMediaItem(index, mediaItem)
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        player.addMediaItems(index, mediaItems)
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) {
        player.addMediaSource(index, mediaSource)
    }

    override fun addMediaSources(index: Int, mediaSources: MutableList<MediaSource>) {
        player.addMediaSources(index, mediaSources)
    }

    override fun clearVideoSurface() {
        player.clearVideoSurface()
    }

    override fun decreaseDeviceVolume() {
        player.decreaseDeviceVolume()
    }

    /**
     * Returns the delegate's last error, which stays null until the delegate fails; this class
     * adds no error handling of its own.
     */
    override fun getPlayerError(): ExoPlaybackException? {
        return player.playerError
    }

    override fun increaseDeviceVolume() {
        player.increaseDeviceVolume()
    }

    /**
     * Preparing only loads media on the delegate and leaves audio focus alone; playback starts
     * only once playWhenReady is true, which is set by onFocusGain or by play.
     */
    override fun prepare() {
        player.prepare()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        player.seekTo(windowIndex, positionMs)
    }

    override fun seekToDefaultPosition() {
        player.seekToDefaultPosition()
    }

    /**
     * The Kotlin property assignment calls the delegate's setter without flags; the two-argument
     * overload further down passes the caller's volume flags instead.
     */
    override fun setDeviceMuted(muted: Boolean) {
        player.isDeviceMuted = muted
    }

    override fun setDeviceVolume(volume: Int) {
        player.deviceVolume = volume
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        player.setMediaItem(mediaItem)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        player.setMediaItems(mediaItems)
    }

    override fun setMediaSource(mediaSource: MediaSource) {
        player.setMediaSource(mediaSource)
    }

    override fun setMediaSources(mediaSources: MutableList<MediaSource>) {
        player.setMediaSources(mediaSources)
    }


    /**
     * These overloads append at the end of the delegate's playlist, unlike the index-based ones
     * above, which insert at a given position.
     */
    override fun addMediaItem(mediaItem: MediaItem) {
        player.addMediaItem(mediaItem)
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        player.addMediaItems(mediaItems)
    }

    override fun addMediaSource(mediaSource: MediaSource) {
        player.addMediaSource(mediaSource)
    }

    override fun addMediaSources(mediaSources: MutableList<MediaSource>) {
        player.addMediaSources(mediaSources)
    }

    override fun clearVideoSurface(surface: Surface?) {
        player.clearVideoSurface(surface)
    }

    override fun decreaseDeviceVolume(flags: Int) {
        player.decreaseDeviceVolume(flags)
    }

    override fun increaseDeviceVolume(flags: Int) {
        player.increaseDeviceVolume(flags)
    }

    /**
     * These MediaSource prepare overloads set the source and prepare it in one call, forwarding to
     * the delegate's matching method.
     */
    override fun prepare(mediaSource: MediaSource) {
        player.prepare(mediaSource)
    }

    override fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    override fun seekToDefaultPosition(windowIndex: Int) {
        player.seekToDefaultPosition(windowIndex)
    }

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        player.setDeviceMuted(muted, flags)
    }

    override fun setDeviceVolume(volume: Int, flags: Int) {
        player.setDeviceVolume(volume, flags)
    }

    /**
     * Overloads that take a start index and a position in milliseconds make the delegate begin at
     * that point instead of at its default position.
     */
    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        player.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startWindowIndex: Int, startPositionMs: Long) {
        player.setMediaItems(mediaItems, startWindowIndex, startPositionMs)
    }

    override fun setMediaSource(mediaSource: MediaSource, startPositionMs: Long) {
        player.setMediaSource(mediaSource, startPositionMs)
    }

    override fun setMediaSources(mediaSources: MutableList<MediaSource>, startWindowIndex: Int, startPositionMs: Long) {
        player.setMediaSources(mediaSources, startWindowIndex, startPositionMs)
    }


    /**
     * resetPosition and resetState are passed through as given, so the delegate decides what is
     * cleared.
     */
    override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        player.prepare(mediaSource, resetPosition, resetState)
    }

    /**
     * With resetPosition true the delegate starts from the default position of the new list; with
     * false it keeps its current item index and position where the new list allows.
     */
    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        player.setMediaItem(mediaItem, resetPosition)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        player.setMediaItems(mediaItems, resetPosition)
    }

    override fun setMediaSource(mediaSource: MediaSource, resetPosition: Boolean) {
        player.setMediaSource(mediaSource, resetPosition)
    }

    override fun setMediaSources(mediaSources: MutableList<MediaSource>, resetPosition: Boolean) {
        player.setMediaSources(mediaSources, resetPosition)
    }

    /**
     * Listeners are held by the delegate, so they see every state change, including those made by
     * the focus callbacks below; this class neither filters nor repeats events.
     */
    override fun addAnalyticsListener(listener: AnalyticsListener) {
        player.addAnalyticsListener(listener)
    }

    override fun addAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
        player.addAudioOffloadListener(listener)
    }

    override fun addListener(listener: Player.Listener) {
        player.addListener(listener)
    }

    override fun canAdvertiseSession(): Boolean {
        return player.canAdvertiseSession()
    }

    override fun clearAuxEffectInfo() {
        player.clearAuxEffectInfo()
    }

    override fun clearCameraMotionListener(listener: CameraMotionListener) {
        player.clearCameraMotionListener(listener)
    }

    override fun clearMediaItems() {
        player.clearMediaItems()
    }

    override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        player.clearVideoFrameMetadataListener(listener)
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        player.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        player.clearVideoSurfaceView(surfaceView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        player.clearVideoTextureView(textureView)
    }

    /**
     * Messages are created on the delegate, so they are scheduled against its timeline and
     * playback positions.
     */
    override fun createMessage(target: PlayerMessage.Target): PlayerMessage {
        return player.createMessage(target)
    }

    override fun getAnalyticsCollector(): AnalyticsCollector {
        return player.analyticsCollector
    }

    /**
     * Both loopers come from the delegate, and every call to this wrapper ends up on the delegate,
     * so its application-thread rule applies here too.
     */
    override fun getApplicationLooper(): Looper {
        return player.applicationLooper
    }

    override fun getAudioAttributes(): AudioAttributes {
        return player.audioAttributes
    }

    /**
     * Component, counter and format getters return whatever the delegate returns, including null.
     */
    override fun getAudioComponent(): ExoPlayer.AudioComponent? {
        return player.audioComponent
    }

    override fun getAudioDecoderCounters(): DecoderCounters? {
        return player.audioDecoderCounters
    }

    override fun getAudioFormat(): Format? {
        return player.audioFormat
    }

    override fun getAudioSessionId(): Int {
        return player.audioSessionId
    }

    override fun getAvailableCommands(): Player.Commands {
        return player.availableCommands
    }

    /**
     * Buffer and position getters read the delegate on each call, with times in milliseconds;
     * nothing is cached here, so each value is current at the moment of the read.
     */
    override fun getBufferedPercentage(): Int {
        return player.bufferedPercentage
    }

    override fun getBufferedPosition(): Long {
        return player.bufferedPosition
    }

    override fun getClock(): Clock {
        return player.clock
    }

    override fun getContentBufferedPosition(): Long {
        return player.contentBufferedPosition
    }

    override fun getContentDuration(): Long {
        return player.contentDuration
    }

    override fun getContentPosition(): Long {
        return player.contentPosition
    }

    override fun getCurrentAdGroupIndex(): Int {
        return player.currentAdGroupIndex
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return player.currentAdIndexInAdGroup
    }

    override fun getCurrentCues(): CueGroup {
        return player.currentCues
    }

    override fun getCurrentLiveOffset(): Long {
        return player.currentLiveOffset
    }

    override fun getCurrentManifest(): Any? {
        return player.currentManifest
    }

    override fun getCurrentMediaItem(): MediaItem? {
        return player.currentMediaItem
    }

    override fun getCurrentMediaItemIndex(): Int {
        return player.currentMediaItemIndex
    }

    override fun getCurrentPeriodIndex(): Int {
        return player.currentPeriodIndex
    }

    override fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    override fun getCurrentTimeline(): Timeline {
        return player.currentTimeline
    }

    override fun getCurrentTrackGroups(): TrackGroupArray {
        return player.currentTrackGroups
    }

    override fun getCurrentTrackSelections(): TrackSelectionArray {
        return player.currentTrackSelections
    }

    override fun getCurrentTracks(): Tracks {
        return player.currentTracks
    }

    override fun getCurrentWindowIndex(): Int {
        return player.currentWindowIndex
    }

    override fun getDeviceComponent(): ExoPlayer.DeviceComponent? {
        return player.deviceComponent
    }

    override fun getDeviceInfo(): DeviceInfo {
        return player.deviceInfo
    }

    override fun getDeviceVolume(): Int {
        return player.deviceVolume
    }

    override fun getDuration(): Long {
        return player.duration
    }

    override fun getMaxSeekToPreviousPosition(): Long {
        return player.maxSeekToPreviousPosition
    }

    override fun getMediaItemAt(index: Int): MediaItem {
        return player.getMediaItemAt(index)
    }

    override fun getMediaItemCount(): Int {
        return player.mediaItemCount
    }

    override fun getMediaMetadata(): MediaMetadata {
        return player.mediaMetadata
    }

    override fun getNextMediaItemIndex(): Int {
        return player.nextMediaItemIndex
    }

    override fun getNextWindowIndex(): Int {
        return player.nextWindowIndex
    }

    override fun getPauseAtEndOfMediaItems(): Boolean {
        return player.pauseAtEndOfMediaItems
    }

    /**
     * Reads the delegate's flag, not the last value passed to setPlayWhenReady. After
     * setPlayWhenReady(true) this can still return false until onFocusGain writes true to the
     * delegate.
     */
    override fun getPlayWhenReady(): Boolean {
        return player.playWhenReady
    }

    override fun getPlaybackLooper(): Looper {
        return player.playbackLooper
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return player.playbackParameters
    }

    override fun getPlaybackState(): Int {
        return player.playbackState
    }

    override fun getPlaybackSuppressionReason(): Int {
        return player.playbackSuppressionReason
    }

    override fun getPlaylistMetadata(): MediaMetadata {
        return player.playlistMetadata
    }

    override fun getPreloadConfiguration(): ExoPlayer.PreloadConfiguration {
        return player.preloadConfiguration
    }

    override fun getPreviousMediaItemIndex(): Int {
        return player.previousMediaItemIndex
    }

    override fun getPreviousWindowIndex(): Int {
        return player.previousWindowIndex
    }

    /**
     * Renderer indices run from 0 up to, but not including, getRendererCount; both the count and
     * the renderers come from the delegate.
     */
    override fun getRenderer(index: Int): Renderer {
        return player.getRenderer(index)
    }

    override fun getRendererCount(): Int {
        return player.rendererCount
    }

    override fun getRendererType(index: Int): Int {
        return player.getRendererType(index)
    }

    override fun getRepeatMode(): Int {
        return player.repeatMode
    }

    override fun getSeekBackIncrement(): Long {
        return player.seekBackIncrement
    }

    override fun getSeekForwardIncrement(): Long {
        return player.seekForwardIncrement
    }

    override fun getSeekParameters(): SeekParameters {
        return player.seekParameters
    }

    override fun getShuffleModeEnabled(): Boolean {
        return player.shuffleModeEnabled
    }

    override fun getSkipSilenceEnabled(): Boolean {
        return player.skipSilenceEnabled
    }

    override fun getSurfaceSize(): Size {
        return player.surfaceSize
    }

    override fun getTextComponent(): ExoPlayer.TextComponent? {
        return player.textComponent
    }

    override fun getTotalBufferedDuration(): Long {
        return player.totalBufferedDuration
    }

    override fun getTrackSelectionParameters(): TrackSelectionParameters {
        return player.trackSelectionParameters
    }

    override fun getTrackSelector(): TrackSelector? {
        return player.trackSelector
    }

    override fun getVideoChangeFrameRateStrategy(): Int {
        return player.videoChangeFrameRateStrategy
    }

    override fun getVideoComponent(): ExoPlayer.VideoComponent? {
        return player.videoComponent
    }

    override fun getVideoDecoderCounters(): DecoderCounters? {
        return player.videoDecoderCounters
    }

    override fun getVideoFormat(): Format? {
        return player.videoFormat
    }

    override fun getVideoScalingMode(): Int {
        return player.videoScalingMode
    }

    override fun getVideoSize(): VideoSize {
        return player.videoSize
    }

    override fun getVolume(): Float {
        return player.volume
    }

    /**
     * All the hasNext and hasPrevious variants ask the delegate, which answers from its timeline
     * together with the current repeat and shuffle modes.
     */
    override fun hasNext(): Boolean {
        return player.hasNext()
    }

    override fun hasNextMediaItem(): Boolean {
        return player.hasNextMediaItem()
    }

    override fun hasNextWindow(): Boolean {
        return player.hasNextWindow( )
    }

    override fun hasPrevious(): Boolean {
        return player.hasPrevious()
    }

    override fun hasPreviousMediaItem(): Boolean {
        return player.hasPreviousMediaItem()
    }

    override fun hasPreviousWindow(): Boolean {
        return player.hasPreviousWindow()
    }

    override fun isCommandAvailable(command: Int): Boolean {
        return player.isCommandAvailable(command)
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        return player.isCurrentMediaItemDynamic
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return player.isCurrentMediaItemLive
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return player.isCurrentMediaItemSeekable
    }

    override fun isCurrentWindowDynamic(): Boolean {
        return player.isCurrentWindowDynamic
    }

    override fun isCurrentWindowLive(): Boolean {
        return player.isCurrentWindowLive
    }

    override fun isCurrentWindowSeekable(): Boolean {
        return player.isCurrentWindowSeekable
    }

    override fun isDeviceMuted(): Boolean {
        return player.isDeviceMuted
    }

    override fun isLoading(): Boolean {
        return player.isLoading
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun isPlayingAd(): Boolean {
        return player.isPlayingAd
    }

    override fun isReleased(): Boolean {
        return player.isReleased
    }

    override fun isSleepingForOffload(): Boolean {
        return player.isSleepingForOffload
    }

    override fun isTunnelingEnabled(): Boolean {
        return player.isTunnelingEnabled
    }

    /**
     * Reordering forwards the indices unchanged; the delegate moves the items and reports the
     * timeline change to its listeners.
     */
    override fun moveMediaItem(
        currentIndex: Int,
        newIndex: Int
    ) { player.moveMediaItem(currentIndex, newIndex) }

    override fun moveMediaItems(
        fromIndex: Int,
        toIndex: Int,
        newIndex: Int
    ) { player.moveMediaItems(fromIndex, toIndex, newIndex) }


    /**
     * Navigation and seeking go straight to the delegate and do not touch audio focus or the noisy
     * receiver.
     */
    override fun next() {
        player.next()
    }

    /**
     * pause and play write the delegate's playWhenReady directly and bypass setPlayWhenReady. They
     * neither request nor abandon focus and leave the noisy receiver as it was, so focus state can
     * drift from the player's flag after them.
     */
    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override fun previous() {
        player.previous()
    }

    override fun release() {
        // Runs the same stop path as a caller stopping playback, so the noisy receiver is
        // unregistered and onFocusLoss writes playWhenReady and abandons the focus request while
        // the delegate is still live. Putting player.release first would send those writes to a
        // player that has already been released.
        setPlayWhenReady(false)
        player.release()
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener) {
        player.removeAnalyticsListener(listener)
    }

    override fun removeAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
        player.removeAudioOffloadListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        player.removeListener(listener)
    }

    /**
     * Ranges follow the delegate's convention of fromIndex inclusive and toIndex exclusive; for
     * example, removeMediaItems(1, 3) drops the items at indices 1 and 2.
     */
    override fun removeMediaItem(index: Int) {
        player.removeMediaItem(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        player.removeMediaItems(fromIndex, toIndex)
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        player.replaceMediaItem(index, mediaItem)
    }

    override fun replaceMediaItems(
        fromIndex: Int,
        toIndex: Int,
        mediaItems: List<MediaItem>
    ) { player.replaceMediaItems(fromIndex, toIndex, mediaItems) }

    override fun seekBack() {
        player.seekBack()
    }

    override fun seekForward() {
        player.seekForward()
    }

    override fun seekToNext() {
        player.seekToNext()
    }

    override fun seekToNextMediaItem() {
        player.seekToNextMediaItem()
    }

    override fun seekToNextWindow() {
        player.seekToNextWindow()
    }

    override fun seekToPrevious() {
        player.seekToPrevious( )
    }

    override fun seekToPreviousMediaItem() {
        player.seekToPreviousMediaItem()
    }

    override fun seekToPreviousWindow() {
        player.seekToPreviousWindow()
    }

    /**
     * handleAudioFocus is passed to the delegate as given, so with true the delegate runs its own
     * focus handling alongside the focus callbacks in this class.
     */
    override fun setAudioAttributes(
        audioAttributes: AudioAttributes,
        handleAudioFocus: Boolean
    ) { player.setAudioAttributes(audioAttributes, handleAudioFocus) }

    override fun setAudioSessionId(audioSessionId: Int) {
        player.setAudioSessionId(audioSessionId)
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        player.setAuxEffectInfo(auxEffectInfo)
    }

    override fun setCameraMotionListener(listener: CameraMotionListener) {
        player.setCameraMotionListener(listener)
    }

    override fun setForegroundMode(foregroundMode: Boolean) {
        player.setForegroundMode( foregroundMode)
    }

    /**
     * This flag controls only the delegate's own handling of noisy audio and is separate from the
     * registerNoisyReceiver call in setPlayWhenReady.
     */
    override fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) {
        player.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)
    }

    override fun setImageOutput(imageOutput: ImageOutput?) {
        player.setImageOutput(imageOutput)
    }

    override fun setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems: Boolean) {
        player.pauseAtEndOfMediaItems = pauseAtEndOfMediaItems
    }

    // Playback is started and stopped through the audio focus handling, not directly on the player.
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // A play request registers the noisy receiver and asks the base class for focus. The
        // delegate's playWhenReady is not written here; within this class, only onFocusGain, with
        // its condition met, and play set it to true.
        if (playWhenReady) {
            registerNoisyReceiver()
            requestFocus()
        } else {
            // A stop request unregisters the receiver and calls onFocusLoss directly, which clears
            // playWhenReady and abandons the focus request at once instead of waiting for a
            // callback.
            unregisterNoisyReceiver()
            onFocusLoss()
        }
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        player.playbackParameters = playbackParameters
    }

    override fun setPlaybackSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    override fun setPlaylistMetadata(playlistMetadata: MediaMetadata) {
        player.playlistMetadata = playlistMetadata
    }

    /**
     * The annotation limits callers to API 23 and above, where AudioDeviceInfo exists; a null
     * device is forwarded unchanged for the delegate to handle.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun setPreferredAudioDevice(audioDeviceInfo: AudioDeviceInfo?) {
        player.setPreferredAudioDevice(audioDeviceInfo)
    }

    override fun setPreloadConfiguration(preloadConfiguration: ExoPlayer.PreloadConfiguration) {
        player.setPreloadConfiguration(preloadConfiguration)
    }

    override fun setPriority(priority: Int) {
        player.setPriority(priority)
    }

    override fun setPriorityTaskManager(priorityTaskManager: PriorityTaskManager?) {
        player.setPriorityTaskManager(priorityTaskManager)
    }

    /**
     * Repeat and shuffle settings are stored only on the delegate, which uses them for the next
     * and previous queries and for the seekToNext and seekToPrevious calls above.
     */
    override fun setRepeatMode(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    override fun setSeekParameters(seekParameters: SeekParameters?) {
        player.setSeekParameters(seekParameters)
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        player.shuffleModeEnabled = shuffleModeEnabled
    }

    override fun setShuffleOrder(shuffleOrder: ShuffleOrder) {
        player.setShuffleOrder(shuffleOrder)
    }

    override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) {
        player.skipSilenceEnabled = skipSilenceEnabled
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        player.setTrackSelectionParameters(parameters)
    }

    override fun setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy: Int) {
        player.videoChangeFrameRateStrategy = videoChangeFrameRateStrategy
    }

    override fun setVideoEffects(videoEffects: List<Effect>) {
        player.setVideoEffects(videoEffects)
    }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        player.setVideoFrameMetadataListener(listener)
    }

    override fun setVideoScalingMode(videoScalingMode: Int) {
        player.videoScalingMode = videoScalingMode
    }

    override fun setVideoSurface(surface: Surface?) {
        player.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        player.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        player.setVideoSurfaceView(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        player.setVideoTextureView(textureView)
    }

    /**
     * The focus callbacks overwrite the volume set here. onDuck sets 0.1 while playing and
     * onFocusGain resets it to 1, so a caller's value such as 0.5 is lost after one duck followed
     * by a regain of focus.
     */
    override fun setVolume(volume: Float) {
        player.volume = volume
    }

    override fun setWakeMode(wakeMode: Int) {
        player.setWakeMode(wakeMode)
    }

    /**
     * stop forwards directly and leaves focus, the noisy receiver and hasAudioFocus as they are.
     */
    override fun stop() {
        player.stop()
    }

    /**
     * Shared by the base class's focus handling and by setPlayWhenReady(false); it pauses the
     * delegate and then gives focus back.
     */
    override fun onFocusLoss() {
        player.playWhenReady = false
        // The safe call skips abandoning focus when audioManager is null, so onFocusLoss still
        // pauses the delegate even without a manager; focusRequest is the base class's request
        // object, passed back unchanged.
        audioManager?.abandonAudioFocusRequest(focusRequest)
    }

    /**
     * Resumes playback only if a transient loss paused it (hasAudioFocus is true) or if the
     * delegate still wants to play, for example after a duck.
     */
    override fun onFocusGain() {
        // Trace: while playing, onTransientLoss stores true and pauses; onFocusGain then sees
        // true, sets playWhenReady to true and volume to 1, and clears the flag. If the user had
        // paused before the loss, the stored flag is false and playback stays paused.
        if(hasAudioFocus || player.playWhenReady){
            player.playWhenReady = true
            // Restores full volume after onDuck's drop to 0.1; this also replaces any volume set
            // earlier through setVolume.
            player.volume = 1f
        }
        // Cleared on every focus gain, whether or not playback resumed, so a later gain with no
        // new transient loss depends on playWhenReady alone.
        hasAudioFocus = false
    }

    /**
     * Lowers the volume to 0.1 only while the delegate wants to play; a paused player keeps its
     * volume, and onFocusGain later sets it back to 1.
     */
    override fun onDuck() {
        if(player.playWhenReady){
            player.volume = 0.1f
        }
    }

    override fun onTransientLoss() {
        // Records whether the delegate was playing before pausing it, so onFocusGain resumes only
        // what this loss interrupted. Reading after the write below would always store false, so
        // the order matters.
        hasAudioFocus = player.playWhenReady
        player.playWhenReady = false
    }
}
