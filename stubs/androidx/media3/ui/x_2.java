// media3-ui stand-in (the library keeps this class private): a player control view with a settings window.
package androidx.media3.ui;

import android.widget.PopupWindow;

import androidx.media3.common.Player;

public class x_2 {
    /** The settings window. */
    public PopupWindow k;
    /** The player the view controls. */
    public Player player;

    /** Sets the playback speed of the view's player. */
    public static void b(x_2 view, float speed) {
        if (view.player != null) {
            view.player.setPlaybackSpeed(speed);
        }
    }
}
