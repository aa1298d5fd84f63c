/*
 * Gives typed access to the uicore_dialog_with_botton layout: a FrameLayout root holding two
 * Buttons, a plain View and a TextView. inflate creates the tree unattached, adds it to the parent
 * when asked, and calls bind. bind looks up the four ids in order and either constructs the
 * binding or throws an exception naming the first absent id.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class UicoreDialogWithBottonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button left;

  /**
   * Typed as a plain View, so bind accepts any view class found under R.id.line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView textview;

  private UicoreDialogWithBottonBinding(@NonNull FrameLayout rootView, @NonNull Button left,
      @NonNull View line, @NonNull Button right, @NonNull TextView textview) {
    this.rootView = rootView;
    this.left = left;
    this.line = line;
    this.right = right;
    this.textview = textview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UicoreDialogWithBottonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UicoreDialogWithBottonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView below does the attaching, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.uicore_dialog_with_botton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UicoreDialogWithBottonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // For example, with left and line present but right absent, the block is left with id equal to
    // R.id.right, and the exception names right.
    missingId: {
      id = R.id.left;
      Button left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right;
      Button right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new UicoreDialogWithBottonBinding((FrameLayout) rootView, left, line, right, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
