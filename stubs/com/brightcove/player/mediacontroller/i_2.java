// Stand-in for a minified lambda class that the app names from the Brightcove SDK's package: its id picks which small callback it is.
package com.brightcove.player.mediacontroller;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.jwplayer.ads.ima.ImaDaiAdsController;

import app.player.jw.DrmRequestObserver;

/**
 * Ids 13 and 14: a task continuation that ends the chain with an empty result. 15 and 16: the
 * response and error listeners of a fire-and-forget request. 17: the IMA DAI logger. 18 and 19:
 * the DRM key request observer.
 */
public final class i_2<T> implements SuccessContinuation<T, Void>, Response.Listener<T>, Response.ErrorListener,
        ImaDaiAdsController.Logger2, DrmRequestObserver {
    public final int a;

    public i_2(int id) {
        this.a = id;
    }

    @Override
    public Task<Void> then(T result) {
        return Tasks.forResult(null);
    }

    @Override
    public void onResponse(T response) {
        Log.d("RequestQueue", "Response: " + response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("RequestQueue", "Request failed, ignored: " + error);
    }

    @Override
    public void log(String message) {
        Log.d("ImaDai", message);
    }

    @Override
    public void onKeyRequest() {
        Log.d("DrmCallback", a == 18 ? "Key request for a playlist item" : "Key request for a playlist item source");
    }
}
