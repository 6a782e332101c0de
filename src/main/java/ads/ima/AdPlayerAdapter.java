/*
 * Adapts an ExoAdPlayer to IMA's VideoAdPlayer contract in both directions. IMA drives playback
 * through loadAd, playAd, pauseAd and stopAd, which are forwarded to the player. The player
 * reports back through the AdPlayer.Listener methods registered in the constructor, and each
 * report is fanned out to every registered VideoAdPlayerCallback as an AdMediaInfo. The fields are
 * shared state: loadAd sets currentMediaInfo, player events update playing, adProgress and
 * adDuration, and getAdProgress reads the last two.
 */
package ads.ima;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import androidx.media3.common.util.Util;

import com.brightcove.player.ads.AdAsset;
import com.brightcove.player.ads.AdPlayer;
import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.util.Objects;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdPlayerAdapter implements AdVideoPlayer, VideoAdPlayer, AdPlayer.Listener {
    public Context context;
    public final ExoAdPlayer exoPlayer;
    public final ArrayList callbacks;
    public AdMediaInfo currentMediaInfo;
    public long adProgress = -1;
    public long adDuration = -1;
    public Ad currentAd;
    public boolean playing;

    /**
     * A null pod gives UNKNOWN. Otherwise an offset of 0 gives PREROLL, -1 gives POSTROLL, and any
     * other value, such as 30.0, gives MIDROLL.
     */
    public static AdAsset.AdType resolveAdType(AdPodInfo adPodInfo) {
        AdAsset.AdType adType = AdAsset.AdType.UNKNOWN;

        if (adPodInfo != null) {
            double timeOffset = adPodInfo.getTimeOffset();
            AdAsset.AdType offsetType;
            if (timeOffset == 0.0D) {
                offsetType = AdAsset.AdType.PREROLL;
            } else if (timeOffset == -1.0D) {
                offsetType = AdAsset.AdType.POSTROLL;
            } else {
                offsetType = AdAsset.AdType.MIDROLL;
            }

            adType = offsetType;
        }

        return adType;
    }

    public AdPlayerAdapter(Context ctx, ExoAdPlayer exoAdPlayer) {
        new AdMediaInfo("");
        // The application context is kept rather than the caller's, so the adapter does not hold
        // on to a shorter-lived context.
        context = Objects.requireNonNull(ctx.getApplicationContext(), "Context cannot be null");
        exoPlayer = Objects.requireNonNull(exoAdPlayer, "AdPlayer cannot be null");
        exoPlayer.addListener(this);
        callbacks = new ArrayList();
    }

    /**
     * A null asset throws. When the asset's URL equals that of the media info given to loadAd,
     * that same instance is returned so callbacks receive the object IMA supplied. Otherwise a new
     * AdMediaInfo is built for the URL.
     */
    public AdMediaInfo mediaInfoFor(AdAsset adAsset) {
        java.util.Objects.requireNonNull(adAsset);
        AdMediaInfo mediaInfo;
        if (currentMediaInfo != null && currentMediaInfo.getUrl().equals(adAsset.getUrl())) {
            mediaInfo = currentMediaInfo;
        } else {
            mediaInfo = new AdMediaInfo(adAsset.getUrl());
        }

        return mediaInfo;
    }

    @Override
    public void onError(Object assetObject, Exception e) {
        AdAsset adAsset = (AdAsset)assetObject;
        playing = false;

        Iterator iterator;
        for(iterator = this.callbacks.iterator(); iterator.hasNext(); ) {
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
            callback.onError(this.mediaInfoFor(adAsset));
        }

    }

    @Override
    public void onAdCompleted(Object assetObject) {
        AdAsset adAsset = (AdAsset)assetObject;
        playing = false;

        Iterator iterator;
        for(iterator = this.callbacks.iterator(); iterator.hasNext(); ) {
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
            callback.onEnded(this.mediaInfoFor(adAsset));
        }

    }

    @Override
    public void onAdPaused(Object assetObject) {
        AdAsset adAsset = (AdAsset)assetObject;
        playing = false;

        Iterator iterator;
        for(iterator = this.callbacks.iterator(); iterator.hasNext(); ) {
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
            callback.onPause(this.mediaInfoFor(adAsset));
        }

    }

    @Override
    public void onAdResumed(Object adAsset) {
        playing = true;

        for (Object item : this.callbacks) {
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) item;
            callback.onResume(this.mediaInfoFor((AdAsset) adAsset));
        }
    }

    @Override
    public void onAdSkipped(Object adAsset) {
        playing = false;
        // The player is stopped before the callbacks hear onEnded, so a skip ends playback and
        // reports completion in that order.
        stopAd(this.mediaInfoFor((AdAsset) adAsset));
        Iterator iterator;
        for (iterator = this.callbacks.iterator(); iterator.hasNext(); ) {
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) iterator.next();
            callback.onEnded(this.mediaInfoFor((AdAsset) adAsset));
        }
    }

    @Override
    public void onAdStarted(Object assetObject) {
        AdAsset adAsset = (AdAsset)assetObject;
        playing = true;

        Iterator iterator;
        for(iterator = this.callbacks.iterator(); iterator.hasNext(); ) {
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
            callback.onPlay(this.mediaInfoFor(adAsset));
        }

    }

    @Override
    public void onAdProgress(long progress, Object assetObject) {
        AdAsset adAsset = (AdAsset)assetObject;
        // The stored position is reported alongside the last known duration through getAdProgress.
        this.adProgress = progress;

        Iterator iterator;
        for(iterator = this.callbacks.iterator(); iterator.hasNext(); ) {
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
            // Progress is reported against the media info from loadAd, not against the event's
            // asset.
            callback.onAdProgress(this.currentMediaInfo, this.getAdProgress());
        }

    }

    @Override
    public void onDurationChanged(long duration) {
        // Until this first runs, adDuration stays at -1, so progress updates carry -1 as duration.
        this.adDuration = duration;
    }

    @Override
    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        this.callbacks.add(callback);
    }

    /**
     * Returns the music stream volume (stream 3) as a whole percentage, truncated. For example, 7
     * of a maximum 15 gives 46. A missing context (as after release), a missing AudioManager or a
     * non-positive maximum gives 0.
     */
    @Override
    public int getVolume() {
        int volume;
        if (this.context != null) {
            AudioManager am = (AudioManager)this.context.getSystemService("audio");
            if (am != null) {
                double currentVol = (double)am.getStreamVolume(3);
                double maxVol = (double)am.getStreamMaxVolume(3);
                if (maxVol <= 0.0D) {
                    volume = 0;
                } else {
                    volume = (int)(currentVol / maxVol * (double)100);
                }
            } else {
                volume = 0;
            }
        } else {
            volume = 0;
        }

        return volume;
    }

    @Override
    public void loadAd(AdMediaInfo mediaInfo, AdPodInfo adPodInfo) {
        // Stored even when nothing is loaded, so later callbacks and mediaInfoFor match against
        // this instance.
        this.currentMediaInfo = mediaInfo;
        String url = mediaInfo.getUrl();
        AdAsset asset;

        // When currentAd is null, no asset is built and the player is not asked to load anything.
        if (currentAd != null) {
            // Media3 infers the type from the URL: 0 is DASH, 2 is HLS, and 4 is the catch-all for
            // other formats, mapped here to MP4. For example, a ".m3u8" URL becomes HLS. Smooth
            // Streaming and any other value become UNKNOWN.
            int contentType = Util.inferContentType(Uri.parse(url));

            DeliveryType deliveryType;
            switch (contentType) {
                case 0:
                    deliveryType = DeliveryType.DASH;
                    break;
                case 2:
                    deliveryType = DeliveryType.HLS;
                    break;
                case 4:
                    deliveryType = DeliveryType.MP4;
                    break;
                default:
                    deliveryType = DeliveryType.UNKNOWN;
            }

            AdAsset.AdType adType = resolveAdType(this.currentAd.getAdPodInfo());

            asset = new AdAsset(
                    currentAd.getAdId(),
                    currentAd.getTitle(),
                    url,
                    deliveryType,
                    adType,
                    currentAd.isSkippable(),
                    (long) currentAd.getSkipTimeOffset(),
                    currentAd.getAdPodInfo().getAdPosition(),
                    currentAd.getAdPodInfo().getTotalAds());

            exoPlayer.loadAd(asset);
        }
    }

    @Override
    public void pauseAd(AdMediaInfo mediaInfo) {
        exoPlayer.pauseAd();
    }

    @Override
    public void playAd(AdMediaInfo mediaInfo) {
        exoPlayer.playAd();
    }

    /**
     * After this, getVolume returns 0 because the context is null, and no callback is notified
     * because the list is empty.
     */
    @Override
    public void release() {
        context = null;
        currentMediaInfo = null;
        callbacks.clear();
        exoPlayer.release();
    }

    @Override
    public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        return new VideoProgressUpdate(adProgress, adDuration);
    }

    /**
     * The media info is ignored; whatever the player has loaded is stopped.
     */
    @Override
    public void stopAd(AdMediaInfo mediaInfo) {
        exoPlayer.stop();
    }

    /**
     * Marks playback as stopped and tells every callback that the main content has finished.
     */
    public void notifyContentComplete() {
        playing = false;

        Iterator iterator;
        for(iterator = this.callbacks.iterator(); iterator.hasNext(); ) {
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
            callback.onContentComplete();
        }
    }
}
