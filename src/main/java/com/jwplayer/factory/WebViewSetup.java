/*
 * Prepares a WebView for the player and returns the objects that connect it to native code. Nearly
 * every WebView change is posted to the handler rather than run inline. Those posts execute later,
 * in posting order, and setupWebView returns its Components before any of them has run. Built
 * inline are a license bridge, a cue bridge with empty cue sets, an identity provider and a
 * PlayerSettings client that serves local assets and carries the joined listener ids. Each public
 * static helper forwards to a private method that makes one setting change.
 */
package com.jwplayer.factory;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.emoji2.text.u_2;
import androidx.webkit.WebViewAssetLoader;
import androidx.media3.ui.n0_2;

import com.jwplayer.pub.api.fullscreen.delegates.RetryAudioTrackUpdate;
import com.longtailvideo.jwplayer.BuildFlags;

import actions.WebViewAction;
import agent.UserAgentProvider;
import app.analytics4.StartupTimingListener;
import assetloader.AssetsHandler;
import assetloader.PathHandler;
import assetloader.PathMatcher;
import app.bridge.IdentityProvider;
import app.bridge.WebViewPlayerBridge;
import client.ChromeClient;
import client.PlayerSettings;
import app.events2.ComponentSet;
import handlers.PlaybackEventHandler;
import listeners.ListenerComponent;
import androidx.core.util.Pair;
import runnables.ViewRunnable;
import webbridge.CueBridge;
import webbridge.LicenseBridge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class WebViewSetup {


  public static Components setupWebView(WebView webView,
                                        Context context,
                                        Handler handler, ComponentSet components,
                                        StartupTimingListener startupTimingListener,
                                        PlaybackEventHandler captionEventSink,
                                        WebViewPlayerBridge webViewPlayerBridge) {

    // ARGB colour 0 is fully transparent, so whatever is behind the view shows through until the
    // page paints.
    webView.setBackgroundColor(0);

    // Either condition alone is enough: the debug flag set, or the release flag not set.
    if (BuildFlags.debug || !BuildFlags.release) {
      handler.post(new n0_2(2));
      handler.post(new WebViewAction(webView, 0));
    }

    // The rest of the setup is queued unconditionally. Handler runs posts first in, first out, so
    // each action runs after those posted above it.
    handler.post(new ViewRunnable(webView, 2, 1));

    handler.post(new WebViewAction(webView, 2));
    // The user agent comes from UserAgentProvider for this context and is applied between the
    // actions posted just before and after.
    handler.post(() -> setUserAgent(context, webView));
    handler.post(new WebViewAction(webView, 3));
    handler.post(new WebViewAction(webView, 4));
    handler.post(new WebViewAction(webView, 5));
    handler.post(new WebViewAction(webView, 6));

    // Posted with the component set and the caption event sink, after all the earlier WebView
    // actions.
    handler.post(new u_2(webView, 10, components, captionEventSink));

    // Built inline, not posted, so it already exists when the Components are returned.
    LicenseBridge licenseBridge = new LicenseBridge(context, webView, handler, webViewPlayerBridge);

    CueBridge eventHub = new CueBridge();
    // The cue bridge's fields are filled directly: it uses this same handler and starts with two
    // empty sets.
    eventHub.handler = handler;
    eventHub.cueTexts = new HashSet();
    eventHub.cueKeys = new HashSet();
    // The task receives the cue bridge and the web view and runs after everything queued above.
    handler.post(new RetryAudioTrackUpdate(6, eventHub, webView));

    IdentityProvider playlist = new com.google.gson.internal.e_2(12);

    ArrayList listeners = components.registry.listeners;
    StringBuilder buf = new StringBuilder();
    // Ids are appended in registry order with no separator, so ids "a" and "bc" give "abc".
    for (ListenerComponent listener : (ArrayList<ListenerComponent>) listeners) {
      buf.append(listener.getId());
    }
    String s = buf.toString();

    // Local assets are served under the intercepted host "intercept.jw".
    WebViewAssetLoader.Builder dataUriFactory = new WebViewAssetLoader.Builder();
    // Requests under the /assets/ path of this domain are routed to AssetsHandler, which gets the
    // context as its helper.
    dataUriFactory.setDomain("intercept.jw");

    AssetsHandler assetsLoader = new AssetsHandler();
    assetsLoader.helper = context;
    dataUriFactory.addPathHandler("/assets/", assetsLoader);

    WebViewAssetLoader assetUriFactory = dataUriFactory.build();

    // The client gets the built asset loader, the timing listener and the joined listener ids.
    PlayerSettings client = new PlayerSettings(context,
        assetUriFactory,
        startupTimingListener, s);

    // The client is attached only after every earlier post has run, but the Components below are
    // returned before that happens.
    handler.post(() -> setWebViewClient(webView, client));

    return new Components(client, licenseBridge, playlist, eventHub);
  }

  private static void setDebuggingEnabled() {
    WebView.setWebContentsDebuggingEnabled(true);
  }

  /**
   * A null paint leaves the default paint for the chosen layer type.
   */
  private static void applyLayerType(WebView webView, int layerType) {
    webView.setLayerType(layerType, null);
  }

  private static void applyUserAgent(WebView webView, Context context) {
    webView.getSettings().setUserAgentString(UserAgentProvider.getUserAgent(context));
  }

  /**
   * With the gesture requirement off, page media can start playing without a user tap.
   */
  private static void allowMediaWithoutGesture(WebView webView) {
    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
  }

  private static void applyChromeClient(WebView webView, ComponentSet components, PlaybackEventHandler captionEventSink) {
    ChromeClient chromeClient = new ChromeClient(components.primary.seek, captionEventSink);
    webView.setWebChromeClient(chromeClient);
  }

  private static void applyWebViewClient(WebView webView, PlayerSettings client) {
    webView.setWebViewClient(client);
  }

  private static void hideVerticalScrollbarSetting(WebView webView) {
    webView.setVerticalScrollBarEnabled(false);
  }

  private static void hideHorizontalScrollbarSetting(WebView webView) {
    webView.setHorizontalScrollBarEnabled(false);
  }

  private static void enableDomStorageSetting(WebView webView) {
    webView.getSettings().setDomStorageEnabled(true);
  }

  private static void enableJavaScriptSetting(WebView webView) {
    webView.getSettings().setJavaScriptEnabled(true);
  }

  private static void applyCacheMode(WebView webView) {
    // LOAD_NO_CACHE makes the WebView load from the network instead of its HTTP cache.
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
  }

  private static void enableWideViewportSetting(WebView webView) {
    webView.getSettings().setUseWideViewPort(true);
  }

  /**
   * Immutable holder for the four objects built inline during setup, returned to the caller.
   */
  public static final class Components {
    public final PlayerSettings client;
    public final LicenseBridge bridge;
    public final IdentityProvider playlist;
    public final CueBridge eventHub;


    public Components(PlayerSettings client, LicenseBridge bridge, IdentityProvider playlist, CueBridge eventHub) {
      this.client = client;
      this.bridge = bridge;
      this.playlist = playlist;
      this.eventHub = eventHub;
    }
  }

  public static void setUserAgent(Context context, WebView webView) {
    applyUserAgent(webView, context);
  }

  public static void allowMediaAutoplay(WebView webView) {
    allowMediaWithoutGesture(webView);
  }

  public static void setLayerType(WebView webView, int layerType) {
    applyLayerType(webView, layerType);
  }

  public static void setChromeClient(WebView webView, ComponentSet components, PlaybackEventHandler captionEventSink) {
    applyChromeClient(webView, components, captionEventSink);
  }

  public static void setWebViewClient(WebView webView, PlayerSettings playerSettings) {
    applyWebViewClient(webView, playerSettings);
  }

  public static void hideVerticalScrollbar(WebView webView) {
    hideVerticalScrollbarSetting(webView);
  }

  public static void hideHorizontalScrollbar(WebView webView) {
    hideHorizontalScrollbarSetting(webView);
  }

  public static void enableDomStorage(WebView webView) {
    enableDomStorageSetting(webView);
  }

  public static void enableJavaScript(WebView webView) {
    enableJavaScriptSetting(webView);
  }

  public static void enableWideViewport(WebView webView) {
    enableWideViewportSetting(webView);
  }

  public static void enableDebugging() {
    setDebuggingEnabled();
  }

}
