/*
 * Wraps the RelativeLayout inflated from formbuilder_form_loading, whose only exposed view,
 * loadingPanel, is that root itself. The inflate overloads lead to bind, which checks for null and
 * casts, with no child lookups.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * A view binding for the formbuilder_form_loading view
 */
public final class FormbuilderFormLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingPanel;

  private FormbuilderFormLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingPanel) {
    this.rootView = rootView;
    this.loadingPanel = loadingPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFormLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFormLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params; a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.formbuilder_form_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFormLoadingBinding bind(@NonNull View rootView) {
    // No child lookup runs here to catch a null root, and casting null succeeds, so without this
    // check a null root would yield a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the root cast a second time, so loadingPanel and rootView always refer to the same
    // view.
    RelativeLayout loadingPanel = (RelativeLayout) rootView;

    return new FormbuilderFormLoadingBinding((RelativeLayout) rootView, loadingPanel);
  }
}
