package app.media.listeners;

import androidx.media3.common.text.g_2;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface CueListener {

    void onCues(g_2 cues);
}
