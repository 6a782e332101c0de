// JW Player SDK stand-in (SDK not served): the dialog that shows the player fullscreen.
package com.jwplayer.pub.api.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class FullscreenDialog extends Dialog {
    public FullscreenDialog(Activity activity, Context context, int themeResId) {
        super(context, themeResId);
        setOwnerActivity(activity);
    }

    /** Back leaves fullscreen by closing the dialog. */
    @Override
    public void onBackPressed() {
        dismiss();
    }
}
