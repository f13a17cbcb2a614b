/*
 * Wraps the valuation_tool_entry_point_item layout, whose only view is a ComposeView. The same
 * object is both the root and the valuationToolEntryPoint field, so callers can supply its content
 * through either. inflate creates the view and passes it to bind, which checks for null and casts.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class ValuationToolEntryPointItemBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Refers to the same ComposeView as rootView.
   */
  @NonNull
  public final ComposeView valuationToolEntryPoint;

  private ValuationToolEntryPointItemBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView valuationToolEntryPoint) {
    this.rootView = rootView;
    this.valuationToolEntryPoint = valuationToolEntryPoint;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ValuationToolEntryPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the ComposeView itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.valuation_tool_entry_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValuationToolEntryPointItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ComposeView fails this cast with ClassCastException.
    ComposeView valuationToolEntryPoint = (ComposeView) rootView;

    return new ValuationToolEntryPointItemBinding((ComposeView) rootView, valuationToolEntryPoint);
  }
}
