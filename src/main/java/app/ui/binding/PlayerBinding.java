/*
 * Groups the player screen's views, including a nested ActionBarBinding whose own fields give the
 * back arrow, border and title. Every reference arrives through the constructor and is stored as
 * given, so the class does no lookups of its own.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout playerLayout;

    public final ConstraintLayout layoutPlayerContent;

    public final ImageView imageView3;

    public final ImageView playerControlImageView;

    /**
     * Its getRoot is the back arrow's parent, as ActionBarBinding computes it, not a view passed
     * to this class.
     */
    public final ActionBarBinding playerActionBar;

    public final TextView playerCurrentTime;

    public final AppCompatSeekBar playerSeekBar;

    public final TextView playerTotalTime;

    public final TextView textPodcastTrackDescription;

    /**
     * rootView and playerLayout share the ConstraintLayout type and sit next to each other in the
     * parameter list, so swapping them would still compile.
     */
    public PlayerBinding(ConstraintLayout rootView, ConstraintLayout playerLayout, ConstraintLayout layoutPlayerContent, ImageView imageView3, ImageView playerControlImageView, ActionBarBinding playerActionBar, TextView playerCurrentTime, AppCompatSeekBar playerSeekBar, TextView playerTotalTime, TextView textPodcastTrackDescription) {
        this.rootView = rootView;
        this.playerLayout = playerLayout;
        this.layoutPlayerContent = layoutPlayerContent;
        this.imageView3 = imageView3;
        this.playerControlImageView = playerControlImageView;
        this.playerActionBar = playerActionBar;
        this.playerCurrentTime = playerCurrentTime;
        this.playerSeekBar = playerSeekBar;
        this.playerTotalTime = playerTotalTime;
        this.textPodcastTrackDescription = textPodcastTrackDescription;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
