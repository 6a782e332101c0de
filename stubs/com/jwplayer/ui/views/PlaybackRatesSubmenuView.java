// JW Player SDK stand-in (SDK not served): view of the playback rates submenu; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackRatesSubmenuView extends FrameLayout implements UiComponent {
    public PlaybackRatesSubmenuView(Context context) {
        super(context);
    }

    public PlaybackRatesSubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void g(PlaybackRatesSubmenuView view, RadioGroup a0, int a1) {
        view.shown.put("g", a1);
    }

    public static void onBooleanChanged0(PlaybackRatesSubmenuView view, Boolean a0) {
        view.shown.put("onBooleanChanged0", a0);
    }

    public static void onBooleanChanged1(PlaybackRatesSubmenuView view, Boolean a0) {
        view.shown.put("onBooleanChanged1", a0);
    }

    public static void onListChanged(PlaybackRatesSubmenuView view, List a0) {
        view.shown.put("onListChanged", a0);
    }

    public static void onStringChanged(PlaybackRatesSubmenuView view, String a0) {
        view.shown.put("onStringChanged", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
