/*
 * Binds the uicore_activity_fragment_container layout, whose only bound view is its FrameLayout
 * root; bind does no id lookups, so it cannot fail on a missing child.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

import java.util.Objects;

public final class UicoreActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flContainer and rootView refer to the same FrameLayout instance.
   */
  @NonNull
  public final FrameLayout flContainer;

  private UicoreActivityFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UicoreActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UicoreActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.uicore_activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UicoreActivityFragmentContainerBinding bind(@NonNull View rootView) {
    // This check is needed because the casts below accept null: without it, a null rootView would
    // yield a binding whose fields are null instead of failing at once with an NPE whose message
    // is rootView.
    Objects.requireNonNull(rootView, "rootView");

    FrameLayout flContainer = (FrameLayout) rootView;

    return new UicoreActivityFragmentContainerBinding((FrameLayout) rootView, flContainer);
  }
}
