/*
 * Static wrappers that each forward to one Android platform call for text layout, editor bounds or
 * back handling; they keep no state and impose no call order.
 */
package androidx.activity;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class t_2 {
    public static LineBreakConfig.Builder a() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics d(CharSequence str, TextPaint paint, TextDirectionHeuristic textDir) {
        // True enables fallback line spacing and null lets the platform allocate the Metrics; the
        // result is null when the text is not boring.
        return BoringLayout.isBoring(str, paint, textDir, true, null);
    }

    public static BoringLayout e(CharSequence text, TextPaint paint, int width, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(text, paint, width, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder h() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback k(Object impl) {
        // An argument that is not an OnBackInvokedCallback fails here with ClassCastException.
        return (OnBackInvokedCallback) impl;
    }

    public static void p(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void s(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backCallback) {
        // Priority 1000000 is above the default of 0, so this callback receives back events before
        // default-priority ones.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }
}
