/*
 * Gives typed access to the search screen's views. Everything is supplied through the constructor
 * and kept in public final fields, and getRoot hands back the root layout. Unlike
 * CustomPageBinding there is no bind or inflate step, so building it means finding each view
 * elsewhere first.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of the search screen: the query field, the results, the placeholder and the panels. */
public final class ImageMapper implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText searchEditText;
    public final FrameLayout historicContainer;
    public final RecyclerView filterRecyclerView;
    /**
     * A ConstraintLayout Group, so setting its visibility changes every view it references at
     * once.
     */
    public final Group placeholderGroup;
    public final TextView placeholderMessage;
    public final TextView placeholderTitle;
    public final ImageView placeholderImage;
    /**
     * A nested binding for the progress area, reached through its own fields rather than as a
     * single view.
     */
    public final LinearRootBinding progressBinding;
    public final RecyclerView resultsRecyclerView;
    public final SearchView searchView;

    /**
     * Parameter order matches field order. The filter and results RecyclerView parameters share a
     * type, so swapping them compiles and would silently swap the lists.
     */
    public ImageMapper(ConstraintLayout rootView, EditText searchEditText, FrameLayout historicContainer,
                       RecyclerView filterRecyclerView, Group placeholderGroup, TextView placeholderMessage,
                       TextView placeholderTitle, ImageView placeholderImage, LinearRootBinding progressBinding,
                       RecyclerView resultsRecyclerView, SearchView searchView) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.historicContainer = historicContainer;
        this.filterRecyclerView = filterRecyclerView;
        this.placeholderGroup = placeholderGroup;
        this.placeholderMessage = placeholderMessage;
        this.placeholderTitle = placeholderTitle;
        this.placeholderImage = placeholderImage;
        this.progressBinding = progressBinding;
        this.resultsRecyclerView = resultsRecyclerView;
        this.searchView = searchView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
