/*
 * Binds a popup list layout: a LinearLayout root containing one ListView. inflate produces the
 * root and bind resolves the list, throwing with the list's resource name if it cannot be found.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreTextsizePopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listTextSizePop;

  private MpUicoreTextsizePopListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listTextSizePop) {
    this.rootView = rootView;
    this.listTextSizePop = listTextSizePop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreTextsizePopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreTextsizePopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so this returns the layout's own root; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mp_uicore_textsize_pop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreTextsizePopListBinding bind(@NonNull View rootView) {
    int id;
    // The lone lookup sets id first, so a miss reaches the throw with the list's id ready to be
    // named.
    missingId: {
      id = R.id.list_textSize_pop;
      ListView listTextSizePop = rootView.findViewById(id);
      if (listTextSizePop == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; a differently typed root throws ClassCastException
      // here.
      return new MpUicoreTextsizePopListBinding((LinearLayout) rootView, listTextSizePop);
    }
    // Converts the numeric id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
