/*
 * Gives typed access to a Spinner and its description TextView inside a LinearLayout. It has no
 * inflate method, so a binding can only come from calling bind on a view hierarchy that already
 * exists.
 */
package com.pelvoria.lantevex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvoria.lantevex.lantevex.R;

public final class SystemInfoSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner systemInfoSpinner;

  @NonNull
  public final TextView systemInfoSpinnerDescription;

  private SystemInfoSpinnerBinding(@NonNull LinearLayout rootView, @NonNull Spinner systemInfoSpinner,
      @NonNull TextView systemInfoSpinnerDescription) {
    this.rootView = rootView;
    this.systemInfoSpinner = systemInfoSpinner;
    this.systemInfoSpinnerDescription = systemInfoSpinnerDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemInfoSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The spinner is checked first. A view missing both children therefore reports
      // systemInfoSpinner.
      id = R.id.systemInfoSpinner;
      Spinner systemInfoSpinner = rootView.findViewById(id);
      if (systemInfoSpinner == null) {
        break missingId;
      }

      id = R.id.systemInfoSpinnerDescription;
      TextView systemInfoSpinnerDescription = rootView.findViewById(id);
      if (systemInfoSpinnerDescription == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups succeed. A root of another class throws
      // a ClassCastException here.
      return new SystemInfoSpinnerBinding((LinearLayout) rootView, systemInfoSpinner,
          systemInfoSpinnerDescription);
    }
    // The id of the failed lookup becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
