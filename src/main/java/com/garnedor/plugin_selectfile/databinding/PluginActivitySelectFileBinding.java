/*
 * Gives typed access to the plugin_activity_select_file layout. Its root is a ConstraintLayout
 * with a LinearLayout, a ListView for the file selection list, and two TextViews for confirming
 * the selection and showing the total size. Both inflate overloads funnel into bind, which
 * resolves each child by id in a fixed order and throws on the first one that is missing. A
 * returned binding therefore has every field set.
 */
package com.garnedor.plugin_selectfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_selectfile.R;

public final class PluginActivitySelectFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView lvFileSelectionList;

  @NonNull
  public final TextView tvConfirmSelection;

  @NonNull
  public final TextView tvSizeTotal;

  private PluginActivitySelectFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ListView lvFileSelectionList,
      @NonNull TextView tvConfirmSelection, @NonNull TextView tvSizeTotal) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.lvFileSelectionList = lvFileSelectionList;
    this.tvConfirmSelection = tvConfirmSelection;
    this.tvSizeTotal = tvSizeTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone root with no parent container and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plugin_activity_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginActivitySelectFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id the error reports: if both linearLayout and tv_size_total
      // are missing, the message names linearLayout.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lv_file_selection_list;
      ListView lvFileSelectionList = rootView.findViewById(id);
      if (lvFileSelectionList == null) {
        break missingId;
      }

      id = R.id.tv_confirm_selection;
      TextView tvConfirmSelection = rootView.findViewById(id);
      if (tvConfirmSelection == null) {
        break missingId;
      }

      id = R.id.tv_size_total;
      TextView tvSizeTotal = rootView.findViewById(id);
      if (tvSizeTotal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new PluginActivitySelectFileBinding((ConstraintLayout) rootView, linearLayout,
          lvFileSelectionList, tvConfirmSelection, tvSizeTotal);
    }
    // id still holds the failed lookup here. Resolving it to a resource name gives a readable
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
