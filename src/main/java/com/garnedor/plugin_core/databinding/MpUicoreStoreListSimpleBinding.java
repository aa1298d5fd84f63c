/*
 * Binds the mp_uicore_store_list_simple layout, a RelativeLayout root with an ImageView isok and a
 * TextView name. inflate creates the tree, adds it to a parent on request, and calls bind. bind
 * resolves isok and then name and returns the wrapper, or throws NullPointerException with the
 * resource name of the first view not found.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreStoreListSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView isok;

  @NonNull
  public final TextView name;

  private MpUicoreStoreListSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView isok, @NonNull TextView name) {
    this.rootView = rootView;
    this.isok = isok;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreStoreListSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreStoreListSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from the parent
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.mp_uicore_store_list_simple, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreStoreListSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.isok;
      ImageView isok = rootView.findViewById(id);
      if (isok == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MpUicoreStoreListSimpleBinding((RelativeLayout) rootView, isok, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
