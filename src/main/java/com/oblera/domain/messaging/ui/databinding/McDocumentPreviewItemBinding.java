/*
 * Binds the views of one document preview list item to typed fields. The item's root LinearLayout
 * is exposed twice, as getRoot and as mcDocumentPreviewLinearLayout. inflate always ends in bind,
 * which checks four required children in a fixed order. It fails with a NullPointerException
 * naming the first id that is not found.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McDocumentPreviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mcDocumentPreviewImageView;

  @NonNull
  public final LinearLayout mcDocumentPreviewLinearLayout;

  @NonNull
  public final TextView mcDocumentPreviewName;

  @NonNull
  public final ImageView mcDocumentPreviewSelected;

  @NonNull
  public final TextView mcDocumentPreviewSize;

  private McDocumentPreviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mcDocumentPreviewImageView,
      @NonNull LinearLayout mcDocumentPreviewLinearLayout,
      @NonNull TextView mcDocumentPreviewName, @NonNull ImageView mcDocumentPreviewSelected,
      @NonNull TextView mcDocumentPreviewSize) {
    this.rootView = rootView;
    this.mcDocumentPreviewImageView = mcDocumentPreviewImageView;
    this.mcDocumentPreviewLinearLayout = mcDocumentPreviewLinearLayout;
    this.mcDocumentPreviewName = mcDocumentPreviewName;
    this.mcDocumentPreviewSelected = mcDocumentPreviewSelected;
    this.mcDocumentPreviewSize = mcDocumentPreviewSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McDocumentPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDocumentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the returned view is the item itself and not parent,
    // and parent still supplies its layout params. It is then added by hand only when the caller
    // asks for that.
    View root = inflater.inflate(R.layout.mc_document_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDocumentPreviewItemBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the view that was not found.
    int id;
    // id is updated before each lookup, so after a break it holds the failing id; if the name text
    // is absent, the image view has been found, id is the name's id, and the selected marker and
    // size are not searched.
    missingId: {
      id = R.id.mc_document_preview_image_view;
      ImageView mcDocumentPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (mcDocumentPreviewImageView == null) {
        break missingId;
      }

      // No lookup is made for this field because it is the root itself. The cast fails with
      // ClassCastException when the root is not a LinearLayout, and it runs only once the image
      // view has been found.
      LinearLayout mcDocumentPreviewLinearLayout = (LinearLayout) rootView;

      id = R.id.mc_document_preview_name;
      TextView mcDocumentPreviewName = ViewBindings.findChildViewById(rootView, id);
      if (mcDocumentPreviewName == null) {
        break missingId;
      }

      id = R.id.mc_document_preview_selected;
      ImageView mcDocumentPreviewSelected = ViewBindings.findChildViewById(rootView, id);
      if (mcDocumentPreviewSelected == null) {
        break missingId;
      }

      id = R.id.mc_document_preview_size;
      TextView mcDocumentPreviewSize = ViewBindings.findChildViewById(rootView, id);
      if (mcDocumentPreviewSize == null) {
        break missingId;
      }

      return new McDocumentPreviewItemBinding((LinearLayout) rootView, mcDocumentPreviewImageView,
          mcDocumentPreviewLinearLayout, mcDocumentPreviewName, mcDocumentPreviewSelected,
          mcDocumentPreviewSize);
    }
    // The exception text ends with the package-qualified resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
