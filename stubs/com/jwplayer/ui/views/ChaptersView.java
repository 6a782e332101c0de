// JW Player SDK stand-in (SDK not served): view of the chapters menu; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChaptersView extends ConstraintLayout implements UiComponent {
    public ChaptersView(Context context) {
        super(context);
    }

    public ChaptersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void c(ChaptersView view, List a0) {
        view.shown.put("c", a0);
    }

    public static void d(ChaptersView view, Boolean a0) {
        view.shown.put("d", a0);
    }

    public static void e(ChaptersView view, Boolean a0) {
        view.shown.put("e", a0);
    }

    public static void f(ChaptersView view, View a0) {
        view.shown.put("f", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
