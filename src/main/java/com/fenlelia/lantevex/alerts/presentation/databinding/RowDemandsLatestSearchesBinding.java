/*
 * Wraps the row_demands_latest_searches layout, exposing its description and location TextViews as
 * typed fields. Both inflate overloads create the layout and route its root through bind, which
 * finds both text views and returns the binding. If either is absent, bind throws naming that
 * view's resource. The root must be a LinearLayout, which getRoot returns unchanged.
 */
package com.fenlelia.lantevex.alerts.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.alerts.presentation.R;

public final class RowDemandsLatestSearchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDemandsLatestSearchItemDescription;

  @NonNull
  public final TextView txtDemandsLatestSearchItemLocation;

  private RowDemandsLatestSearchesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDemandsLatestSearchItemDescription,
      @NonNull TextView txtDemandsLatestSearchItemLocation) {
    this.rootView = rootView;
    this.txtDemandsLatestSearchItemDescription = txtDemandsLatestSearchItemDescription;
    this.txtDemandsLatestSearchItemLocation = txtDemandsLatestSearchItemLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDemandsLatestSearchesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the resulting root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDemandsLatestSearchesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching is left to addView so that
    // attachToParent alone decides it. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_demands_latest_searches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDemandsLatestSearchesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one. The first missing view ends
    // the block with its own id. Its resource name, in package:type/entry form, is appended to the
    // exception message.
    missingId: {
      id = R.id.txtDemandsLatestSearchItemDescription;
      TextView txtDemandsLatestSearchItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDemandsLatestSearchItemDescription == null) {
        break missingId;
      }

      id = R.id.txtDemandsLatestSearchItemLocation;
      TextView txtDemandsLatestSearchItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtDemandsLatestSearchItemLocation == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root has any other
      // type.
      return new RowDemandsLatestSearchesBinding((LinearLayout) rootView,
          txtDemandsLatestSearchItemDescription, txtDemandsLatestSearchItemLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
