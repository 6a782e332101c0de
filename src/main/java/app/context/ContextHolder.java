/*
 * Holds a Context through a weak reference, so this holder alone does not keep it alive;
 * contextRef.get() may return null.
 */
package app.context;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextHolder {

    public final WeakReference<Context> contextRef;

    public ContextHolder(Context context) {
        super();
        contextRef = new WeakReference<>(context);
    }
    
}
