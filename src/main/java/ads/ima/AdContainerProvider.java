/*
 * Supplies an ad ViewGroup and builds an IMA AdDisplayContainer for a player.
 */
package ads.ima;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;

public interface AdContainerProvider {
    ViewGroup getContainer();

    AdDisplayContainer createAdDisplayContainer(AdVideoPlayer player);
}
