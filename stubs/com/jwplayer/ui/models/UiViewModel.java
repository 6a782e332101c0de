// JW Player SDK stand-in (SDK not served): base of the control group view models.
package com.jwplayer.ui.models;

public abstract class UiViewModel implements com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel {
    public abstract void setUiLayerVisibility(Boolean visible);

    public abstract void release();
}
