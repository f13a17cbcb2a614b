/*
 * Wraps the text-area view-holder layout, whose root view is itself a TextAreaFieldView. inflate
 * loads the layout unattached, optionally adds it to the parent, and then calls bind. bind
 * performs no lookups, so fieldContainer and getRoot() return one object.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.text.TextAreaFieldView;

public final class FormbuilderFieldTextTextareaViewHolderBinding implements ViewBinding {
  @NonNull
  private final TextAreaFieldView rootView;

  @NonNull
  public final TextAreaFieldView fieldContainer;

  private FormbuilderFieldTextTextareaViewHolderBinding(@NonNull TextAreaFieldView rootView,
      @NonNull TextAreaFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public TextAreaFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldTextTextareaViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldTextTextareaViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_field_text_textarea_view_holder, parent, false);
    // Attaching happens here, not in the inflater. If parent is null while attachToParent is true,
    // this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldTextTextareaViewHolderBinding bind(@NonNull View rootView) {
    // This check turns a null root into a named exception before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself. The cast throws a ClassCastException if the layout's root
    // is not a TextAreaFieldView.
    TextAreaFieldView fieldContainer = (TextAreaFieldView) rootView;

    return new FormbuilderFieldTextTextareaViewHolderBinding((TextAreaFieldView) rootView, fieldContainer);
  }
}
