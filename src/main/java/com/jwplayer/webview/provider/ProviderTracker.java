/*
 * Read access to the active playback controller, plus registration of listeners for changes to it.
 */
package com.jwplayer.webview.provider;

import com.longtailvideo.jwplayer.playback.controller.WebPlayer;

public interface ProviderTracker {

  WebPlayer getActiveProvider();

  void addListener(ProviderListener listener);

  void removeListener(ProviderListener listener);

  interface ProviderListener {
    void onProviderChanged(WebPlayer activeProvider);
  }
}
