/*
 * Static helper that takes the platform MediaSession behind a MediaSessionCompat and sets its
 * media button broadcast receiver to the given component. The platform method exists only from API
 * level 31, so callers need an SDK check first.
 */
package androidx.media3.session;

import android.content.ComponentName;
import android.media.session.MediaSession;

import androidx.annotation.DoNotInline;

/** Sets the media button receiver on the platform session. */
public abstract class v1_2 {

  @DoNotInline
  public static void a(
      androidx.media3.session.legacy.MediaSessionCompat session, ComponentName mbrComponent) {
    MediaSession platformSession = (MediaSession) session.getMediaSession();
    platformSession.setMediaButtonBroadcastReceiver(mbrComponent);
  }
}
