/*
 * Relays each TransferListener event from a data source unchanged to a DefaultBandwidthMeter, so
 * the meter sees every transfer that the source reports. PlaylistMapper attaches one to the HTTP
 * data source factory it builds. A null meter is allowed, and every callback then does nothing.
 */
package app.media4;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.Objects;

public final class BandwidthMeterListener implements TransferListener {

    /**
     * May be null; each callback checks it before forwarding and otherwise ignores the event.
     */
    public final DefaultBandwidthMeter meter;

    public BandwidthMeterListener(DefaultBandwidthMeter meter) {
        super();
        this.meter = meter;
    }

    /**
     * Called for each chunk read during a transfer, with that chunk's byte count; isNetwork is
     * passed through so the meter can tell network reads from local ones.
     */
    @Override  // androidx.media3.datasource.TransferListener
    public final void onBytesTransferred(DataSource dataSource, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.meter;
        if (defaultBandwidthMeter != null) {
            defaultBandwidthMeter.onBytesTransferred(dataSource, dataSpec, isNetwork, bytesTransferred);
        }
    }

    @Override  // androidx.media3.datasource.TransferListener
    public final void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.meter;
        if (defaultBandwidthMeter != null) {
            defaultBandwidthMeter.onTransferEnd(dataSource, dataSpec, isNetwork);
        }
    }

    /**
     * Events arrive in the order the data source reports them: initializing, start, zero or more
     * byte counts, then end.
     */
    @Override  // androidx.media3.datasource.TransferListener
    public final void onTransferInitializing(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.meter;
        if (defaultBandwidthMeter != null) {
            defaultBandwidthMeter.onTransferInitializing(dataSource, dataSpec, isNetwork);
        }
    }

    @Override  // androidx.media3.datasource.TransferListener
    public final void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.meter;
        // The meter is notified before dataSpec.uri is read, so a failure reading it cannot skip the
        // meter update.
        if (defaultBandwidthMeter != null) {
            defaultBandwidthMeter.onTransferStart(dataSource, dataSpec, isNetwork);
        }
        Objects.toString(dataSpec.uri);
        String.valueOf(dataSpec.uri);
    }
}
