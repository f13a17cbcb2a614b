/*
 * Wraps the picture-preview item layout, a FrameLayout root holding one ZoomableImageView, so
 * callers reach that image view through a typed field instead of a manual lookup. Both inflate
 * overloads create the layout and hand its root to bind, which finds the image view and builds the
 * instance. bind can also be called on a root that was inflated elsewhere.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.utils.views.image.ZoomableImageView;

public final class McPicturePreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZoomableImageView mcPicturePreviewImageView;

  private McPicturePreviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull ZoomableImageView mcPicturePreviewImageView) {
    this.rootView = rootView;
    this.mcPicturePreviewImageView = mcPicturePreviewImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McPicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McPicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding it yet. The optional attach is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_picture_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McPicturePreviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.mc_picture_preview_image_view;
      ZoomableImageView mcPicturePreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a FrameLayout.
      return new McPicturePreviewItemBinding((FrameLayout) rootView, mcPicturePreviewImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
