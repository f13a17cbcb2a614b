/*
 * Binds formbuilder_field_text_link, whose root is a ComposeView that the binding exposes both as
 * the root and as fieldContent; bind does no child lookup and only checks for null and casts.
 */
package com.zalsafen.lantevex.formbuilderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.formbuilderui.R;

public final class FormbuilderFieldTextLinkBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView fieldContent;

  private FormbuilderFieldTextLinkBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView fieldContent) {
    this.rootView = rootView;
    this.fieldContent = fieldContent;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldTextLinkBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.formbuilder_field_text_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldTextLinkBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this test is what turns a null root into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout root is not a ComposeView; fieldContent and
    // rootView are then the same object.
    ComposeView fieldContent = (ComposeView) rootView;

    return new FormbuilderFieldTextLinkBinding((ComposeView) rootView, fieldContent);
  }
}
