// JW Player SDK stand-in (SDK not served): the IMA plugin's link to the web player.
package com.jwplayer.ima;

import com.jwplayer.playback.JsCommandRunner;

public class ImaBridge {
    public final JsCommandRunner.WebPlayer player;
    private float[] cues = new float[0];

    public ImaBridge(JsCommandRunner.WebPlayer player) {
        this.player = player;
    }

    /** Ad cue points in milliseconds, shown on the seek bar. */
    public void setCues(float[] cuesMillis) {
        cues = cuesMillis.clone();
        StringBuilder list = new StringBuilder();
        for (float cue : cues) {
            if (list.length() > 0) {
                list.append(',');
            }
            list.append(cue / 1000f);
        }
        player.evaluateJs("playerInstance.plugins.imaPluginSdk.setCues([" + list + "]);", true, true);
    }
}
