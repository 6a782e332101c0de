// Stand-in for firebase-abt's AbtComponent: the A/B testing component of a Firebase app; no experiment is ever assigned here.
package com.google.firebase.abt.component;

import android.content.Context;

public class AbtComponent {
    private final Context context;

    AbtComponent(Context context) {
        this.context = context;
    }
}
