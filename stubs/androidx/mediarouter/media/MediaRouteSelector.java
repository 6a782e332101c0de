// Stand-in for androidx.mediarouter's MediaRouteSelector: the control categories a route must support.
package androidx.mediarouter.media;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouteSelector {
    private final List<String> controlCategories;
    private final Bundle bundle;

    public MediaRouteSelector(List<String> controlCategories, Bundle bundle) {
        this.controlCategories = controlCategories == null ? new ArrayList<>() : controlCategories;
        this.bundle = bundle;
    }
}
