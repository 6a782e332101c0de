// JW Player SDK stand-in (SDK not served): view of the title overlay; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.Map;

public class OverlayView extends FrameLayout implements UiComponent {
    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void onBooleanChanged0(OverlayView view, Boolean a0) {
        view.shown.put("onBooleanChanged0", a0);
    }

    public static void onBooleanChanged1(OverlayView view, Boolean a0) {
        view.shown.put("onBooleanChanged1", a0);
    }

    public static void onBooleanChanged3(OverlayView view, Boolean a0) {
        view.shown.put("onBooleanChanged3", a0);
    }

    public static void onBooleanChanged5(OverlayView view, Boolean a0) {
        view.shown.put("onBooleanChanged5", a0);
    }

    public static void onStringChanged2(OverlayView view, String a0) {
        view.shown.put("onStringChanged2", a0);
    }

    public static void onStringChanged4(OverlayView view, String a0) {
        view.shown.put("onStringChanged4", a0);
    }

    public static void onStringChanged6(OverlayView view, String a0) {
        view.shown.put("onStringChanged6", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
