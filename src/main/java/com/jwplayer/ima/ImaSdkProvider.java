package com.jwplayer.ima;

import android.os.Handler;

import com.jwplayer.ima.loader.SdkConfig;
import com.jwplayer.ima.loader.SdkFetcher;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecycleObserver;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Manages the state of the SDK dynamic load.
 *
 * <p>When the plugin is created, the SDK is not yet loaded. The first {@link #requestLoad(AdStateListener)}
 * starts the load; listeners registered meanwhile are kept in a set. {@link #onLoadComplete(boolean)}
 * posts the load result to all of them.
 */
public final class ImaSdkProvider implements AdStateListener, LifecycleObserver {
  /**
   * Later getInstance calls return this instance and ignore their arguments until onDestroy clears
   * it.
   */
  private static ImaSdkProvider instance;
  private final Handler handler;
  private final SdkFetcher sdkFetcher;
  private final SdkConfig sdkConfig;
  private final String sdkUrl;
  private final Set<AdStateListener> listeners = new CopyOnWriteArraySet<>();
  private LoadState loadState = LoadState.UNSTARTED;
  private boolean loadSucceeded = false;

  private ImaSdkProvider(LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler,
                         SdkFetcher sdkFetcher, SdkConfig sdkConfig, String sdkUrl) {
    this.handler = handler;
    this.sdkFetcher = sdkFetcher;
    this.sdkConfig = sdkConfig;
    this.sdkUrl = sdkUrl;
    lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
  }

  public static ImaSdkProvider getInstance(LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler,
                                           SdkConfig sdkConfig, String sdkUrl) {
    if (instance == null) {
      SdkFetcher sdkFetcher = new SdkFetcher();
      instance = new ImaSdkProvider(lifecycleEventDispatcher, handler, sdkFetcher, sdkConfig, sdkUrl);
    }
    return instance;
  }

  private void deliverPending(AdStateListener adStateListener) {
    adStateListener.onLoadComplete(loadSucceeded);
  }

  private void deliverResult(AdStateListener listener) {
    listener.onLoadComplete(loadSucceeded);
  }

  /**
   * If the SDK load has completed, posts the result to {@code listener}. Otherwise, stores
   * {@code listener} so that it will eventually receive the result.
   *
   * <p>If the SDK has not been requested yet, it will proceed to load the SDK.
   */
  public final void requestLoad(AdStateListener listener) {
    // Only the first request starts a load. Once complete, the result is posted on the handler
    // rather than delivered inline, so a listener never receives it inside this call.
    switch (loadState) {
      case UNSTARTED:
        loadState = LoadState.PENDING;
        listeners.add(listener);
        // the SDK has not been requested. Load it now
        new SdkLoadTask(this.sdkFetcher, this, this.sdkUrl).execute();
        break;
      case COMPLETE:
        handler.post(() -> deliverPending(listener));
        break;
      case PENDING:
        listeners.add(listener);
        break;
    }
  }

  /**
   * Called when the SDK load finishes. The result will be posted to all registered listeners.
   * @param success   Whether the SDK loaded.
   */
  @Override
  public final void onLoadComplete(boolean success) {
    // The result is stored before posting, so later requests take the COMPLETE branch. Listeners
    // stay registered, and the set ignores a listener added twice.
    loadSucceeded = success;
    loadState = LoadState.COMPLETE;
    for (AdStateListener listener : listeners) {
      handler.post(() -> deliverResult(listener));
    }
  }

  @Override
  public final void onDestroy() {
    instance = null;
  }

  public enum LoadState {
    UNSTARTED, PENDING, COMPLETE
  }
}
