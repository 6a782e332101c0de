/*
 * Static helpers that each forward their arguments unchanged to one RenderNode setter, or to the
 * three-argument startForeground with 2 as the foreground service type. RenderNode and that
 * startForeground overload exist only from Android API level 29. Callers must therefore check the
 * device level before calling any of these methods.
 */
package compat;

import android.app.Notification;
import android.graphics.RenderNode;

import com.sydarix.qub.toolbox.music.player.notification.BasePlayerNotificationForegroundService;

public abstract class RenderNodeCompat {
    public static void applyScaleX(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }

    public static void applyAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void applyPosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void startForegroundCompat(BasePlayerNotificationForegroundService basePlayerNotificationForegroundService, int notificationId, Notification notification) {
        // The third argument is the foreground service type and is fixed at 2 here, whatever
        // notification is passed.
        basePlayerNotificationForegroundService.startForeground(notificationId, notification, 2);
    }

    public static void clearPivot(RenderNode renderNode) {
        // Drops any pivot set through applyPivotX or applyPivotY, and the node goes back to its
        // default centred pivot.
        renderNode.resetPivot();
    }

    public static void applyTranslationX(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void applyTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }

    public static void applyPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static void applyPivotY(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }
}
