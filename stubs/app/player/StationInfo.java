// Stand-in for the radio SDK's station record: the last provisioning answer of a station.
package app.player;

import android.os.Bundle;

public final class StationInfo
{
    /** The station bundle that provisioning gave, with the requested "station_mount". */
    public Bundle extras;
    /** The mount that provisioning named. */
    public String streamUrl;

    public void reset()
    {
        extras = null;
        streamUrl = null;
    }
}
