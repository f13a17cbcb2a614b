/*
 * Binds the spinner sub-layout included by the system info screen: a Spinner and its description
 * text under a LinearLayout root. There is only bind and no inflate. The class is reached through
 * a parent binding, which first finds the included view and then passes it in. bind checks the
 * spinner first and the description second, and the first one missing throws a
 * NullPointerException that names its ID.
 */
package com.pelvoria.lantevex.v5.systeminformation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.v5.systeminformation.R;
import com.google.android.material.textview.MaterialTextView;

public final class SystemInfoSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner systemInfoSpinner;

  @NonNull
  public final MaterialTextView systemInfoSpinnerDescription;

  /**
   * Private, so instances come only from bind, once both views are found.
   */
  private SystemInfoSpinnerBinding(@NonNull final LinearLayout rootView,
      @NonNull final Spinner systemInfoSpinner,
      @NonNull final MaterialTextView systemInfoSpinnerDescription) {
    super();
    this.rootView = rootView;
    this.systemInfoSpinner = systemInfoSpinner;
    this.systemInfoSpinnerDescription = systemInfoSpinnerDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is the included layout's own root, not the activity root, so both lookups search only
   * inside this sub-layout.
   */
  @NonNull
  public static SystemInfoSpinnerBinding bind(@NonNull final View rootView) {
    final Spinner systemInfoSpinner;
    systemInfoSpinner = ViewBindings.findChildViewById(rootView, R.id.systemInfoSpinner);
    if (systemInfoSpinner == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.systemInfoSpinner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MaterialTextView systemInfoSpinnerDescription;
    systemInfoSpinnerDescription =
        ViewBindings.findChildViewById(rootView, R.id.systemInfoSpinnerDescription);
    if (systemInfoSpinnerDescription == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.systemInfoSpinnerDescription);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the included root to be a LinearLayout. Any other type throws
    // ClassCastException after both lookups have passed.
    return new SystemInfoSpinnerBinding((LinearLayout) rootView, systemInfoSpinner,
        systemInfoSpinnerDescription);
  }
}
