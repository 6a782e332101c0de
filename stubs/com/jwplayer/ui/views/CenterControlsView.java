// JW Player SDK stand-in (SDK not served): view of the center play controls; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.Map;

public class CenterControlsView extends FrameLayout implements UiComponent {
    public CenterControlsView(Context context) {
        super(context);
    }

    public CenterControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    /**
     * Each static callback in this stub only stores its argument under its own name and replaces
     * the value stored before it. No control is drawn or changed, and a passed click starts
     * nothing, unlike the SDK view, whose handlers update its drawn controls or act on the click.
     */
    public static void A(CenterControlsView view, View a0) {
        view.shown.put("A", a0);
    }

    public static void B(CenterControlsView view, Boolean a0) {
        view.shown.put("B", a0);
    }

    public static void C(CenterControlsView view, View a0) {
        view.shown.put("C", a0);
    }

    public static void D(CenterControlsView view, String a0) {
        view.shown.put("D", a0);
    }

    public static void E(CenterControlsView view, Boolean a0) {
        view.shown.put("E", a0);
    }

    public static void F(CenterControlsView view, Boolean a0) {
        view.shown.put("F", a0);
    }

    public static void G(CenterControlsView view, Boolean a0) {
        view.shown.put("G", a0);
    }

    public static void H(CenterControlsView view, Boolean a0) {
        view.shown.put("H", a0);
    }

    public static void I(CenterControlsView view, Boolean a0) {
        view.shown.put("I", a0);
    }

    public static void J(CenterControlsView view, View a0) {
        view.shown.put("J", a0);
    }

    public static void c(CenterControlsView view, Boolean a0) {
        view.shown.put("c", a0);
    }

    public static void d(CenterControlsView view, com.jwplayer.ui.b.a_2 a0) {
        view.shown.put("d", a0);
    }

    public static void e(CenterControlsView view, Boolean a0) {
        view.shown.put("e", a0);
    }

    public static void f(CenterControlsView view, View a0) {
        view.shown.put("f", a0);
    }

    public static void g(CenterControlsView view, View a0) {
        view.shown.put("g", a0);
    }

    public static void i(CenterControlsView view, Boolean a0) {
        view.shown.put("i", a0);
    }

    public static void k(CenterControlsView view, Boolean a0) {
        view.shown.put("k", a0);
    }

    public static void l(CenterControlsView view, Boolean a0) {
        view.shown.put("l", a0);
    }

    public static void m(CenterControlsView view, String a0) {
        view.shown.put("m", a0);
    }

    public static void n(CenterControlsView view, View a0) {
        view.shown.put("n", a0);
    }

    public static void o(CenterControlsView view, Boolean a0) {
        view.shown.put("o", a0);
    }

    public static void p(CenterControlsView view, View a0) {
        view.shown.put("p", a0);
    }

    public static void q(CenterControlsView view, String a0) {
        view.shown.put("q", a0);
    }

    public static void r(CenterControlsView view, View a0) {
        view.shown.put("r", a0);
    }

    public static void s(CenterControlsView view, View a0) {
        view.shown.put("s", a0);
    }

    public static void t(CenterControlsView view, Boolean a0) {
        view.shown.put("t", a0);
    }

    public static void u(CenterControlsView view, View a0) {
        view.shown.put("u", a0);
    }

    public static void v(CenterControlsView view, Boolean a0) {
        view.shown.put("v", a0);
    }

    public static void w(CenterControlsView view, View a0) {
        view.shown.put("w", a0);
    }

    public static void x(CenterControlsView view, Boolean a0) {
        view.shown.put("x", a0);
    }

    public static void y(CenterControlsView view, Boolean a0) {
        view.shown.put("y", a0);
    }

    public static void z(CenterControlsView view, View a0) {
        view.shown.put("z", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
