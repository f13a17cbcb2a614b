/*
 * Binds the mc_picture_item_indicator_preview layout, whose root is its only view, an ImageView,
 * so bind does no lookups and only casts. Both rootView and mcPicturePreviewIndicatorImageView
 * refer to that one ImageView.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.domain.messaging.ui.R;

public final class McPictureItemIndicatorPreviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView mcPicturePreviewIndicatorImageView;

  private McPictureItemIndicatorPreviewBinding(@NonNull ImageView rootView,
      @NonNull ImageView mcPicturePreviewIndicatorImageView) {
    this.rootView = rootView;
    this.mcPicturePreviewIndicatorImageView = mcPicturePreviewIndicatorImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static McPictureItemIndicatorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McPictureItemIndicatorPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.mc_picture_item_indicator_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McPictureItemIndicatorPreviewBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds, so without this test a null rootView would
    // yield a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A rootView that is not an ImageView throws ClassCastException.
    ImageView mcPicturePreviewIndicatorImageView = (ImageView) rootView;

    return new McPictureItemIndicatorPreviewBinding((ImageView) rootView,
        mcPicturePreviewIndicatorImageView);
  }
}
