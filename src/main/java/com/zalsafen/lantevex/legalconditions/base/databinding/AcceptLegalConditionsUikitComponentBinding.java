/*
 * Binds two MaterialCheckBox views from the accept_legal_conditions_uikit_component layout.
 * inflate adds the layout's contents straight into the given parent and then binds that parent, so
 * getRoot returns the caller's parent and both check boxes are looked up beneath it. bind fails
 * with a NullPointerException naming the first id it does not find.
 */
package com.zalsafen.lantevex.legalconditions.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zalsafen.lantevex.legalconditions.base.R;

public final class AcceptLegalConditionsUikitComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCheckBox legalConditionsCreateAlert;

  @NonNull
  public final MaterialCheckBox legalConditionsLegal;

  private AcceptLegalConditionsUikitComponentBinding(@NonNull View rootView,
      @NonNull MaterialCheckBox legalConditionsCreateAlert,
      @NonNull MaterialCheckBox legalConditionsLegal) {
    this.rootView = rootView;
    this.legalConditionsCreateAlert = legalConditionsCreateAlert;
    this.legalConditionsLegal = legalConditionsLegal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptLegalConditionsUikitComponentBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and then used as the binding root.
    // A null parent fails here with the message parent instead of failing deeper in inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.accept_legal_conditions_uikit_component, parent);
    return bind(parent);
  }

  @NonNull
  public static AcceptLegalConditionsUikitComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.legalConditions_createAlert;
      MaterialCheckBox legalConditionsCreateAlert = ViewBindings.findChildViewById(rootView, id);
      if (legalConditionsCreateAlert == null) {
        break missingId;
      }

      id = R.id.legalConditions_legal;
      MaterialCheckBox legalConditionsLegal = ViewBindings.findChildViewById(rootView, id);
      if (legalConditionsLegal == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new AcceptLegalConditionsUikitComponentBinding(rootView, legalConditionsCreateAlert,
          legalConditionsLegal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
