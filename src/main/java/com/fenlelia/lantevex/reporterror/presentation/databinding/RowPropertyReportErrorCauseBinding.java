/*
 * Binds the row_property_report_error_cause layout, whose root is a single RadioButton with no
 * children to look up. Both inflate overloads create the view and pass it to bind. bind casts the
 * root and exposes it both as the root and as propertyErrorCauseItem, so the two fields always
 * hold the same RadioButton.
 */
package com.fenlelia.lantevex.reporterror.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.lantevex.reporterror.presentation.R;

public final class RowPropertyReportErrorCauseBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton propertyErrorCauseItem;

  private RowPropertyReportErrorCauseBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton propertyErrorCauseItem) {
    this.rootView = rootView;
    this.propertyErrorCauseItem = propertyErrorCauseItem;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPropertyReportErrorCauseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPropertyReportErrorCauseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attachment to addView below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_property_report_error_cause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPropertyReportErrorCauseBinding bind(@NonNull View rootView) {
    // This is the only failure check, since no child ids are searched. A null root fails with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the item itself, so no id lookup is needed. The cast throws ClassCastException
    // if the root is not a RadioButton.
    RadioButton propertyErrorCauseItem = (RadioButton) rootView;

    return new RowPropertyReportErrorCauseBinding((RadioButton) rootView,
        propertyErrorCauseItem);
  }
}
