/*
 * Wraps an inflated layout and exposes its two required checkbox views as fields. inflate adds the
 * layout's views into the given parent and then calls bind on that parent, so the parent itself
 * becomes the binding's root view. bind looks up each checkbox by id and builds the binding only
 * when both are found.
 */
package com.fenlelia.lantevex.legalconditions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.legalconditions.R;
import com.google.android.material.checkbox.MaterialCheckBox;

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
    // The layout is attached into parent and the parent is then used as the root, so it cannot be
    // absent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.accept_legal_conditions_uikit_component, parent);
    return bind(parent);
  }

  @NonNull
  public static AcceptLegalConditionsUikitComponentBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing; lookups
    // run in order, so only the first missing one is reported.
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

      return new AcceptLegalConditionsUikitComponentBinding(rootView, legalConditionsCreateAlert,
          legalConditionsLegal);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
