/*
 * One listener class serves two ErrorView buttons: kind 0 sends clicks to onRetryClick, any other
 * kind to onOkClick, passing the target and the clicked view.
 */
package app.player5;

import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
	
	public final ErrorView target;
	public final int kind;
	
	public SwitchClickListener(ErrorView button, int kind) {
		super();
		this.target = button;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		switch(kind) {
		case 0:
			ErrorView.onRetryClick(target, view);
			break;
		default:
			ErrorView.onOkClick(target, view);
		}
	}


}
