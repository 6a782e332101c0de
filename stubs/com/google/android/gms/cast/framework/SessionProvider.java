// Stand-in for play-services-cast-framework's SessionProvider: makes sessions for one media route category.
package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Unlike the library's class, this stub declares no abstract createSession or
 * isSessionRecoverable.
 */
public abstract class SessionProvider {
    private final Context context;
    private final String category;

    protected SessionProvider(Context context, String category) {
        this.context = context;
        this.category = category;
    }
}
