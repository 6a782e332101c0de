package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.LinearRootBinding;

/**
 * Views of fragment_search.xml, bound by id.
 */
public final class FragmentSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText emptyFocusView;

  public final FrameLayout historicFragmentFrameLayout;

  public final app.ui.binding.ActionBarBinding searchActionBar;

  public final Group searchPlaceHolderGroup;

  public final TextView searchPlaceHolderMsgTextView;

  public final TextView searchPlaceHolderTitleTextView;

  public final ImageView searchPlaceholderImageView;

  public final LinearRootBinding searchProgressBarLayout;

  public final RecyclerView searchResultRecyclerView;

  public final SearchView searchView;

  public FragmentSearchBinding(ConstraintLayout rootView,
      EditText emptyFocusView,
      FrameLayout historicFragmentFrameLayout,
      app.ui.binding.ActionBarBinding searchActionBar,
      Group searchPlaceHolderGroup,
      TextView searchPlaceHolderMsgTextView,
      TextView searchPlaceHolderTitleTextView,
      ImageView searchPlaceholderImageView,
      LinearRootBinding searchProgressBarLayout,
      RecyclerView searchResultRecyclerView,
      SearchView searchView) {
    this.rootView = rootView;
    this.emptyFocusView = emptyFocusView;
    this.historicFragmentFrameLayout = historicFragmentFrameLayout;
    this.searchActionBar = searchActionBar;
    this.searchPlaceHolderGroup = searchPlaceHolderGroup;
    this.searchPlaceHolderMsgTextView = searchPlaceHolderMsgTextView;
    this.searchPlaceHolderTitleTextView = searchPlaceHolderTitleTextView;
    this.searchPlaceholderImageView = searchPlaceholderImageView;
    this.searchProgressBarLayout = searchProgressBarLayout;
    this.searchResultRecyclerView = searchResultRecyclerView;
    this.searchView = searchView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
