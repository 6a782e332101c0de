// JW Player SDK stand-in (SDK not served): view of the playlist overlay; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistView extends FrameLayout implements UiComponent {
    public PlaylistView(Context context) {
        super(context);
    }

    public PlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void c(PlaylistView view, Integer a0) {
        view.shown.put("c", a0);
    }

    public static void d(PlaylistView view, Boolean a0) {
        view.shown.put("d", a0);
    }

    public static void e(PlaylistView view, Boolean a0) {
        view.shown.put("e", a0);
    }

    public static void f(PlaylistView view, View a0) {
        view.shown.put("f", a0);
    }

    public static void g(PlaylistView view, Boolean a0) {
        view.shown.put("g", a0);
    }

    public static void h(PlaylistView view, View a0) {
        view.shown.put("h", a0);
    }

    public static void i(PlaylistView view, View a0) {
        view.shown.put("i", a0);
    }

    public static void k(PlaylistView view, List a0) {
        view.shown.put("k", a0);
    }

    public static void l(PlaylistView view, Boolean a0) {
        view.shown.put("l", a0);
    }

    public static void m(PlaylistView view, Boolean a0) {
        view.shown.put("m", a0);
    }

    public static void n(PlaylistView view, List a0) {
        view.shown.put("n", a0);
    }

    public static void o(PlaylistView view, Boolean a0) {
        view.shown.put("o", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
