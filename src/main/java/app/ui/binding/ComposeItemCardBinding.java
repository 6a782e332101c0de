/*
 * Binds a card layout whose root element is itself a ComposeView, inflated from a layout resource
 * rather than built in code.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.videotron.clubillico.R;

import androidx.viewbinding.ViewBinding;

public final class ComposeItemCardBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeItemCardBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }

    public static ComposeItemCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout parameters and the caller adds
        // the view later.
        View rootView = layoutInflater.inflate(R.layout.item_card_ten, viewGroup, false);
        if (rootView != null) {
            // The cast holds only while the layout's root element is a ComposeView; any other root
            // fails with ClassCastException.
            return new ComposeItemCardBinding((ComposeView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
