// JW Player SDK stand-in (SDK not served): view of the control bar; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jwplayer.pub.api.ui.models.SeekRange;
import com.jwplayer.ui.UiComponent;
import com.jwplayer.ui.state.ControlbarSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlbarView extends FrameLayout implements UiComponent {
    public ControlbarView(Context context) {
        super(context);
    }

    public ControlbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    /**
     * These callbacks only keep their last value in the map. So a bitmap, seek range, duration or
     * setting passed here never reaches a drawn control bar, as it would in the SDK. A click
     * passed to an onViewClicked method triggers no player action either.
     */
    public static void onBitmapChanged(ControlbarView view, Bitmap a0) {
        view.shown.put("onBitmapChanged", a0);
    }

    public static void onBooleanChanged0(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged0", a0);
    }

    public static void onBooleanChanged1(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged1", a0);
    }

    public static void onBooleanChanged10(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged10", a0);
    }

    public static void onBooleanChanged14(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged14", a0);
    }

    public static void onBooleanChanged17(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged17", a0);
    }

    public static void onBooleanChanged18(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged18", a0);
    }

    public static void onBooleanChanged2(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged2", a0);
    }

    public static void onBooleanChanged20(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged20", a0);
    }

    public static void onBooleanChanged21(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged21", a0);
    }

    public static void onBooleanChanged22(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged22", a0);
    }

    public static void onBooleanChanged23(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged23", a0);
    }

    public static void onBooleanChanged24(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged24", a0);
    }

    public static void onBooleanChanged25(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged25", a0);
    }

    public static void onBooleanChanged26(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged26", a0);
    }

    public static void onBooleanChanged6(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged6", a0);
    }

    public static void onBooleanChanged9(ControlbarView view, Boolean a0) {
        view.shown.put("onBooleanChanged9", a0);
    }

    public static void onControlbarSettingsChanged(ControlbarView view, ControlbarSettings a0) {
        view.shown.put("onControlbarSettingsChanged", a0);
    }

    public static void onDoubleChanged3(ControlbarView view, Double a0) {
        view.shown.put("onDoubleChanged3", a0);
    }

    public static void onDoubleChanged4(ControlbarView view, Double a0) {
        view.shown.put("onDoubleChanged4", a0);
    }

    public static void onDoubleChanged7(ControlbarView view, Double a0) {
        view.shown.put("onDoubleChanged7", a0);
    }

    public static void onIntegerChanged11(ControlbarView view, Integer a0) {
        view.shown.put("onIntegerChanged11", a0);
    }

    public static void onIntegerChanged15(ControlbarView view, Integer a0) {
        view.shown.put("onIntegerChanged15", a0);
    }

    public static void onListChanged12(ControlbarView view, List a0) {
        view.shown.put("onListChanged12", a0);
    }

    public static void onListChanged13(ControlbarView view, List a0) {
        view.shown.put("onListChanged13", a0);
    }

    public static void onSeekRangeChanged(ControlbarView view, SeekRange a0) {
        view.shown.put("onSeekRangeChanged", a0);
    }

    public static void onStringChanged(ControlbarView view, String a0) {
        view.shown.put("onStringChanged", a0);
    }

    public static void onViewClicked0(ControlbarView view, View a0) {
        view.shown.put("onViewClicked0", a0);
    }

    public static void onViewClicked1(ControlbarView view, View a0) {
        view.shown.put("onViewClicked1", a0);
    }

    public static void onViewClicked2(ControlbarView view, View a0) {
        view.shown.put("onViewClicked2", a0);
    }

    public static void onViewClicked3(ControlbarView view, View a0) {
        view.shown.put("onViewClicked3", a0);
    }

    public static void onViewClicked4(ControlbarView view, View a0) {
        view.shown.put("onViewClicked4", a0);
    }

    public static void onViewClicked5(ControlbarView view, View a0) {
        view.shown.put("onViewClicked5", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
