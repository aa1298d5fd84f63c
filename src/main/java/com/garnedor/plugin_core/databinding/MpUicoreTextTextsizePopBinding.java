/*
 * Binds a popup layout with a RelativeLayout root holding a radio button and a text view whose id
 * is the platform's android.R.id.text1 rather than one declared in this module. Inflating yields
 * the root, bind resolves both children in order, and the first one missing produces a
 * NullPointerException naming it.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

public final class MpUicoreTextTextsizePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton idSelect;

  @NonNull
  public final TextView text1;

  private MpUicoreTextTextsizePopBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton idSelect, @NonNull TextView text1) {
    this.rootView = rootView;
    this.idSelect = idSelect;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreTextTextsizePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreTextTextsizePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, comes back; a true
    // attachToParent then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.mp_uicore_text_textsize_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreTextTextsizePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_select;
      RadioButton idSelect = rootView.findViewById(id);
      if (idSelect == null) {
        break missingId;
      }

      // The platform id is stored in id too, so if this lookup fails the message resolves a name
      // from the android package instead of this module's.
      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      // Both children were found by this point; the root cast still throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new MpUicoreTextTextsizePopBinding((RelativeLayout) rootView, idSelect, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
