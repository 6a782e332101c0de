// JW Player SDK stand-in (SDK not served), under the minified name the code gives it: makes the default fullscreen handler, which moves the player view into a fullscreen dialog and back.
package com.google.firebase.messaging;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.jwplayer.pub.api.fullscreen.FullscreenHandler;
import com.jwplayer.pub.view.JWPlayerView;

public final class a0_2 {
    /** The SDK's orientation and system-bar callbacks are not used: the handler below does that work itself. */
    public a0_2(Object... fullscreenCallbacks) {
    }

    public FullscreenHandler d(Activity activity, Handler handler, Lifecycle lifecycle, JWPlayerView playerView,
                               Dialog dialog) {
        return new FullscreenHandler() {
            private ViewGroup parent;
            private int index;
            private ViewGroup.LayoutParams layoutParams;
            private boolean useFullscreenLayoutFlags;
            private boolean allowPortrait;

            @Override
            public void onFullscreenRequested() {
                parent = (ViewGroup) playerView.getParent();
                if (parent != null) {
                    index = parent.indexOfChild(playerView);
                    parent.removeView(playerView);
                }
                dialog.setContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (useFullscreenLayoutFlags && dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                if (!allowPortrait) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                dialog.show();
            }

            @Override
            public void onFullscreenExitRequested() {
                dialog.dismiss();
                ViewGroup holder = (ViewGroup) playerView.getParent();
                if (holder != null) {
                    holder.removeView(playerView);
                }
                if (parent != null) {
                    parent.addView(playerView, index, layoutParams != null ? layoutParams : playerView.getLayoutParams());
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            @Override
            public void updateLayoutParams(ViewGroup.LayoutParams params) {
                layoutParams = params;
            }

            @Override
            public void setUseFullscreenLayoutFlags(boolean useFlags) {
                useFullscreenLayoutFlags = useFlags;
            }

            /** In fullscreen, the screen follows the sensor only while rotation is allowed. */
            @Override
            public void onAllowRotationChanged(boolean allowRotation) {
                if (dialog.isShowing()) {
                    activity.setRequestedOrientation(allowRotation ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                            : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                }
            }

            @Override
            public void onAllowFullscreenPortraitChanged(boolean allowFullscreenPortrait) {
                allowPortrait = allowFullscreenPortrait;
            }
        };
    }
}
