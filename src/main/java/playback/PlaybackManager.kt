package playback

import android.content.Context

/** The app's playback, one for the process, on the application context. */
class PlaybackManager(context: Context)
