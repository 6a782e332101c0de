/*
 * Base for menu view models that keep an item list, a current selection and pending items in
 * LiveData, tied to one UiGroup. setup resets the list to an empty ArrayList. onSelectionChanged
 * shows the controls through showUi, and subclasses overriding it must call super.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.events.ControlBarEventBus;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.ui.MenuIconControl;
import com.jwplayer.ui.UiLayerRegistry;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class ListViewModel<T> extends UiComponentBase implements MenuIconControl {
  protected MutableLiveData itemList = new MutableLiveData();
  protected MutableLiveData currentlySelectedItem = new MutableLiveData();
  protected MutableLiveData pendingItems = new MutableLiveData();

  private UiGroup uiGroup;

  @Override
  public final UiGroup getGroup() {
    return uiGroup;
  }

  @Override
  public void setup(@NonNull PlayerConfig playerConfig) {
    super.setup(playerConfig);
    // The list is replaced on every setup, so items from an earlier setup are dropped.
    itemList.setValue(new ArrayList());
  }

  @CallSuper
  public void onSelectionChanged(T selection) {
    // Showing the controls here means each selection change keeps the menu controls visible.
    showUi();
  }

  public ListViewModel(@NonNull ControlBarEventBus controlBarEventBus, @NonNull UiGroup uiGroup, @NonNull UiLayerRegistry callbacks) {
    super(controlBarEventBus, callbacks);
    this.uiGroup = uiGroup;
  }

  @Nullable
  public LiveData getCurrentlySelectedItem() {
    return currentlySelectedItem;
  }

  @Nullable
  public LiveData getItemList() {
    return itemList;
  }
}
