/*
 * Points the Activity's hardware volume keys at the media stream when content is about to play,
 * and hands them back to the default stream when playback pauses or completes. Each callback acts
 * only when the context is an Activity; with any other context, such as an application context, it
 * does nothing.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;

import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import app.events.AdvertisingEventDispatcher;
import app.events.PlaybackEventBus;
import com.longtailvideo.jwplayer.f.a.b.a_2;
import com.longtailvideo.jwplayer.f.a.b.k_2;

public final class VolumeStreamController implements AdvertisingEvents.OnBeforePlayListener, VideoPlayerEvents.OnCompleteListener, VideoPlayerEvents.OnPauseListener {
    public final Context context;

    public VolumeStreamController(Context context, PlaybackEventBus playbackEventBus, AdvertisingEventDispatcher advertisingEventDispatcher) {
        this.context = context;
        advertisingEventDispatcher.addListener(a_2.BEFORE_PLAY, this);
        playbackEventBus.addListener(k_2.COMPLETE, this);
        playbackEventBus.addListener(k_2.PAUSE, this);
    }

    @Override // com.jwplayer.pub.api.events.listeners.AdvertisingEvents.OnBeforePlayListener
    public final void onBeforePlay(BeforePlayEvent beforePlayEvent) {
        Context context = this.context;
        // setVolumeControlStream needs an Activity; 3 is AudioManager.STREAM_MUSIC, so the volume
        // keys change media volume once playback is about to start.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(3);
        }
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnCompleteListener
    public final void onComplete(CompleteEvent completeEvent) {
        Context context = this.context;
        // Integer.MIN_VALUE is AudioManager.USE_DEFAULT_STREAM_TYPE, which lets the system choose
        // the stream again.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(Integer.MIN_VALUE);
        }
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnPauseListener
    public final void onPause(PauseEvent pauseEvent) {
        Context context = this.context;
        // Pause restores the default stream just as completion does; the next before-play event
        // switches back to music.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(Integer.MIN_VALUE);
        }
    }
}
