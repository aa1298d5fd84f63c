/*
 * Binds the plugin_item_select_file layout, whose root is a LinearLayout containing an image, a
 * content text, a nested LinearLayout with id parent, a checkbox and a name text. The inflate
 * overloads and bind share one path. Views are resolved by id once, in declaration order, and bind
 * fails on the first absent one with that id's resource name.
 */
package com.garnedor.plugin_selectfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_selectfile.R;

public final class PluginItemSelectFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiv;

  @NonNull
  public final TextView content;

  /**
   * This is the view found by R.id.parent and is unrelated to the ViewGroup parameter of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CheckBox personCheckbox;

  @NonNull
  public final TextView tvName;

  private PluginItemSelectFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiv,
      @NonNull TextView content, @NonNull LinearLayout parent, @NonNull CheckBox personCheckbox,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.aiv = aiv;
    this.content = content;
    this.parent = parent;
    this.personCheckbox = personCheckbox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginItemSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginItemSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the container argument, not the field. It supplies layout params only;
    // attaching happens below if asked.
    View root = inflater.inflate(R.layout.plugin_item_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginItemSelectFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aiv;
      ImageView aiv = rootView.findViewById(id);
      if (aiv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.person_checkbox;
      CheckBox personCheckbox = rootView.findViewById(id);
      if (personCheckbox == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new PluginItemSelectFileBinding((LinearLayout) rootView, aiv, content, parent,
          personCheckbox, tvName);
    }
    // Resource name lookup of the id that failed. When every view is present this line is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
