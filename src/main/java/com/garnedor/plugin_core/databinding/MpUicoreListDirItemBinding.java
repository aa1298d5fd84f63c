/*
 * Holds typed references to the three views of the mp_uicore_list_dir_item layout under a
 * RelativeLayout root: two text views and an image. inflate creates the layout, adds it to a
 * parent when asked, then calls bind. bind looks up the children in a fixed order and stops at the
 * first one missing, reporting its resource name in a NullPointerException. The constructor is
 * private and is called only from bind.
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

public final class MpUicoreListDirItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idDirItemCount;

  @NonNull
  public final ImageView idDirItemImage;

  @NonNull
  public final TextView idDirItemName;

  private MpUicoreListDirItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idDirItemCount, @NonNull ImageView idDirItemImage,
      @NonNull TextView idDirItemName) {
    this.rootView = rootView;
    this.idDirItemCount = idDirItemCount;
    this.idDirItemImage = idDirItemImage;
    this.idDirItemName = idDirItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpUicoreListDirItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpUicoreListDirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mp_uicore_list_dir_item, parent, false);
    // An attachToParent of true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpUicoreListDirItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return and lands on the error path with id still set to the lookup that
    // failed; for example, a missing image leaves id at R.id.id_dir_item_image, and the name view
    // is never searched.
    missingId: {
      id = R.id.id_dir_item_count;
      TextView idDirItemCount = rootView.findViewById(id);
      if (idDirItemCount == null) {
        break missingId;
      }

      id = R.id.id_dir_item_image;
      ImageView idDirItemImage = rootView.findViewById(id);
      if (idDirItemImage == null) {
        break missingId;
      }

      id = R.id.id_dir_item_name;
      TextView idDirItemName = rootView.findViewById(id);
      if (idDirItemName == null) {
        break missingId;
      }

      return new MpUicoreListDirItemBinding((RelativeLayout) rootView, idDirItemCount,
          idDirItemImage, idDirItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
