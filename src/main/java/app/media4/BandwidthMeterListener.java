package app.media4;

import androidx.media3.datasource.i_2;
import androidx.media3.datasource.r0_2;
import androidx.media3.datasource.r_2;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.Objects;

/**
 * Forwards transfer events to DefaultBandwidthMeter; PlaylistMapper attaches it as the data source
 * listener. A null meter is allowed, and every callback then does nothing.
 */
public final class BandwidthMeterListener implements r0_2 {

    public final DefaultBandwidthMeter meter;

    public BandwidthMeterListener(DefaultBandwidthMeter meter) {
        super();
        this.meter = meter;
    }

    @Override  // androidx.media3.datasource.r0_2
    public final void onBytesTransferred(i_2 dataSource, r_2 dataSpec, boolean isNetwork, int bytesTransferred) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.meter;
        // The field is final, so this single null check covers the whole call.
        if (defaultBandwidthMeter != null) {
            defaultBandwidthMeter.onBytesTransferred(dataSource, dataSpec, isNetwork, bytesTransferred);
        }
    }

    @Override  // androidx.media3.datasource.r0_2
    public final void onTransferEnd(i_2 dataSource, r_2 dataSpec, boolean isNetwork) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.meter;
        if (defaultBandwidthMeter != null) {
            defaultBandwidthMeter.onTransferEnd(dataSource, dataSpec, isNetwork);
        }
    }

    @Override  // androidx.media3.datasource.r0_2
    public final void onTransferInitializing(i_2 dataSource, r_2 dataSpec, boolean isNetwork) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.meter;
        if (defaultBandwidthMeter != null) {
            defaultBandwidthMeter.onTransferInitializing(dataSource, dataSpec, isNetwork);
        }
    }

    @Override  // androidx.media3.datasource.r0_2
    public final void onTransferStart(i_2 dataSource, r_2 dataSpec, boolean isNetwork) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.meter;
        // The meter is notified before dataSpec.a is read, so a failure reading it cannot skip the
        // meter update.
        if (defaultBandwidthMeter != null) {
            defaultBandwidthMeter.onTransferStart(dataSource, dataSpec, isNetwork);
        }
        Objects.toString(dataSpec.a);
        String.valueOf(dataSpec.a);
    }
}
