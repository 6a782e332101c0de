/*
 * Tracks which of the given playback controllers the page is currently using and keeps a set of
 * listeners for it. The constructor marks the first list entry as active, so the list must not be
 * empty. It also posts registration of this object as the JavaScript object
 * "activeProviderTracker". The page then calls setActiveProvider with a provider id; the matching
 * controller is stored and a task holding this tracker is posted to the handler.
 */
package com.jwplayer.webview.provider;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;


import com.longtailvideo.jwplayer.playback.controller.WebPlayer;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.tasks.BufferingStateTask;

public final class ActiveProviderTracker implements ProviderTracker {
  private final List<WebPlayer> providers;
  private final Handler handler;
  /**
   * A copy-on-write set: adding a listener twice keeps one entry, and notifyListeners iterates a
   * snapshot, so a listener may remove itself during notification.
   */
  private final CopyOnWriteArraySet<ProviderListener> listeners = new CopyOnWriteArraySet();
  private WebPlayer activeProvider;

  public ActiveProviderTracker(List<WebPlayer> providers, Handler handler, WebView webView) {
    this.providers = providers;
    this.handler = handler;
    this.activeProvider = providers.get(0);
    handler.post(() -> registerJsInterface(this, webView));
  }

  public static void registerJsInterface(ActiveProviderTracker tracker, WebView webView) {
    tracker.registerJsInterface(webView);
  }

  public static void notifyListeners(ActiveProviderTracker tracker) {
    tracker.notifyListeners();
  }

  private void registerJsInterface(WebView webView) {
    webView.addJavascriptInterface(this, "activeProviderTracker");
  }

  @Override
  public final WebPlayer getActiveProvider() {
    return activeProvider;
  }

  @Override
  public final void addListener(ProviderListener listener) {
    this.listeners.add(listener);
  }

  @Override
  public final void removeListener(ProviderListener listener) {
    this.listeners.remove(listener);
  }

  private void notifyListeners() {
    Iterator i = listeners.iterator();
    while (i.hasNext()) {
      ((ProviderListener) i.next()).onProviderChanged(activeProvider);
    }
  }

  // Called from the page's JavaScript when the player switches providers.
  @JavascriptInterface
  public final void setActiveProvider(String uuid) {
    // The loop does not stop at a match, so if several providers share the id the last one wins.
    // With no match, the active provider stays as it was, but the task is still posted.
    Iterator iterator = providers.iterator();
    while (iterator.hasNext()) {
      WebPlayer provider = (WebPlayer) iterator.next();
      String providerId = provider.getProviderId();
      if (providerId != null && providerId.equals(uuid)) {
        this.activeProvider = provider;
      }
    }

    handler.post(new BufferingStateTask(this, 3));
  }
}
