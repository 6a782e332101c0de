package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.LayoutBinding;

/**
 * The ConstraintLayout root is accepted but not kept. The progress bar, text view and recycler
 * view are stored.
 */
public final class ProgressListBinding implements LayoutBinding {
    public final ProgressBar progressBar;
    public final TextView textView;
    public final RecyclerView recyclerView;

    public ProgressListBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView, RecyclerView recyclerView) {
        this.progressBar = progressBar;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }
}
