/*
 * Click listener that passes the clicked view and stored fragment to one static
 * StoryWebviewFragment handler chosen by mode. Mode 0 runs onBackClick, 1 onPopupClick and 2
 * onNavigateClick, and any other value runs onMenuClick, so one listener class covers four
 * handlers.
 */
package app.story;

import android.view.View;

import com.sydarix.qub.toolbox.story.StoryWebviewFragment;

public final class StoryClickHandler implements View.OnClickListener {

    public final StoryWebviewFragment fragment;

    // Selects which StoryWebviewFragment click handler is run.
    public final int mode;

    public StoryClickHandler(StoryWebviewFragment fragment, int mode) {

        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0:

                StoryWebviewFragment.onBackClick(fragment, view);

                break;

            case 1:

                StoryWebviewFragment.onPopupClick(fragment, view);

                break;

            case 2:

                StoryWebviewFragment.onNavigateClick(fragment, view);

                break;

            // Modes outside 0 to 2, negatives included, fall through to here.
            default:

                StoryWebviewFragment.onMenuClick(fragment, view);

                break;
        }
    }
}
