/*
 * Binds the detail_report_error layout: inflate creates the view tree and calls bind, which finds
 * the required ComposeView child by id and wraps it with the LinearLayout root.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class DetailReportErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView detailReportErrorComposeView;

  private DetailReportErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView detailReportErrorComposeView) {
    this.rootView = rootView;
    this.detailReportErrorComposeView = detailReportErrorComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailReportErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build layout params; the view is
    // added below only when asked, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.detail_report_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailReportErrorBinding bind(@NonNull View rootView) {
    int id = R.id.detail_report_error_compose_view;
    ComposeView detailReportErrorComposeView = ViewBindings.findChildViewById(rootView, id);
    if (detailReportErrorComposeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message uses the qualified resource name, for example one ending in
      // id/detail_report_error_compose_view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DetailReportErrorBinding((LinearLayout) rootView, detailReportErrorComposeView);
  }
}
