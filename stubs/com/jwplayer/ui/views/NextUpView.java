// JW Player SDK stand-in (SDK not served): view of the next-up overlay; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.Map;

public class NextUpView extends FrameLayout implements UiComponent {
    public NextUpView(Context context) {
        super(context);
    }

    public NextUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void onBooleanChanged0(NextUpView view, Boolean a0) {
        view.shown.put("onBooleanChanged0", a0);
    }

    public static void onBooleanChanged1(NextUpView view, Boolean a0) {
        view.shown.put("onBooleanChanged1", a0);
    }

    public static void onIntegerChanged(NextUpView view, Integer a0) {
        view.shown.put("onIntegerChanged", a0);
    }

    public static void onStringChanged2(NextUpView view, String a0) {
        view.shown.put("onStringChanged2", a0);
    }

    public static void onStringChanged3(NextUpView view, String a0) {
        view.shown.put("onStringChanged3", a0);
    }

    public static void onViewClicked0(NextUpView view, View a0) {
        view.shown.put("onViewClicked0", a0);
    }

    public static void onViewClicked1(NextUpView view, View a0) {
        view.shown.put("onViewClicked1", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
