/*
 * Wraps the text view-holder layout, whose root view is itself a TextFieldView. inflate loads the
 * layout unattached, optionally adds it to the parent, and then calls bind. bind performs no child
 * lookups, so fieldContainer and getRoot() are the same view.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.text.TextFieldView;

public final class FormbuilderFieldTextViewHolderBinding implements ViewBinding {
  @NonNull
  private final TextFieldView rootView;

  @NonNull
  public final TextFieldView fieldContainer;

  private FormbuilderFieldTextViewHolderBinding(@NonNull TextFieldView rootView,
      @NonNull TextFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public TextFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldTextViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldTextViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_field_text_view_holder, parent, false);
    // The inflater never attaches, so the view is added here. A null parent fails at this point
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldTextViewHolderBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a named NullPointerException before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the container. A root of another class makes this
    // cast throw a ClassCastException.
    TextFieldView fieldContainer = (TextFieldView) rootView;

    return new FormbuilderFieldTextViewHolderBinding((TextFieldView) rootView, fieldContainer);
  }
}
