package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of include_video_stream_summary.xml, bound by id.
 */
public final class VideoStreamSummaryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView videoStreamSummaryLogo;

  public final TextView videoStreamSummaryCaption;

  public final TextView videoStreamSummaryTitle;

  public final ConstraintLayout videoStreamSummaryRoot;

  public VideoStreamSummaryBinding(ImageView videoStreamSummaryLogo,
      TextView videoStreamSummaryCaption,
      TextView videoStreamSummaryTitle,
      ConstraintLayout rootView,
      ConstraintLayout videoStreamSummaryRoot) {
    this.rootView = rootView;
    this.videoStreamSummaryLogo = videoStreamSummaryLogo;
    this.videoStreamSummaryCaption = videoStreamSummaryCaption;
    this.videoStreamSummaryTitle = videoStreamSummaryTitle;
    this.videoStreamSummaryRoot = videoStreamSummaryRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
