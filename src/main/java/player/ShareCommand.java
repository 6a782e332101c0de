/*
 * Turns an index into a playlistItem JavaScript call on the page's playerInstance and runs that
 * call through the script runner.
 */
package player;

import com.longtailvideo.jwplayer.core.ScriptRunner;

/**
 * Moves the web player to a playlist item.
 */
public final class ShareCommand {
    private final ScriptRunner scriptRunner;

    public ShareCommand(ScriptRunner scriptRunner) {
        this.scriptRunner = scriptRunner;
    }

    public void playIndex(int index) {
        scriptRunner.execute(String.format("playerInstance.playlistItem(%d);", index), true, true);
    }
}
