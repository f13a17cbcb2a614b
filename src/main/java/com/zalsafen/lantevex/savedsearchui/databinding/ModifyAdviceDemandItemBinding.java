/*
 * Binds a layout whose root is itself an AdviceCardComponent with no required children. The root
 * and the single exposed field are therefore the same object, and bind needs only a null check and
 * a cast.
 */
package com.zalsafen.lantevex.savedsearchui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.savedsearchui.R;
import com.zalsafen.lantevex.uikit.AdviceCardComponent;

public final class ModifyAdviceDemandItemBinding implements ViewBinding {
  @NonNull
  private final AdviceCardComponent rootView;

  /**
   * This field refers to the same view as rootView.
   */
  @NonNull
  public final AdviceCardComponent modifyAlertAdvice;

  private ModifyAdviceDemandItemBinding(@NonNull AdviceCardComponent rootView,
      @NonNull AdviceCardComponent modifyAlertAdvice) {
    this.rootView = rootView;
    this.modifyAlertAdvice = modifyAlertAdvice;
  }

  @Override
  @NonNull
  public AdviceCardComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyAdviceDemandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the card itself is the bound root. Passing attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.modify_advice_demand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyAdviceDemandItemBinding bind(@NonNull View rootView) {
    // Explicit guard, because there is no child lookup whose failure would report a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the root to be an AdviceCardComponent, otherwise ClassCastException. The same
    // object is passed below as both the root and the field.
    AdviceCardComponent modifyAlertAdvice = (AdviceCardComponent) rootView;

    return new ModifyAdviceDemandItemBinding((AdviceCardComponent) rootView, modifyAlertAdvice);
  }
}
