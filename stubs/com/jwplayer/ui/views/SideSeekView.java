// JW Player SDK stand-in (SDK not served): view of the double-tap seek areas; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.Map;

public class SideSeekView extends ConstraintLayout implements UiComponent {
    public SideSeekView(Context context) {
        super(context);
    }

    public SideSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void c(SideSeekView view, Boolean a0) {
        view.shown.put("c", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
