// Stand-in for the JW SDK's text output: shows the text renderer's cues in the adapter's subtitle view and hands them to its cue listeners.
package app.player.jw;

import androidx.annotation.NonNull;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;

public final class TextOutputAdapter implements TextOutput
{
    public final ExoPlaybackAdapter adapter;

    public TextOutputAdapter(final ExoPlaybackAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onCues(@NonNull final CueGroup cueGroup)
    {
        if (adapter.subtitleView != null) adapter.subtitleView.setCues(cueGroup.cues);
        if (adapter.playerBinding != null) adapter.playerBinding.dispatchCues(cueGroup);
    }
}
