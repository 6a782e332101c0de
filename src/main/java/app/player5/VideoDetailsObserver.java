/*
 * Observer whose kind picks the handler: 0 forwards each value to onContentItemClick as
 * VideoPlayerParams, and any other kind forwards it to onVideoObserved as VideoDto.
 */
package app.player5;

import androidx.lifecycle.Observer;

import app.video.VideoPlayerParams;

import com.sydarix.qub.common.media.dto.VideoDto;
import com.sydarix.qub.toolbox.video.VideoDetailsFragment;

public final class VideoDetailsObserver implements Observer {
	
	public final VideoDetailsFragment fragment;
	public final int kind;
	
	public VideoDetailsObserver(VideoDetailsFragment fragment, int kind) {
		super();
		this.fragment = fragment;
		this.kind = kind;
	}
	
	@Override
	public final void onChanged(Object parameter) {
		// The Object value is cast without a check, so data of the wrong type for this kind throws
		// ClassCastException here.
		switch(kind) {
		case 0:
			VideoDetailsFragment.onContentItemClick(fragment, (VideoPlayerParams) parameter);
			break;
		default:
			VideoDetailsFragment.onVideoObserved(fragment, (VideoDto) parameter);
		}
	}

}
