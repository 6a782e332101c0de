// JW Player SDK stand-in (SDK not served): the player's posted UI and bridge tasks, chosen by id.
package com.jwplayer.pub.api.fullscreen.delegates;

import android.webkit.WebView;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.GroupModelInitializer;
import com.jwplayer.ui.UiGroupsController;
import com.longtailvideo.jwplayer.playback.controller.WebPlayerBridge;

public final class RetryAudioTrackUpdate implements Runnable {
    private final int id;
    private final Object target;
    private final Object arg;

    public RetryAudioTrackUpdate(int id, Object target, Object arg) {
        this.id = id;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (id) {
            case 1: {
                UiGroupsController controller = (UiGroupsController) target;
                for (UiGroup group : UiGroup.values()) {
                    GroupModelInitializer.initializeGroup(controller.groupManager, group);
                }
                break;
            }
            case 6:
                ((WebView) arg).addJavascriptInterface(target, "CueBridge");
                break;
            case 9:
                ((WebPlayerBridge) target).player.setProviderId((String) arg);
                break;
            default:
                throw new IllegalStateException("Unknown task " + id);
        }
    }
}
