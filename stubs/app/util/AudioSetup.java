// Stand-in for the radio SDK's start-up step: works out once the user agent that the SDK's requests send.
package app.util;

import android.content.Context;

import androidx.media3.common.util.Util;

public final class AudioSetup
{
    public static volatile String userAgent;

    private AudioSetup()
    {
    }

    public static void init(final Context context)
    {
        if (userAgent == null) {
            userAgent = Util.getUserAgent(context, context.getPackageName());
        }
    }
}
