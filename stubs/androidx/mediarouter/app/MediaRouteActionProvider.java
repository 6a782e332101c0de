// Stand-in for androidx.mediarouter's MediaRouteActionProvider: puts a MediaRouteButton in an app bar menu item.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

import androidx.core.view.ActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteActionProvider extends ActionProvider {
    private MediaRouteSelector routeSelector;
    private MediaRouteButton button;

    public MediaRouteActionProvider(Context context) {
        super(context);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        }
        // Only records the selector; androidx's provider also registers a MediaRouter callback
        // with it to follow routes.
        routeSelector = selector;
        if (button != null) {
            button.setRouteSelector(selector);
        }
    }

    public MediaRouteButton onCreateMediaRouteButton() {
        return new MediaRouteButton(getContext());
    }

    @Override
    public View onCreateActionView() {
        button = onCreateMediaRouteButton();
        if (routeSelector != null) {
            button.setRouteSelector(routeSelector);
        }
        return button;
    }
}
