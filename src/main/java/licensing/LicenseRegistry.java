/*
 * Maps each player feature to the licence editions allowed to use it, and derives from a player
 * config the features it needs. A caller can test each required feature against the entry for its
 * edition.
 */
package licensing;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.ads.dai.ImaDaiAdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.j.a.a_2;
import com.longtailvideo.jwplayer.j.a.c_2;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Which licence editions allow each player feature, and which features a config needs.
 */
public final class LicenseRegistry {
    /** Editions allowed per feature: every feature for TRIAL and DEVELOPER, setup also for FREE. */
    public static final Map<c_2, a_2[]> editionsByFeature = new EnumMap<>(c_2.class);

    static {
        for (c_2 feature : c_2.values()) {
            // Every feature gets its own array, so changing one entry's array does not touch
            // another.
            editionsByFeature.put(feature, new a_2[]{a_2.TRIAL, a_2.DEVELOPER});
        }
        // This runs after the loop, so it replaces setup's default entry. FREE appears only for
        // setup.
        editionsByFeature.put(c_2.SETUP, new a_2[]{a_2.FREE, a_2.TRIAL, a_2.DEVELOPER});
    }

    private LicenseRegistry() {
    }

    /** Setup always; ads, IMA DAI, recommendations and DRM when the config uses them. */
    public static c_2[] requiredFeatures(PlayerConfig config) {
        List<c_2> features = new ArrayList<>();
        features.add(c_2.SETUP);
        if (config.getAdvertisingConfig() != null) {
            // An IMA DAI config counts as IMA_DAI instead of ADS, never as both.
            features.add(config.getAdvertisingConfig() instanceof ImaDaiAdvertisingConfig ? c_2.IMA_DAI : c_2.ADS);
        }
        if (config.getRelatedConfig() != null) {
            features.add(c_2.RECOMMENDATIONS);
        }
        if (config.getPlaylist() != null) {
            for (PlaylistItem item : config.getPlaylist()) {
                // One DRM item is enough, and the break keeps DRM in the list at most once.
                if (item.getDrmConfig() != null || item.getMediaDrmCallback() != null) {
                    features.add(c_2.DRM);
                    break;
                }
            }
        }
        // The order is fixed: setup first, then ads or IMA DAI, then recommendations, then DRM.
        return features.toArray(new c_2[0]);
    }
}
