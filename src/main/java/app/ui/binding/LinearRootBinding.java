/*
 * Wraps a LinearLayout that is the whole binding. bind looks nothing up and only casts the given
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {

    public final LinearLayout loadingLayout;

    public LinearRootBinding(LinearLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return loadingLayout;
    }

    public static LinearRootBinding bind(View view) {
        // A view that is not a LinearLayout makes bind throw ClassCastException.
        LinearLayout loadingLayout = (LinearLayout) view;
        return new LinearRootBinding(loadingLayout);
    }
}
