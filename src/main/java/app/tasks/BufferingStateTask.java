/*
 * Packs several deferred calls behind one Runnable. The constructor fixes a target and a kind, and
 * run casts the target to the type that kind expects and calls its step on whichever thread runs
 * the task. The pairing is not checked when the task is built, so a mismatched target fails with
 * ClassCastException only when run executes.
 */
package app.tasks;

import com.jwplayer.ui.ads.SettingsMenuViewModelImpl;
import com.jwplayer.webview.provider.ActiveProviderTracker;

import app.bridge.AdBreakTimeTicker;
import app.player.jw.ExoPlaybackAdapter;
import webbridge.ActionCallback;
import webbridge.CueBridge;

/**
 * A Runnable posted to a handler on behalf of one player component. kind says which component the
 * target is and which of its steps runs on the handler's thread.
 */
public final class BufferingStateTask implements Runnable {
    public final int kind;
    public final Object target;

    public BufferingStateTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // A kind outside 3 to 7 matches no case and there is no default, so the task then does
        // nothing.
        switch (this.kind) {
            case 3:
                // The active provider was just chosen; its listeners hear of it here.
                ActiveProviderTracker.notifyListeners((ActiveProviderTracker) this.target);
                break;
            case 4:
                // Passes the target to the static accessRegisterObservers rather than calling a
                // method on it.
                SettingsMenuViewModelImpl.accessRegisterObservers((SettingsMenuViewModelImpl) this.target);
                break;
            case 5:
                // The web player reported buffering; the cue bridge's state listeners (cueKeys) hear of it.
                for (ActionCallback callback : (Iterable<ActionCallback>) ((CueBridge) this.target).cueKeys) {
                    // Callbacks run one after another in cueKeys' iteration order. A callback that
                    // throws stops the rest from running.
                    callback.execute();
                }
                break;
            case 6:
                // The next content time tick.
                ((AdBreakTimeTicker) this.target).dispatchTimeEvent();
                break;
            case 7:
                ((ExoPlaybackAdapter) this.target).createSubtitleView();
                break;
        }
    }
}
