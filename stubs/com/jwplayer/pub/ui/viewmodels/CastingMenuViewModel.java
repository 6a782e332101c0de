// JW Player SDK stand-in (SDK not served): public view model type of a control group.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.mediarouter.media.MediaRouter;

import com.jwplayer.ui.states.CastingState;

import java.util.List;

public interface CastingMenuViewModel {
    void beginCasting(MediaRouter.RouteInfo device);
    void disconnect();
    LiveData<Boolean> isCastIconVisible();
    LiveData<List<MediaRouter.RouteInfo>> getAvailableDevices();
    LiveData<CastingState> getCastingState();
    LiveData<String> getCurrentlyCastingDeviceName();
}
