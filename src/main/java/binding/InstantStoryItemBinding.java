package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of instant_story_item_view.xml, bound by id.
 */
public final class InstantStoryItemBinding implements ViewBinding {
  public final CardView rootView;

  public final View backgroundText;

  public final TextView highlighted;

  public final ImageView imageView;

  public final Button sourcePrimaryInterestButton;

  public final LinearLayout textContainer;

  public final TextView title;

  public InstantStoryItemBinding(CardView rootView,
      View backgroundText,
      TextView highlighted,
      ImageView imageView,
      Button sourcePrimaryInterestButton,
      LinearLayout textContainer,
      TextView title) {
    this.rootView = rootView;
    this.backgroundText = backgroundText;
    this.highlighted = highlighted;
    this.imageView = imageView;
    this.sourcePrimaryInterestButton = sourcePrimaryInterestButton;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
