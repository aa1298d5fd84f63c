/*
 * Binds the mp_uicore_store_pop_win layout, whose RelativeLayout root contains a ListView. Only
 * one child lookup is made: the popLayout field is the root itself, so getRoot and popLayout
 * return the same object. inflate creates and optionally attaches the tree before calling bind,
 * which throws NullPointerException naming the list view's id when it is missing.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreStorePopWinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * Same reference as rootView, so changes made through either field affect the one view.
   */
  @NonNull
  public final RelativeLayout popLayout;

  private MpUicoreStorePopWinBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull RelativeLayout popLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreStorePopWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreStorePopWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mp_uicore_store_pop_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreStorePopWinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The root layout itself serves as the pop layout.
      RelativeLayout popLayout = (RelativeLayout) rootView;

      // popLayout is passed twice, once as the root and once as the pop layout field.
      return new MpUicoreStorePopWinBinding(popLayout, listView, popLayout);
    }
    // Only R.id.listView can reach this point, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
