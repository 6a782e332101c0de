/*
 * Binds the title-back layout, a ConstraintLayout root with a back image button and a title text.
 * bind finds both children by id, in order, and throws on the first one that is absent.
 * ShowBinding.bind uses this class for its pageIndicator child.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of layout_title_back.xml, bound by id.
 */
public final class TitleBackBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton back;

  public final TextView title;

  public TitleBackBinding(ConstraintLayout rootView, ImageButton back, TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static TitleBackBinding bind(View rootView) {
    int id;
    missingId: {
      // Looked up before the title, so when both are absent only back is reported.
      id = R.id.back;
      ImageButton back = (ImageButton) ViewBindingUtils.findChildViewById(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new TitleBackBinding((ConstraintLayout) rootView, back, title);
    }
    // id still holds the id whose lookup returned null. getResourceName converts it to a readable
    // name, and that name is appended to the fixed message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
