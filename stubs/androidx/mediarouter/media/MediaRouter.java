// Stand-in for androidx.mediarouter's MediaRouter: no route provider runs here, so the device's own default route is the only
// route unless a test adds one; an active scan reports the routes held, as discovery reports the devices it finds.
package androidx.mediarouter.media;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouter {
    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;

    private static MediaRouter instance;

    private final List<RouteInfo> routes = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();
    private final RouteInfo defaultRoute;
    private RouteInfo selectedRoute;

    private MediaRouter() {
        defaultRoute = new RouteInfo("DEFAULT_ROUTE", "Phone", RouteInfo.PLAYBACK_TYPE_LOCAL, null);
        routes.add(defaultRoute);
        selectedRoute = defaultRoute;
    }

    /**
     * Callable from any thread; androidx's MediaRouter throws IllegalStateException unless called
     * on the main thread.
     */
    public static synchronized MediaRouter getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (instance == null) {
            instance = new MediaRouter();
        }
        return instance;
    }

    public List<RouteInfo> getRoutes() {
        return Collections.unmodifiableList(new ArrayList<>(routes));
    }

    public RouteInfo getDefaultRoute() {
        return defaultRoute;
    }

    public RouteInfo getSelectedRoute() {
        return selectedRoute;
    }

    /** Selects one of the known routes; an unknown route is ignored. */
    public void selectRoute(RouteInfo route) {
        if (route == null) {
            throw new IllegalArgumentException("route must not be null");
        }
        if (routes.contains(route)) {
            selectedRoute = route;
        }
    }

    /** Drops the selected route and goes back to the default one. */
    public void unselect(int reason) {
        // reason is ignored; androidx's unselect throws IllegalArgumentException for an unknown
        // reason.
        selectedRoute = defaultRoute;
    }

    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        if (selector == null || callback == null) {
            throw new IllegalArgumentException("selector and callback must not be null");
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if ((flags & CALLBACK_FLAG_PERFORM_ACTIVE_SCAN) != 0) {
            for (RouteInfo route : getRoutes()) {
                if (route != defaultRoute) callback.onRouteAdded(this, route);
            }
        }
    }

    public void removeCallback(Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        callbacks.remove(callback);
    }

    public static final class RouteInfo {
        public static final int PLAYBACK_TYPE_LOCAL = 0;
        public static final int PLAYBACK_TYPE_REMOTE = 1;

        private final String id;
        private final String name;
        private final int playbackType;
        private final Bundle extras;

        RouteInfo(String id, String name, int playbackType, Bundle extras) {
            this.id = id;
            this.name = name;
            this.playbackType = playbackType;
            this.extras = extras;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPlaybackType() {
            return playbackType;
        }

        public Bundle getExtras() {
            return extras;
        }
    }

    /** Told of routes that appear, change or go away; each method does nothing unless overridden. */
    public abstract static class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }
    }
}
