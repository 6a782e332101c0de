/*
 * Creates a plain, empty Android View for the given context.
 */
package com.jwplayer.factory;

import android.content.Context;
import android.view.View;

public class ViewFactory {
    public static View createView(Context context) {
        return new View(context);
    }
}
