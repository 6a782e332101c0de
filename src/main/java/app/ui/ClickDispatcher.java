package app.ui;

import android.view.View;

/**
 * {@link View.OnClickListener} that forwards a click to one of two handlers of
 * {@link FontSizeFragment}, chosen by {@code kind}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final FontSizeFragment target;

    public ClickDispatcher(FontSizeFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the default handler; every other value, including negatives, goes to the
        // custom handler.
        switch (this.kind) {
            case 0:
                FontSizeFragment.handleDefaultClick(this.target, view);
                return;
            default:
                FontSizeFragment.handleCustomClick(this.target, view);
        }
    }

}
