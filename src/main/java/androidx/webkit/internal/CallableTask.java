/*
 * Bundles several unrelated jobs behind one class, selected by the integer type. Type 0 wraps a JS
 * reply boundary object in an adapter, and 1 runs guarded calls on its payload under a lock. Type
 * 2 renders a weakly held view to a Base64 JPEG string, and 3 parses a connection stream into a
 * timestamped map. Any other type returns the payload. apply ignores its argument and returns the
 * payload whatever the type.
 */
package androidx.webkit.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import com.segment.analytics.b0_2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class CallableTask implements Callable, uu.o_2 {
    public final int type;
    public final Object payload;

    /**
     * The payload must match the type: a JsReplyProxyBoundaryInterface for 0, an x7.d_2 for 1, a
     * WeakReference to a View for 2 and a com.segment.analytics.e_2 for 3; otherwise call() fails
     * with ClassCastException.
     */
    public CallableTask(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    public CallableTask(View view) {
        this.type = 2;
        // Held weakly so a pending snapshot does not keep the view alive; call() returns an empty
        // string once it is collected.
        this.payload = new WeakReference(view);
    }

    @Override // uu.o_2
    public final Object apply(Object obj) {
        return this.payload;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        String encoded;
        int i = this.type;
        com.segment.analytics.m_2 connection = null;
        switch (i) {
            case 0:
                JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) this.payload;
                JsReplyProxyAdapter jsReplyProxyAdapter = new JsReplyProxyAdapter();
                jsReplyProxyAdapter.proxy = jsReplyProxyBoundaryInterface;
                return jsReplyProxyAdapter;
            case 1:
                x7.d_2 target = (x7.d_2) this.payload;
                // Locks the payload so the checks and updates below run as one step relative to
                // other code synchronized on the same object.
                synchronized (target) {
                    if (((x7.d_2) this.payload).i != null) {
                        ((x7.d_2) this.payload).x();
                        // u() runs and k is reset to 0 only when i is non-null and i() returns
                        // true.
                        if (((x7.d_2) this.payload).i()) {
                            ((x7.d_2) this.payload).u();
                            ((x7.d_2) this.payload).k = 0;
                        }
                    }
                }
                return null;
            case 2:
                View view = (View) ((WeakReference) this.payload).get();
                // A collected, zero-width or zero-height view yields "" instead of a bitmap, since
                // createBitmap rejects a zero dimension.
                if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                    return "";
                }
                // RGB_565 stores two bytes per pixel without alpha; e.g. a 1080x1920 view needs
                // 1080*1920*2 = 4,147,200 bytes.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                view.draw(new Canvas(bitmap));
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 10 out of 100 trades detail for a small encoded size.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
                // Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
                encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
                return encoded;
            case 3:
                try {
                    connection = ((com.segment.analytics.e_2) this.payload).k.download();
                    com.segment.analytics.l_2 parser = ((com.segment.analytics.e_2) this.payload).l;
                    InputStream inputStream = connection.b;
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    Map map = parser.a(new BufferedReader(inputStreamReader));
                    // Added after parsing, so it replaces any "timestamp" key from the downloaded
                    // data; the parsed map must accept put.
                    map.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                    return new b0_2(map);
                } finally {
                    // Runs even when the fetch or the parse throws; connection is still null if
                    // download() itself failed.
                    zt.h_2.c(connection);
                }
            default:
                // Any other type, negative or above 3, returns the payload unchanged, just as
                // apply does.
                return this.payload;
        }
    }
}
