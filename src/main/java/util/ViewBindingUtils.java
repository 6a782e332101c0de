/*
 * Null-returning view lookups: one searches the subtrees under a root's children, the other
 * reaches the top of an activity's window.
 */
package util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * View lookups for the hand-written binding classes.
 */
public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    /**
     * Looks for the id under each child of rootView (rootView itself is not matched). Returns null
     * when rootView is not a ViewGroup or no child holds the id.
     */
    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById matches the child itself too, so direct children count; children are
            // tried in index order and the first match wins.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The root of the activity's window, or null without an activity or a window.
     */
    public static View getRootView(Activity activity) {
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        // getDecorView creates the decor if the window has none yet; getRootView then climbs from
        // it to the top of its hierarchy.
        return window == null ? null : window.getDecorView().getRootView();
    }
}
