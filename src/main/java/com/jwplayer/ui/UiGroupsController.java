/*
 * Builds the group registry from the controls container and the UI manager's controllers. It
 * refreshes every UiGroup by handing the registry and each group to
 * GroupModelInitializer.initializeGroup. A refresh requested off the main thread is posted to the
 * handler instead of running in place.
 */
package com.jwplayer.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.fullscreen.delegates.RetryAudioTrackUpdate;
import com.jwplayer.ui.images.PicassoImageLoader;
import com.jwplayer.ui.views.ControlsContainerView;

import androidx.annotation.NonNull;

public final class UiGroupsController {
    public UiManager componentsProvider;
    private Handler handler;
    public ControlsViewRegistry groupManager;

    /**
     * Static entry that runs refreshGroups on the given controller.
     */
    public static void onRefreshPosted(UiGroupsController controller, GroupModelInitializer modelInitializer) {
        controller.refreshGroups(modelInitializer);
    }

    /**
     * On the main looper the loop runs at once. Otherwise it posts a RetryAudioTrackUpdate tagged
     * 1 that carries this controller and the initializer.
     */
    public final void refreshAllGroups() {
        GroupModelInitializer modelInitializer = new GroupModelInitializer();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (UiGroup uiGroup : UiGroup.values()) {
                GroupModelInitializer.initializeGroup(this.groupManager, uiGroup);
            }

        } else {
            // Off the main thread, so post the refresh to the handler
            this.handler.post(new RetryAudioTrackUpdate(1, this, modelInitializer));
        }
    }

    private void refreshGroups(GroupModelInitializer modelInitializer) {

        for (UiGroup uiGroup : UiGroup.values()) {
            GroupModelInitializer.initializeGroup(this.groupManager, uiGroup);
        }

    }

    /**
     * groupManager is created here, so a refresh works only after construction has finished; each
     * controller creates its own PicassoImageLoader.
     */
    public UiGroupsController(@NonNull ControlsContainerView uiContainer,
                              @NonNull Handler handler, @NonNull UiManager componentsProvider, @NonNull LifecycleOwner lifecycleOwner
    ) {
        this.componentsProvider = componentsProvider;
        this.handler = handler;
        this.groupManager =
                new ControlsViewRegistry(uiContainer, this.componentsProvider.controllers,
                        new PicassoImageLoader(), lifecycleOwner);
    }
}
