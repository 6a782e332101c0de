/*
 * Adapts one ChapterPresenter to Volley's string-response and error listener interfaces, so a
 * single instance can serve as both listeners of a request.
 */
package app.volley;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.jwplayer.ui.images.chapters.ChapterPresenter;

/**
 * Forwards both callbacks to static methods of ChapterPresenter, passing the stored owner.
 */
public final class VolleyCallbacks implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Passed as the first argument on every callback and never replaced.
     */
    public final ChapterPresenter owner;

    public VolleyCallbacks(ChapterPresenter presenter) {
        super();
        owner = presenter;
    }

    @Override  // com.android.volley.z_2
    public final void onResponse(String object) {
        ChapterPresenter.handleResponse(owner, (String)object);
    }

    @Override  // com.android.volley.y_2
    public final void onErrorResponse(VolleyError volleyError) {
        ChapterPresenter.handleError(owner, volleyError);
    }
}
