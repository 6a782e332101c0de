// JW Player SDK stand-in (SDK not served): view of the captions submenu; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptionsSubmenuView extends FrameLayout implements UiComponent {
    public CaptionsSubmenuView(Context context) {
        super(context);
    }

    public CaptionsSubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void b(CaptionsSubmenuView view, List a0) {
        view.shown.put("b", a0);
    }

    public static void e(CaptionsSubmenuView view, RadioGroup a0, int a1) {
        view.shown.put("e", a1);
    }

    public static void f(CaptionsSubmenuView view, Boolean a0) {
        view.shown.put("f", a0);
    }

    public static void g(CaptionsSubmenuView view, Caption a0) {
        view.shown.put("g", a0);
    }

    public static void h(CaptionsSubmenuView view, Boolean a0) {
        view.shown.put("h", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
