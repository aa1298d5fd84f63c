/*
 * Exposes the views of the uicore_title_button_dialog layout as final typed fields: a LinearLayout
 * root with two Buttons, two plain Views and two TextViews. The inflate overloads inflate the
 * layout unattached, add it to the parent when asked, and pass the root to bind. bind resolves the
 * six ids in a fixed order and, if one is absent, throws an exception naming it before any binding
 * is constructed.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class UicoreTitleButtonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button left;

  /**
   * line2 and lineDialog are typed as plain View, so any view class found under those ids is
   * accepted.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View lineDialog;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView selectPhoto;

  @NonNull
  public final TextView selectTitle;

  private UicoreTitleButtonDialogBinding(@NonNull LinearLayout rootView, @NonNull Button left,
      @NonNull View line2, @NonNull View lineDialog, @NonNull Button right,
      @NonNull TextView selectPhoto, @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.left = left;
    this.line2 = line2;
    this.lineDialog = lineDialog;
    this.right = right;
    this.selectPhoto = selectPhoto;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UicoreTitleButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UicoreTitleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView performs the attach, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.uicore_title_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UicoreTitleButtonDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Example: if left, line_2 and line_dialog resolve but right is absent, control leaves the
    // block with id set to R.id.right, and the later ids are never looked up.
    missingId: {
      id = R.id.left;
      Button left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_dialog;
      View lineDialog = rootView.findViewById(id);
      if (lineDialog == null) {
        break missingId;
      }

      id = R.id.right;
      Button right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.select_photo;
      TextView selectPhoto = rootView.findViewById(id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      return new UicoreTitleButtonDialogBinding((LinearLayout) rootView, left, line2, lineDialog,
          right, selectPhoto, selectTitle);
    }
    // getResourceName converts the recorded numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
