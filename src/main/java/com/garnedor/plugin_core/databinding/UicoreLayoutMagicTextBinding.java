/*
 * Binds the uicore_layout_magic_text layout, a LinearLayout root with two TextViews, to final
 * typed fields. inflate produces the view tree unattached, adds it to the parent when requested,
 * and delegates to bind. bind resolves contentText and then textPlus, and throws an exception
 * naming whichever id is missing first.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class UicoreLayoutMagicTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView textPlus;

  private UicoreLayoutMagicTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView textPlus) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.textPlus = textPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UicoreLayoutMagicTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UicoreLayoutMagicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.uicore_layout_magic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UicoreLayoutMagicTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only when contentText was found, so a failure here reports R.id.textPlus.
      id = R.id.textPlus;
      TextView textPlus = rootView.findViewById(id);
      if (textPlus == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root has
      // another type.
      return new UicoreLayoutMagicTextBinding((LinearLayout) rootView, contentText, textPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
