// JW Player SDK stand-in (SDK not served): the user agent the player's web view sends: the system's.
package agent;

import android.content.Context;
import android.webkit.WebSettings;

public final class UserAgentProvider {
    private UserAgentProvider() {
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
