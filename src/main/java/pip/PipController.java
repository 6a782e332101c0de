/*
 * Contract for picture-in-picture: attaching a host activity, entering and leaving PiP, querying
 * its state, and setting aspect ratio and source hint.
 */
package pip;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Rational;

import androidx.appcompat.app.ActionBar;

public interface PipController {
    void attachActivity(Activity activity, ActionBar callback);

    boolean enterPipMode();

    boolean isInPipMode();

    void onPipModeChanged(boolean inPictureInPicture);

    boolean resumeAppFromPip();

    void setAspectRatio(Rational rational);

    void setPipEnabled(boolean enabled);

    void setSourceRectHint(Rect rect);
}
