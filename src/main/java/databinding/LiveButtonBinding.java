/*
 * Binds the live-button layout, a LinearLayout root with a single text child. bind finds that text
 * by id and either returns the holder or throws a NullPointerException that names the missing id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of layout_live_button.xml, bound by id.
 */
public final class LiveButtonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView liveText;

  public LiveButtonBinding(LinearLayout rootView, TextView liveText) {
    this.rootView = rootView;
    this.liveText = liveText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static LiveButtonBinding bind(View rootView) {
    int id;
    missingId: {
      // The resource id is live_text while the field is liveText. The error message uses the
      // resource name, so it reads live_text.
      id = R.id.live_text;
      TextView liveText = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (liveText == null) {
        break missingId;
      }

      return new LiveButtonBinding((LinearLayout) rootView, liveText);
    }
    // Only reachable when live_text is absent, since it is the single lookup.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
