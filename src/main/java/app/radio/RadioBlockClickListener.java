/*
 * Forwards clicks to a RadioBlockFragment: kind 0 calls onPrimaryClick and every other kind calls
 * onSecondaryClick, both with the fragment and the clicked view. kind is final, so each instance
 * serves one handler.
 */
package app.radio;

import android.view.View;

import com.sydarix.qub.toolbox.radio.RadioBlockFragment;

public final class RadioBlockClickListener implements View.OnClickListener {

	public final int kind;
	public final RadioBlockFragment fragment;

	public RadioBlockClickListener(RadioBlockFragment fragment, int kind) { 
		super();
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch(kind) {
		case 0:
			RadioBlockFragment.onPrimaryClick(fragment, view);
			break;
		default:
			RadioBlockFragment.onSecondaryClick(fragment, view);
		}
	}
	
}
