// JW Player SDK stand-in (SDK not served): view of the ad controls; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.Map;

public class VastAdsView extends FrameLayout implements UiComponent {
    public VastAdsView(Context context) {
        super(context);
    }

    public VastAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void a(VastAdsView view, View a0) {
        view.shown.put("a", a0);
    }

    public static void b(VastAdsView view, Boolean a0) {
        view.shown.put("b", a0);
    }

    public static void c(VastAdsView view, View a0) {
        view.shown.put("c", a0);
    }

    public static void d(VastAdsView view, String a0) {
        view.shown.put("d", a0);
    }

    public static void e(VastAdsView view, Double a0) {
        view.shown.put("e", a0);
    }

    public static void f(VastAdsView view, View a0) {
        view.shown.put("f", a0);
    }

    public static void g(VastAdsView view, Boolean a0) {
        view.shown.put("g", a0);
    }

    public static void h(VastAdsView view, String a0) {
        view.shown.put("h", a0);
    }

    public static void i(VastAdsView view, View a0) {
        view.shown.put("i", a0);
    }

    public static void j(VastAdsView view, String a0) {
        view.shown.put("j", a0);
    }

    public static void k(VastAdsView view, Boolean a0) {
        view.shown.put("k", a0);
    }

    public static void l(VastAdsView view, View a0) {
        view.shown.put("l", a0);
    }

    public static void m(VastAdsView view, Boolean a0) {
        view.shown.put("m", a0);
    }

    public static void n(VastAdsView view, View a0) {
        view.shown.put("n", a0);
    }

    public static void o(VastAdsView view, Boolean a0) {
        view.shown.put("o", a0);
    }

    public static void p(VastAdsView view, String a0) {
        view.shown.put("p", a0);
    }

    public static void q(VastAdsView view, Boolean a0) {
        view.shown.put("q", a0);
    }

    public static void r(VastAdsView view, Boolean a0) {
        view.shown.put("r", a0);
    }

    public static void s(VastAdsView view, Double a0) {
        view.shown.put("s", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
