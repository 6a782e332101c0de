/*
 * Sends clicks to one of two static handlers on a VideoDetailsFragment, chosen by kind at
 * construction: 0 calls onMenuButtonClick, any other value calls onDescriptionButtonClick. The
 * fragment is held strongly for the listener's lifetime.
 */
package app.player5;

import android.view.View;

import com.sydarix.qub.toolbox.video.VideoDetailsFragment;

public final class VideoDetailsClickListener implements View.OnClickListener {

	public final int kind;
	public final VideoDetailsFragment fragment;
	
	public VideoDetailsClickListener(VideoDetailsFragment fragment, int kind) {
		super();
		this.kind = kind;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		switch(kind) {
		case 0:
			VideoDetailsFragment.onMenuButtonClick(fragment, view);
			break;
		default:
			VideoDetailsFragment.onDescriptionButtonClick(fragment, view);
		}
	}

}
