// JW Player SDK stand-in (SDK not served): view of the logo; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.Map;

public class LogoView extends ConstraintLayout implements UiComponent {
    public LogoView(Context context) {
        super(context);
    }

    public LogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void d(LogoView view, View a0) {
        view.shown.put("d", a0);
    }

    public static void onBooleanChanged0(LogoView view, Boolean a0) {
        view.shown.put("onBooleanChanged0", a0);
    }

    public static void onBooleanChanged1(LogoView view, Boolean a0) {
        view.shown.put("onBooleanChanged1", a0);
    }

    public static void onBooleanChanged2(LogoView view, Boolean a0) {
        view.shown.put("onBooleanChanged2", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
