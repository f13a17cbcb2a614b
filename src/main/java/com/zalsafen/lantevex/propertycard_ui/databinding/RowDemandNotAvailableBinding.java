/*
 * Binds the row_demand_not_available layout, a LinearLayout holding one HintViewComponent. inflate
 * creates the view and passes it to bind. bind finds the hint by ID and returns the binding, or
 * throws naming that ID when the hint is absent.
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

import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

public final class RowDemandNotAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HintViewComponent listPropertiesDemandNotAvailableHint;

  private RowDemandNotAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull HintViewComponent listPropertiesDemandNotAvailableHint) {
    this.rootView = rootView;
    this.listPropertiesDemandNotAvailableHint = listPropertiesDemandNotAvailableHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDemandNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the row itself; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_demand_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDemandNotAvailableBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can turn the last searched ID into a
    // resource name.
    int id;
    missingId: {
      id = R.id.listPropertiesDemandNotAvailableHint;
      HintViewComponent listPropertiesDemandNotAvailableHint = ViewBindings.findChildViewById(rootView, id);
      if (listPropertiesDemandNotAvailableHint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when the hint was found.
      return new RowDemandNotAvailableBinding((LinearLayout) rootView,
          listPropertiesDemandNotAvailableHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
