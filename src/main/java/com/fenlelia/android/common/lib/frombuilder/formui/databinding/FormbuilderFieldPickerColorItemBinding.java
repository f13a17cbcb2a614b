/*
 * Gives typed access to the color picker item layout: it inflates the layout or takes an existing
 * view, looks up the text and shape children by id, and keeps the results in fields so callers
 * need no findViewById. The root LinearLayout serves as both the binding's root and the item
 * field. Both inflate overloads end in bind, which either returns a complete binding or throws
 * when a required child is absent.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public final class FormbuilderFieldPickerColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final FrameLayout shape;

  private FormbuilderFieldPickerColorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView colorText, @NonNull LinearLayout item, @NonNull FrameLayout shape) {
    this.rootView = rootView;
    this.colorText = colorText;
    this.item = item;
    this.shape = shape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerColorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, even when a parent is given, so it returns the
    // layout's own root for bind to search.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_color_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerColorItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id named in the exception.
    int id;
    missingId: {
      id = R.id.color_text;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view message.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.shape;
      FrameLayout shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      return new FormbuilderFieldPickerColorItemBinding((LinearLayout) rootView, colorText, item,
          shape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
