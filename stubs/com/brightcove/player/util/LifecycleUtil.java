// Stand-in for the Brightcove player SDK's LifecycleUtil: passes a fragment's lifecycle to the video view as events.
package com.brightcove.player.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.Map;

public class LifecycleUtil {
    private BaseVideoView baseVideoView;

    public LifecycleUtil(BaseVideoView baseVideoView) {
        this.baseVideoView = baseVideoView;
    }

    /**
     * The video view, null once the fragment is detached.
     */
    public BaseVideoView getBaseVideoView() {
        return baseVideoView;
    }

    public void onCreateView(Bundle savedInstanceState, Fragment fragment) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("fragment", fragment);
        properties.put("instanceState", savedInstanceState);
        emit("fragmentCreatedView", properties);
    }

    public void fragmentOnStart() {
        emit("fragmentStarted", null);
    }

    public void fragmentOnResume() {
        emit("fragmentResumed", null);
    }

    public void fragmentOnPause() {
        emit("fragmentPaused", null);
    }

    public void fragmentOnStop() {
        emit("fragmentStopped", null);
    }

    public void fragmentOnSaveInstanceState(Bundle outState) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("instanceState", outState);
        emit("fragmentSaveInstanceState", properties);
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("instanceState", savedInstanceState);
        emit("fragmentViewStateRestored", properties);
    }

    public void onDestroyView() {
        emit("fragmentDestroyedView", null);
    }

    public void fragmentOnDestroy() {
        emit("fragmentDestroyed", null);
    }

    public void onDetach() {
        emit("fragmentDetached", null);
        baseVideoView = null;
    }

    private void emit(String type, Map<String, Object> properties) {
        if (baseVideoView != null) {
            baseVideoView.getEventEmitter().emit(type, properties);
        }
    }
}
