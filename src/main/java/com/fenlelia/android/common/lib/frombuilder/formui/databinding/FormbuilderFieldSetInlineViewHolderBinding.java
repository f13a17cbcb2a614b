/*
 * Wraps the inline field-set view-holder layout, whose root view is itself a FieldSetInlineView.
 * inflate loads the layout unattached, optionally adds it to the parent, and then calls bind. bind
 * does no child lookups, so fieldContainer and getRoot() are the same object.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.set.FieldSetInlineView;

public final class FormbuilderFieldSetInlineViewHolderBinding implements ViewBinding {
  @NonNull
  private final FieldSetInlineView rootView;

  @NonNull
  public final FieldSetInlineView fieldContainer;

  private FormbuilderFieldSetInlineViewHolderBinding(@NonNull FieldSetInlineView rootView,
      @NonNull FieldSetInlineView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public FieldSetInlineView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldSetInlineViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldSetInlineViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_field_set_inline_view_holder, parent, false);
    // The inflater never attaches the view itself. If attachToParent is true and parent is null,
    // this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldSetInlineViewHolderBinding bind(@NonNull View rootView) {
    // This check gives a null root a named NullPointerException before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root becomes the container directly, and the cast throws a ClassCastException if the
    // layout's root is some other view type.
    FieldSetInlineView fieldContainer = (FieldSetInlineView) rootView;

    return new FormbuilderFieldSetInlineViewHolderBinding((FieldSetInlineView) rootView, fieldContainer);
  }
}
