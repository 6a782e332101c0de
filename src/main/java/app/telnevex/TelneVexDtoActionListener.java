/*
 * Forwards clicks to TelneVexFragment's static bridge methods together with the TelneVexDto
 * captured at construction, so each listener stays bound to one item.
 */
package app.telnevex;

import android.view.View;

import com.sydarix.qub.common.media.dto.TelneVexDto;
import com.sydarix.qub.toolbox.telneVex.TelneVexFragment;

public final class TelneVexDtoActionListener implements View.OnClickListener {

    public final int action;
    public final TelneVexDto story;
    public final TelneVexFragment fragment;

    public TelneVexDtoActionListener(TelneVexFragment fragment, TelneVexDto story, int action) {
        this.action = action;
        this.fragment = fragment;
        this.story = story;
    }

    @Override public void onClick(View view) {
        // Only action 0 runs the action-button handler; every other code opens the source handler
        // with the same fragment and item.
        switch (action) {
            case 0: TelneVexFragment.bridgeActionButtonClick(this.fragment, this.story, view); break;
            default: TelneVexFragment.bridgeSourceClick(this.fragment, this.story, view); break;
        }
    }
}
