/*
 * Binds the Ogt-available list item, whose root is a LinearLayout holding no-thanks and
 * order-results buttons and a don't-show-again check box. inflate creates the item as its own root
 * and binds it, optionally adding it to the parent, and bind requires all three child views.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.zalsafen.lantevex.propertycard_ui.R;

public final class ListOgtAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNoThanks;

  @NonNull
  public final MaterialButton buttonOrderResults;

  @NonNull
  public final MaterialCheckBox checkDontShowAgain;

  private ListOgtAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonNoThanks, @NonNull MaterialButton buttonOrderResults,
      @NonNull MaterialCheckBox checkDontShowAgain) {
    this.rootView = rootView;
    this.buttonNoThanks = buttonNoThanks;
    this.buttonOrderResults = buttonOrderResults;
    this.checkDontShowAgain = checkDontShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOgtAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters while returning
    // the item itself as root; adding it afterwards keeps that item, not the parent, as the bound
    // view.
    View root = inflater.inflate(R.layout.list_ogt_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOgtAvailableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The first null lookup jumps past the return with id set to that view's ID, which the code
    // below turns into the error message.
    missingId: {
      id = R.id.button_no_thanks;
      MaterialButton buttonNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoThanks == null) {
        break missingId;
      }

      id = R.id.button_order_results;
      MaterialButton buttonOrderResults = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderResults == null) {
        break missingId;
      }

      id = R.id.check_dont_show_again;
      MaterialCheckBox checkDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkDontShowAgain == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here even when all three children exist.
      return new ListOgtAvailableBinding((LinearLayout) rootView, buttonNoThanks,
          buttonOrderResults, checkDontShowAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
