// JW Player SDK stand-in (SDK not served): view of the fullscreen next-up card (title and next-up text).
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jwplayer.ui.UiComponent;

public class PlaylistFullscreenNextUpView extends ConstraintLayout implements UiComponent {
    private final TextView nextUpView;
    private final TextView titleView;

    public PlaylistFullscreenNextUpView(Context context) {
        this(context, null);
    }

    public PlaylistFullscreenNextUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        nextUpView = new TextView(context);
        titleView = new TextView(context);
        column.addView(nextUpView);
        column.addView(titleView);
        addView(column);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNextUpText(String text) {
        nextUpView.setText(text);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
