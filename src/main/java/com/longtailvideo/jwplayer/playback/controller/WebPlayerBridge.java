/*
 * Exposes the WebPlayer calls to a WebView's script and carries commands out on the given
 * Handler's thread. Each command is wrapped in a small Runnable task and posted, so it returns at
 * once and runs in posting order. Simple getters read the wrapped player directly on the calling
 * thread. getWebTickData posts a fetch and blocks on a latch until the handler thread has built
 * the tick JSON. The bridge registers itself with the web view after construction, under a name
 * built from the constructor's integer.
 */
package com.longtailvideo.jwplayer.playback.controller;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;


import app.player.jw.PlayerFactory;
import tasks.InitTask;

import com.jwplayer.pub.api.fullscreen.delegates.RetryAudioTrackUpdate;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Invokes controller methods from JavaScript.
 */
public final class WebPlayerBridge
implements WebPlayer
{
    /**
     * Every command and getter ends on this player, an ExoPlaybackController as the constructor
     * shows.
     */
    public final WebPlayer player;
    /**
     * For executing playback requests on the handler's thread.
     */
    public final Handler handler;


    /**
     * @param player the player that requests are forwarded to.
     */
    public WebPlayerBridge(Handler handler, ExoPlaybackController player, int duration, WebView host)
    {
        this.handler = handler;
        this.player = player;
        // Runs later on the handler's thread, not inside the constructor. The index tells the
        // bridges registered on the same web view apart.
        handler.post(() -> host.addJavascriptInterface(this, "provider" + duration));
    }


    @Override
    public final void setLocale(Locale locale) {}

    
    @Override
    @JavascriptInterface
    public final void destroy()
    {
        // For code 0 LifecycleTask casts its target to WebPlayerBridge, so the bridge itself is
        // passed, not the wrapped player.
        LifecycleTask task = new LifecycleTask(this, 0);
        handler.post(task);
    }


    @Override
    public final PlayerFactory getSettings() {
        return null;
    }

    @Override
    @JavascriptInterface
    public final String getProviderId() {
        // Getters like this run on the script's calling thread, not the handler thread.
        return player.getProviderId();
    }

    @Override
    @JavascriptInterface
    public final void setProviderId(String providerId) {
        RetryAudioTrackUpdate task = new RetryAudioTrackUpdate(9, this, providerId);
        // Posted rather than set directly, so the id changes in order with other queued commands.
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void init(String id, String mediaSourceJson, int transportXfer) {
        // InitTask gets the bridge and the three arguments unchanged and runs on the handler
        // thread.
        InitTask task = new InitTask(this, id, mediaSourceJson, transportXfer);
        handler.post(task);
    }


    @Override
    @JavascriptInterface
    public final void load()
    {
        // Code 1 makes LifecycleTask call load on the wrapped player.
        LifecycleTask task = new LifecycleTask(this, 1);
        handler.post(task);
    }


    @Override
    @JavascriptInterface
    public final void setSource(String url, String mimeType, String drmToken, float startTime, boolean autoStart, float rate) {
        SetSourceTask task = new SetSourceTask(this, url, mimeType, drmToken, startTime, autoStart, rate);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void play() {
        WebPlayer player = this.player;
        // The task gets the wrapped player, not the bridge, so its play call acts at once instead
        // of posting again.
        TransportTask task = new TransportTask(player, 1);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void pause() {
        WebPlayer player = this.player;
        TransportTask task = new TransportTask(player, 0);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void stop() {
        WebPlayer player = this.player;
        TransportTask task = new TransportTask(player, 2);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void seek(float position) {
        // Code 2 falls into FloatPlayerTask's default branch, which seeks.
        FloatPlayerTask task = new FloatPlayerTask(this, position, 2);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final int getBufferPercentage() {
        return player.getBufferPercentage();
    }

    @Override
    @JavascriptInterface
    public final void volume(float volume) {
        FloatPlayerTask task = new FloatPlayerTask(this, volume, 0);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void setPlaybackRate(float rate) {
        FloatPlayerTask task = new FloatPlayerTask(this, rate, 1);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void mute(boolean mute) {
        // Mute has no task class; the lambda captures the flag and runs on the handler thread like
        // the other commands.
        Runnable task = () -> player.mute(mute);

        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final float getPositionJS() {
        return player.getPositionJS();
    }

    @Override
    @JavascriptInterface
    public final float getCurrentPositionJS() {
        return player.getCurrentPositionJS();
    }

    @Override
    @JavascriptInterface
    public final int getCurrentAudioTrack() {
        return player.getCurrentAudioTrack();
    }

    @Override
    @JavascriptInterface
    public final void setCurrentAudioTrack(int index) {
        // Code 1 selects the audio track in IntPlayerTask.
        IntPlayerTask task = new IntPlayerTask(this, index, 1);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final void setCurrentQuality(int level) {
        // Code 0 selects the quality level in IntPlayerTask.
        IntPlayerTask task = new IntPlayerTask(this, level, 0);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final String getAudioTracks() {
        return player.getAudioTracks();
    }

    @Override
    @JavascriptInterface
    public final void setSubtitlesTrack(int index) {
        // Code 2 reaches IntPlayerTask's default branch, which sets the subtitles track.
        IntPlayerTask task = new IntPlayerTask(this, index, 2);
        handler.post(task);
    }

    @Override
    @JavascriptInterface
    public final String getQualityLevels() {
        return player.getQualityLevels();
    }

    @Override
    @JavascriptInterface
    public final boolean supports(String jsonString) {
        return player.supports(jsonString);
    }

    @Override
    @JavascriptInterface
    public final boolean isAudioFile() {
        return player.isAudioFile();
    }

    @Override
    @JavascriptInterface
    public final float getDurationJS() {
        return player.getDurationJS();
    }

    @Override
    @JavascriptInterface
    public final String getWebTickData() {
        WebPlayer player = this.player;
        TickDataSupplier supplier = new TickDataSupplier(player);
        // The one-element array lets the posted task hand its string back to this thread.
        String[] resultHolder = new String[1];
        CountDownLatch latch = new CountDownLatch(1);
        TickDataFetchTask task = new TickDataFetchTask(resultHolder, supplier, latch);
        handler.post(task);
        try {
            // Blocks the script thread until the handler thread has run the task. The call must
            // not come from the handler's own thread, since the queued task could then never run.
            latch.await();
        } catch (InterruptedException e) {
            // After an interrupt the slot may still be empty, so null can be returned.
            e.printStackTrace();
        }
        return resultHolder[0];
    }

    @Override
    @JavascriptInterface
    public final int getTickInterval() {
        // Read on the calling thread; AbstractWebPlayer fixes it at 100.
        return player.getTickInterval();
    }
}
