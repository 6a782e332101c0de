/*
 * Wraps a ViewGroup and hands it to the IMA SDK factory to build an AdDisplayContainer.
 */
package ads.ima;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.Objects;

public class ViewGroupContainerProvider implements AdContainerProvider {
    private final ViewGroup container;

    public ViewGroupContainerProvider(ViewGroup viewGroup) {
        // Fails at construction with NullPointerException rather than later when the container is
        // used.
        Objects.requireNonNull(viewGroup);
        this.container = viewGroup;
    }

    @Override
    public ViewGroup getContainer() {
        return this.container;
    }

    @Override
    public AdDisplayContainer createAdDisplayContainer(AdVideoPlayer player) {
        // The player must also implement IMA's VideoAdPlayer, since the factory takes that type;
        // any other AdVideoPlayer is rejected with IllegalArgumentException.
        if (player instanceof VideoAdPlayer) {
            return ImaSdkFactory.createAdDisplayContainer(getContainer(), (VideoAdPlayer) player);
        }
        throw new IllegalArgumentException("The IMAVideoPlayer should be an instance of the AdDisplayContainer");
    }
}
