/*
 * Forwards showUi to the registry's showControls and hideUi to its cancelPendingHide. release
 * nulls the registry, so either call after release throws NullPointerException.
 */
package com.jwplayer.ui.ads;

import app.events.ControlBarEventBus;

import com.jwplayer.ui.UiLayerRegistry;

import androidx.annotation.NonNull;

public abstract class UiComponentBase extends ComponentViewModel {
  private UiLayerRegistry listener;

  public UiComponentBase(@NonNull ControlBarEventBus controlBarEventBus, @NonNull UiLayerRegistry callbacks) {
    super(controlBarEventBus);
    listener = callbacks;
  }

  public final void hideUi() {
    listener.cancelPendingHide();
  }

  @Override
  public void release() {
    super.release();
    listener = null;
  }


  public final void showUi() {
    listener.showControls();
  }
}
