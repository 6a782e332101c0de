// Stand-in for comScore's Analytics: takes the configuration and view events; nothing is sent anywhere.
package com.comscore;

import android.content.Context;

import java.util.Map;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static Context context;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static synchronized void start(Context appContext) {
        if (context == null) {
            context = appContext.getApplicationContext();
        }
    }

    /** Accepted; with no measurement service behind it the event goes nowhere. */
    public static void notifyViewEvent(Map<String, String> labels) {
        if (labels == null) {
            throw new IllegalArgumentException("labels must not be null");
        }
    }
}
