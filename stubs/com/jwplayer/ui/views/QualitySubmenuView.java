// JW Player SDK stand-in (SDK not served): view of the quality submenu; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualitySubmenuView extends FrameLayout implements UiComponent {
    public QualitySubmenuView(Context context) {
        super(context);
    }

    public QualitySubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void b(QualitySubmenuView view, RadioGroup a0, int a1) {
        view.shown.put("b", a1);
    }

    public static void e(QualitySubmenuView view, List a0) {
        view.shown.put("e", a0);
    }

    public static void f(QualitySubmenuView view, Boolean a0) {
        view.shown.put("f", a0);
    }

    public static void g(QualitySubmenuView view, QualityLevel a0) {
        view.shown.put("g", a0);
    }

    public static void h(QualitySubmenuView view, Boolean a0) {
        view.shown.put("h", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
