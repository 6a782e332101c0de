/*
 * Binds the speakers bottom sheet. The sheet has a progress bar for the available speakers, a text
 * view for the current speaker and a recycler view listing the speakers. inflate creates the
 * layout unattached, adds it to the parent only on request, and then calls bind. bind looks the
 * three views up by id in that order and fails on the first one it cannot find.
 */
package com.videotron.clubillico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of bottom_sheet_fragment_speakers_menu.xml, bound by id.
 */
public final class BottomSheetFragmentSpeakersMenuBinding implements ViewBinding {
  /**
   * The sheet's root; bind casts the view it receives, so the layout's root must be a
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final ProgressBar availableSpeakersProgressBar;

  public final TextView currentSpeakerTextView;

  public final RecyclerView speakersRecyclerView;

  public BottomSheetFragmentSpeakersMenuBinding(ConstraintLayout rootView,
      ProgressBar availableSpeakersProgressBar,
      TextView currentSpeakerTextView,
      RecyclerView speakersRecyclerView) {
    this.rootView = rootView;
    this.availableSpeakersProgressBar = availableSpeakersProgressBar;
    this.currentSpeakerTextView = currentSpeakerTextView;
    this.speakersRecyclerView = speakersRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetFragmentSpeakersMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout root is what bind receives, because inflation never attaches it here. Adding it
    // to the parent is a separate step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_speakers_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static BottomSheetFragmentSpeakersMenuBinding bind(View rootView) {
    // The last id tried. Only its value at a break is used, to name the absent view.
    int id;
    // Each null lookup breaks to the throw after this block, so later lookups are skipped.
    missingId: {
      id = R.id.availableSpeakersProgressBar;
      ProgressBar availableSpeakersProgressBar = (ProgressBar) ViewBindingUtils.findChildViewById(id, rootView);
      if (availableSpeakersProgressBar == null) {
        break missingId;
      }

      id = R.id.currentSpeakerTextView;
      TextView currentSpeakerTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (currentSpeakerTextView == null) {
        break missingId;
      }

      id = R.id.speakersRecyclerView;
      RecyclerView speakersRecyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(id, rootView);
      if (speakersRecyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: root, progress bar, current speaker text,
      // speakers list.
      return new BottomSheetFragmentSpeakersMenuBinding((ConstraintLayout) rootView,
          availableSpeakersProgressBar,
          currentSpeakerTextView,
          speakersRecyclerView);
    }
    // The resource name in the message is the one for the id that failed; for example, a missing
    // current speaker view names currentSpeakerTextView.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
