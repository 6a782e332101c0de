/*
 * Base radio group whose options are rebuilt from a list of items, with two maps linking each
 * button id to its item and back so a checked id can be resolved. Subclasses supply labels through
 * a(T). Both rebuild paths clear the maps and detach the check listener.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.videotron.clubillico.R;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class b_2<T> extends RadioGroup implements com.jwplayer.ui.a_2 {
   // item -> radio button id
   protected Map<T, Integer> b;
   // radio button id -> item
   protected Map<Integer, T> a;

   @Nullable
   public abstract String a(T item);

   /**
    * Called from the constructor; the maps must exist before a(List, T) or d() clear them.
    */
   public void c() {
      this.a = new HashMap();
      this.b = new HashMap();
   }

   public final void a(List<T> items, T selected) {
      this.removeAllViews();
      this.a.clear();
      this.b.clear();
      // Detached so the checks set while rebuilding fire no callback; a listener must be attached
      // again afterwards.
      this.setOnCheckedChangeListener((OnCheckedChangeListener)null);
      LayoutInflater inflater = LayoutInflater.from(this.getContext());

      for(int i = 0; i < items.size(); ++i) {
         T item = items.get(i);
         boolean checked = item.equals(selected);
         String label = this.a(item);
         String text = label;
         if (label == null) {
            // A null label is replaced by a random UUID string, used both as the button text and
            // as the hash source.
            text = UUID.randomUUID().toString();
         }

         // Mixes the label hash with the position: for example, a label hash of 100 at index 2
         // gives id 122.
         int id = Math.abs(text.hashCode() + i * 11);
         RadioButton button = (RadioButton)inflater.inflate(R.layout.components_menu_radio_button, this, false);
         button.setText(text);
         button.setId(id);
         button.setChecked(checked);
         this.a.put(id, item);
         this.b.put(item, id);
         this.addView(button);
      }

   }

   /**
    * Empties the group the same way as a rebuild, but adds no buttons.
    */
   public final void d() {
      this.removeAllViews();
      this.a.clear();
      this.b.clear();
      this.setOnCheckedChangeListener((OnCheckedChangeListener)null);
   }

   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      // When shown, move accessibility focus to the first option.
      if (visibility == 0 && this.getChildCount() > 0) {
         this.getChildAt(0).sendAccessibilityEvent(8);
      }
   }

   public b_2(Context context) {
      this(context, (AttributeSet)null);
   }

   public b_2(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.c();
   }
}
