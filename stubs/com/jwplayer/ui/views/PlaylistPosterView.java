// JW Player SDK stand-in (SDK not served): a poster tile of the playlist overlay.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class PlaylistPosterView extends LinearLayout {
    public final ImageView posterImageView;
    public final TextView titleView;
    private final TextView durationView;
    private final TextView justWatchedView;

    public PlaylistPosterView(Context context) {
        this(context, null);
    }

    public PlaylistPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        posterImageView = new ImageView(context);
        titleView = new TextView(context);
        durationView = new TextView(context);
        justWatchedView = new TextView(context);
        justWatchedView.setVisibility(GONE);
        addView(posterImageView);
        addView(titleView);
        addView(durationView);
        addView(justWatchedView);
    }

    /** Shows the duration in seconds as m:ss; nothing for 0 or less. */
    public void setDuration(int seconds) {
        durationView.setText(seconds > 0 ? String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60) : "");
    }

    public void setJustWatchedVisibility(boolean visible) {
        justWatchedView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
