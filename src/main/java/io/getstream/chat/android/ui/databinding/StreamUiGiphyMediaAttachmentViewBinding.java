/*
 * Holds typed references to a media attachment layout: a label image, a ShapeableImageView, a load
 * container and a loading progress bar under a ConstraintLayout root. inflate builds the layout
 * and hands it to bind. bind resolves each child by id in turn and throws a NullPointerException
 * naming the first id it cannot find. mediaAttachmentContent is the root itself rather than a
 * looked-up child.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.getstream.chat.android.ui.R;

public final class StreamUiGiphyMediaAttachmentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giphyLabel;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final FrameLayout loadImage;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ConstraintLayout mediaAttachmentContent;

  private StreamUiGiphyMediaAttachmentViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giphyLabel,
      @NonNull ShapeableImageView imageView, @NonNull FrameLayout loadImage,
      @NonNull ProgressBar loadingProgressBar, @NonNull ConstraintLayout mediaAttachmentContent) {
    this.rootView = rootView;
    this.giphyLabel = giphyLabel;
    this.imageView = imageView;
    this.loadImage = loadImage;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaAttachmentContent = mediaAttachmentContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiGiphyMediaAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false so layout parameters come from parent, then attaches
    // with addView only on request; requesting an attach with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.stream_ui_giphy_media_attachment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiGiphyMediaAttachmentViewBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block, leaving id set to the missing view's id
    // for the message built below; for example, a missing imageView means loadImage and
    // loadingProgressBar are never looked up.
    missingId: {
      id = R.id.giphyLabel;
      ImageView giphyLabel = ViewBindings.findChildViewById(rootView, id);
      if (giphyLabel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadImage;
      FrameLayout loadImage = ViewBindings.findChildViewById(rootView, id);
      if (loadImage == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Reuses the root rather than searching for a child, so mediaAttachmentContent and getRoot()
      // are the same object; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout mediaAttachmentContent = (ConstraintLayout) rootView;

      return new StreamUiGiphyMediaAttachmentViewBinding((ConstraintLayout) rootView, giphyLabel, imageView,
          loadImage, loadingProgressBar, mediaAttachmentContent);
    }
    // Converts the last attempted id into its resource name so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
