package app.volley;

import com.android.volley.d0_2;
import com.android.volley.y_2;
import com.android.volley.z_2;

import com.jwplayer.ui.images.chapters.a_2;

/**
 * Forwards both callbacks to static methods of a_2, passing the stored owner.
 */
public final class VolleyCallbacks implements z_2, y_2 {
    public final a_2 owner;

    public VolleyCallbacks(a_2 presenter) {
        super();
        owner = presenter;
    }

    @Override  // com.android.volley.z_2
    public final void j(Object object) {
        // The result must be a String; any other type throws ClassCastException.
        a_2.a(owner, (String)object);
    }

    @Override  // com.android.volley.y_2
    public final void l(d0_2 volleyError) {
        a_2.b(owner, volleyError);
    }
}
