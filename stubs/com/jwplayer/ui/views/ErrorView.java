// JW Player SDK stand-in (SDK not served): view of the error overlay; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.Map;

public class ErrorView extends FrameLayout implements UiComponent {
    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void onBooleanChanged0(ErrorView view, Boolean a0) {
        view.shown.put("onBooleanChanged0", a0);
    }

    public static void onBooleanChanged1(ErrorView view, Boolean a0) {
        view.shown.put("onBooleanChanged1", a0);
    }

    public static void onIntegerChanged(ErrorView view, Integer a0) {
        view.shown.put("onIntegerChanged", a0);
    }

    public static void onStringChanged(ErrorView view, String a0) {
        view.shown.put("onStringChanged", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
