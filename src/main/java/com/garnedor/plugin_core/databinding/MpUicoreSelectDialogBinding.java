/*
 * Binds the mp_uicore_select_dialog layout: a LinearLayout root holding a plain View named line2
 * and three Buttons. Both inflate overloads end in bind, which searches for the four children in
 * field order and returns a wrapper whose public final fields give direct access to them. It
 * throws NullPointerException naming the first id not found. The wrapper keeps no other state, so
 * calling bind again on the same root builds an equivalent one.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class under id line_2 satisfies the lookup.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final Button selectPhoto;

  @NonNull
  public final Button selectPic;

  @NonNull
  public final Button tvCancel;

  private MpUicoreSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull View line2,
      @NonNull Button selectPhoto, @NonNull Button selectPic, @NonNull Button tvCancel) {
    this.rootView = rootView;
    this.line2 = line2;
    this.selectPhoto = selectPhoto;
    this.selectPic = selectPic;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the next step does it, so that the inflated
    // root, not the parent, is returned to bind.
    View root = inflater.inflate(R.layout.mp_uicore_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreSelectDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.select_photo;
      Button selectPhoto = rootView.findViewById(id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.select_pic;
      Button selectPic = rootView.findViewById(id);
      if (selectPic == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new MpUicoreSelectDialogBinding((LinearLayout) rootView, line2, selectPhoto, selectPic,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
