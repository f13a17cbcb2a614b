/*
 * Binds the detail_shortcut_mortgage layout: inflate builds the view tree and passes its root to
 * bind. bind finds the single required ComposeView child by id and keeps it alongside the
 * LinearLayoutCompat root.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class DetailShortcutMortgageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by id among the root's children rather than as the root itself, so the layout must hold
   * it below the root.
   */
  @NonNull
  public final ComposeView propertyShortcutMortgageGoToCalculate;

  private DetailShortcutMortgageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView propertyShortcutMortgageGoToCalculate) {
    this.rootView = rootView;
    this.propertyShortcutMortgageGoToCalculate = propertyShortcutMortgageGoToCalculate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailShortcutMortgageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_shortcut_mortgage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailShortcutMortgageBinding bind(@NonNull View rootView) {
    int id = R.id.propertyShortcutMortgageGoToCalculate;
    ComposeView propertyShortcutMortgageGoToCalculate = ViewBindings.findChildViewById(rootView, id);
    // A missing child aborts bind here, before the root cast, so no binding with a null field can
    // be built.
    if (propertyShortcutMortgageGoToCalculate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayoutCompat throws ClassCastException at this cast.
    return new DetailShortcutMortgageBinding((LinearLayoutCompat) rootView,
        propertyShortcutMortgageGoToCalculate);
  }
}
