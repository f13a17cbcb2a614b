/*
 * Binds the field_custom_text_label layout, whose root is itself a single MaterialTextView, so the
 * binding exposes that one view twice: as the root and as fieldText.
 */
package com.zalsafen.lantevex.formbuilderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.formbuilderui.R;

public final class FieldCustomTextLabelBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView fieldText;

  private FieldCustomTextLabelBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView fieldText) {
    this.rootView = rootView;
    this.fieldText = fieldText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCustomTextLabelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_custom_text_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCustomTextLabelBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit test is what rejects a null root; no
    // child lookup follows, and the only other check is the cast below, which throws
    // ClassCastException if the root is not a MaterialTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fieldText and rootView refer to the same object, so changes made through either show on the
    // one view.
    MaterialTextView fieldText = (MaterialTextView) rootView;

    return new FieldCustomTextLabelBinding((MaterialTextView) rootView, fieldText);
  }
}
