/*
 * Keeps one process-wide Volley RequestQueue in a static field and builds uncached string requests
 * whose callbacks go to local handlers with empty bodies. getRequestQueue creates the queue on
 * first use from the given context. The lifecycle hooks stopRequests and resumeRequests stop and
 * restart that same field, so getRequestQueue must have run first.
 */
package com.jwplayer.factory;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.jwplayer.lifecycle.LifecycleObserver;
import com.jwplayer.lifecycle.StopObserver;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public final class RequestQueueManager implements StopObserver, LifecycleObserver {
  public static RequestQueue requestQueue;

  private static void ignoreResponseImpl(VolleyError volleyError) {
  }

  public static RequestQueue getRequestQueue(Context ctx) {
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(ctx);
    }
    return requestQueue;
  }

  /**
   * This constructor issues a GET. The success listener receives the response body as a String and
   * passes it to log, and errors go to ignoreResponse.
   */
  public static StringRequest createRequest(String url) {
    StringRequest request =
        new StringRequest(url, RequestQueueManager::log, RequestQueueManager::ignoreResponse);

    // Explicitly ignore individual request caching
    request.setShouldCache(false);
    return request;
  }


  @Override
  public final void stopRequests() {
    requestQueue.stop();
  }
  private static void logInternal(String info) {}
  public static void log(String content) {
    logInternal(content);
  }
  public static void ignoreResponse(VolleyError error) {
    ignoreResponseImpl(error);
  }

  @Override
  public final void resumeRequests() {
    requestQueue.start();
  }
}
