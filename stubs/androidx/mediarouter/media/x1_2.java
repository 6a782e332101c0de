// Stand-in for androidx.mediarouter's RemotePlaybackClient (its minified form): sends playback requests to a route; no remote device answers them here.
package androidx.mediarouter.media;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public final class x1_2 {
    private static final String ACTION_ITEM_STATUS_CHANGED = "androidx.mediarouter.media.actions.ACTION_ITEM_STATUS_CHANGED";

    /** The context the status receiver is registered with. */
    public final Context a;
    /** Receives item status updates sent to {@link #d}. */
    public final BroadcastReceiver c;
    public final PendingIntent d;
    /** Whether the route supports remote playback. */
    public final boolean e;
    /** Whether the route supports session management. */
    public final boolean f;
    /** The current session id, or null. */
    public String g;

    public x1_2(Context context, MediaRouter.RouteInfo route) {
        if (context == null || route == null) {
            throw new IllegalArgumentException("context and route must not be null");
        }
        this.a = context;
        this.c = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A status telling that the current session ended drops its id.
                String sessionId = intent.getStringExtra("android.media.intent.extra.SESSION_ID");
                android.os.Bundle status = intent.getBundleExtra("android.media.intent.extra.SESSION_STATUS");
                if (sessionId != null && sessionId.equals(g) && status != null && status.getInt("sessionState") == 2) {
                    g = null;
                }
            }
        };
        ContextCompat.registerReceiver(context, c, new IntentFilter(ACTION_ITEM_STATUS_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        Intent statusIntent = new Intent(ACTION_ITEM_STATUS_CHANGED).setPackage(context.getPackageName());
        this.d = PendingIntent.getBroadcast(context, 0, statusIntent, PendingIntent.FLAG_IMMUTABLE);
        // Both flags follow the route's playback type here. The library instead checks which
        // remote playback and session control actions the route supports.
        boolean remote = route.getPlaybackType() == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE;
        this.e = remote;
        this.f = remote;
    }

    /** Sends an item request (play, status) for the session; no device answers it. */
    public void c(Intent intent, String sessionId, String itemId, v1_2 callback) {
        // The callback is never called here. The library sends the request to the route and
        // reports its result or error to the callback.
        addIds(intent, sessionId, itemId);
    }

    /** Sends a session request (pause, resume, end); no device answers it. */
    public void d(Intent intent, String sessionId, v1_2 callback) {
        addIds(intent, sessionId, null);
    }

    private void addIds(Intent intent, String sessionId, String itemId) {
        intent.addCategory("android.media.intent.category.REMOTE_PLAYBACK");
        if (sessionId != null) {
            intent.putExtra("android.media.intent.extra.SESSION_ID", sessionId);
        }
        if (itemId != null) {
            intent.putExtra("android.media.intent.extra.ITEM_ID", itemId);
        }
    }
}
