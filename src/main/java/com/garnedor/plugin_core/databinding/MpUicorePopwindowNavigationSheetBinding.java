/*
 * Binds the mp_uicore_popwindow_navigation_sheet layout: a LinearLayout root with three Button
 * children. Callers inflate it, optionally attaching it to a parent, and get back an instance
 * whose final fields expose the buttons; bind can also wrap a tree inflated elsewhere. bind
 * resolves the buttons in declaration order and throws NullPointerException naming the first id it
 * cannot find.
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

public final class MpUicorePopwindowNavigationSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button vBaidu;

  @NonNull
  public final Button vGaode;

  @NonNull
  public final Button vTengxun;

  private MpUicorePopwindowNavigationSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button vBaidu, @NonNull Button vGaode, @NonNull Button vTengxun) {
    this.rootView = rootView;
    this.vBaidu = vBaidu;
    this.vGaode = vGaode;
    this.vTengxun = vTengxun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicorePopwindowNavigationSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived for the root, and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicorePopwindowNavigationSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mp_uicore_popwindow_navigation_sheet, parent, false);
    // Only here is the root added to parent, which must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicorePopwindowNavigationSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.v_baidu;
      Button vBaidu = rootView.findViewById(id);
      if (vBaidu == null) {
        break missingId;
      }

      id = R.id.v_gaode;
      Button vGaode = rootView.findViewById(id);
      if (vGaode == null) {
        break missingId;
      }

      id = R.id.v_tengxun;
      Button vTengxun = rootView.findViewById(id);
      if (vTengxun == null) {
        break missingId;
      }

      return new MpUicorePopwindowNavigationSheetBinding((LinearLayout) rootView, vBaidu, vGaode,
          vTengxun);
    }
    // getResourceName yields a package:type/name string, so the message identifies the view even
    // though only its integer id was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
