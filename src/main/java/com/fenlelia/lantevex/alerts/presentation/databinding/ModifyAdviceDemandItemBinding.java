/*
 * Binds a layout whose only view is a ComposeView that serves both as the root and as the
 * modifyAlertAdvice field. Both inflate overloads pass the inflated view to bind, which checks it
 * for null and casts it, with no child lookups and no id check.
 */
package com.fenlelia.lantevex.alerts.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.lantevex.alerts.presentation.R;

/**
 * ViewBinding for {@code modify_advice_demand_item.xml}.
 *
 * <p>Provides direct access to every view that has an {@code android:id}
 * and performs all findViewById calls for you.</p>
 */
public final class ModifyAdviceDemandItemBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ComposeView modifyAlertAdvice;

  private ModifyAdviceDemandItemBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView modifyAlertAdvice) {
    this.rootView = rootView;
    this.modifyAlertAdvice = modifyAlertAdvice;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyAdviceDemandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyAdviceDemandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.modify_advice_demand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyAdviceDemandItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check catches a null from a caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any ComposeView is accepted because no id is verified; a root of another type fails with
    // ClassCastException.
    return new ModifyAdviceDemandItemBinding((ComposeView) rootView, (ComposeView) rootView);
  }
}
