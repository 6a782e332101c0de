// Stand-in for the builder of the Brightcove IMA plugin's GoogleIMAComponent (com.brightcove.ima.c_2), under its minified name.
package r7;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class j_2 {
    public final EventEmitter eventEmitter;
    public final BaseVideoView videoView;
    // A flag the player fragments turn on before building (ImaAdsBuilder calls it isUseChromecast); kept with the builder.
    public boolean a;
    // The IMA settings for the component's ads loader; null leaves the SDK's defaults.
    public ImaSdkSettings d;

    public j_2(EventEmitter eventEmitter, BaseVideoView videoView) {
        this.eventEmitter = eventEmitter;
        this.videoView = videoView;
    }
}
