// Stand-in for firebase-config's FirebaseRemoteConfig: the configuration of one namespace of a Firebase app; no server is fetched from here.
package com.google.firebase.remoteconfig;

import android.content.Context;

public class FirebaseRemoteConfig {
    private final Context context;
    private final String namespace;

    FirebaseRemoteConfig(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
    }
}
