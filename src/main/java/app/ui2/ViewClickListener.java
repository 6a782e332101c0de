/*
 * Click listener that forwards to one of two static NewsletterBottomSheet handlers, passing its
 * owner; the type set at construction chooses the handler: 0 for register, any other value for
 * later.
 */
package app.ui2;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

	public final NewsletterBottomSheet owner;
	public final int type;

	public ViewClickListener(NewsletterBottomSheet owner, int type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch(type) {
		case 0:
			NewsletterBottomSheet.onRegisterClicked(owner, v); 
			break;
		default:
			NewsletterBottomSheet.onLaterClicked(owner, v); 
			break;
		}
	}
}
