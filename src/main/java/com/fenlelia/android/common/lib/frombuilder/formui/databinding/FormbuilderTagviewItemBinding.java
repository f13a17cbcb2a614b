/*
 * Wraps the LinearLayout inflated from formbuilder_tagview_item and exposes three children as
 * typed fields: a TextView and an ImageView, both named for deletion, and an AppCompatTextView for
 * the tag text. Both inflate overloads lead to bind, which looks up the three children in a fixed
 * order and builds the holder, or throws naming the first ID it could not find. The root is cast
 * only after every lookup succeeds.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * A view binding for the formbuilder_tagview_item view
 */
public final class FormbuilderTagviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagItemDelete;

  @NonNull
  public final ImageView tagItemDeleteDrawable;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view in the layout must be that class
   * or a subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tagItemText;

  private FormbuilderTagviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagItemDelete, @NonNull ImageView tagItemDeleteDrawable,
      @NonNull AppCompatTextView tagItemText) {
    this.rootView = rootView;
    this.tagItemDelete = tagItemDelete;
    this.tagItemDeleteDrawable = tagItemDeleteDrawable;
    this.tagItemText = tagItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderTagviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderTagviewItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params; if attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.formbuilder_tagview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderTagviewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order tag_item_delete, tag_item_delete_drawable, tag_item_text; for
      // example, if only tag_item_text is missing, the first two succeed and the message names
      // tag_item_text.
      id = R.id.tag_item_delete;
      TextView tagItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tagItemDelete == null) {
        break missingId;
      }

      id = R.id.tag_item_delete_drawable;
      ImageView tagItemDeleteDrawable = ViewBindings.findChildViewById(rootView, id);
      if (tagItemDeleteDrawable == null) {
        break missingId;
      }

      id = R.id.tag_item_text;
      AppCompatTextView tagItemText = ViewBindings.findChildViewById(rootView, id);
      if (tagItemText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all three lookups, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new FormbuilderTagviewItemBinding((LinearLayout) rootView, tagItemDelete,
          tagItemDeleteDrawable, tagItemText);
    }
    // id holds the last ID assigned before the break, which is exactly the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
