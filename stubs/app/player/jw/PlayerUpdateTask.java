// Stand-in for a JW SDK posted task (minified, chosen by kind): kind 0 styles the adapter's subtitles for a fullscreen event (null: not fullscreen).
package app.player.jw;

import com.jwplayer.pub.api.events.FullscreenEvent;

public final class PlayerUpdateTask implements Runnable
{
    public final ExoPlaybackAdapter adapter;
    public final FullscreenEvent event;
    public final int kind;

    public PlayerUpdateTask(final ExoPlaybackAdapter adapter, final FullscreenEvent event, final int kind)
    {
        this.adapter = adapter;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        if (kind == 0 && adapter.subtitleView != null) adapter.updateSubtitleStyle(event);
    }
}
