// Stand-in for a JW SDK posted task (minified, chosen by kind): kind 17 checks every 500 ms whether half of the player view shows, and tells the tracker when that changes.
package tasks;

import android.graphics.Rect;

import app.player.jw.ViewabilityTracker;
import com.jwplayer.pub.view.JWPlayerView;

public final class DelayedViewabilityCheck implements Runnable
{
    public final ViewabilityTracker tracker;
    public final int kind;

    public DelayedViewabilityCheck(final ViewabilityTracker tracker, final int kind)
    {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        if (kind != 17) return;
        final JWPlayerView view = tracker.playerView;
        final Rect visible = new Rect();
        final long area = (long) view.getWidth() * view.getHeight();
        final boolean viewable = area > 0 && view.isShown() && view.getGlobalVisibleRect(visible)
                && (long) visible.width() * visible.height() * 2 >= area;
        if (tracker.viewable == null || tracker.viewable != viewable) {
            tracker.viewable = viewable;
            tracker.notifyViewable(viewable);
        }
        tracker.handler.postDelayed(this, 500);
    }
}
