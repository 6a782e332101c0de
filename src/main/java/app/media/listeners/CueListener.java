/*
 * Single-method callback that receives a media3 CueGroup of text cues.
 */
package app.media.listeners;

import androidx.media3.common.text.CueGroup;

public interface CueListener {

    void onCues(CueGroup cues);
}
