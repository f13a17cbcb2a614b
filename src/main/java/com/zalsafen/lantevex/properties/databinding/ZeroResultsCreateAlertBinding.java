/*
 * Binds the zero_results_create_alert layout, rooted in a LinearLayoutCompat, which holds a title,
 * a subtitle and an IconCreateAlertButtonComponent from the demands UI package. inflate creates
 * the tree detached and optionally adds it to a parent. bind fetches the three children by id and
 * builds the holder only when all exist. A missing id ends in a NullPointerException naming it. A
 * wrong view class under an id, or a root that is not a LinearLayoutCompat, fails with
 * ClassCastException.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.demands.view.ui.IconCreateAlertButtonComponent;
import com.zalsafen.lantevex.properties.R;

public final class ZeroResultsCreateAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Its id resource is the snake_case create_alert_button_zero_results, while the two text ids use
   * camelCase; bind must use each spelling exactly as declared in R.
   */
  @NonNull
  public final IconCreateAlertButtonComponent createAlertButtonZeroResults;

  @NonNull
  public final MaterialTextView createAlertModuleSubtitle;

  @NonNull
  public final MaterialTextView createAlertModuleTitle;

  private ZeroResultsCreateAlertBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IconCreateAlertButtonComponent createAlertButtonZeroResults,
      @NonNull MaterialTextView createAlertModuleSubtitle,
      @NonNull MaterialTextView createAlertModuleTitle) {
    this.rootView = rootView;
    this.createAlertButtonZeroResults = createAlertButtonZeroResults;
    this.createAlertModuleSubtitle = createAlertModuleSubtitle;
    this.createAlertModuleTitle = createAlertModuleTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroResultsCreateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view detached; if attachToParent is true and parent is null,
    // the call throws at addView.
    View root = inflater.inflate(R.layout.zero_results_create_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroResultsCreateAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.create_alert_button_zero_results;
      // findChildViewById casts to the declared type without a check. A different view class under
      // this id therefore throws ClassCastException here rather than the missing-view error.
      IconCreateAlertButtonComponent createAlertButtonZeroResults = ViewBindings.findChildViewById(rootView, id);
      if (createAlertButtonZeroResults == null) {
        break missingId;
      }

      id = R.id.createAlertModuleSubtitle;
      MaterialTextView createAlertModuleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (createAlertModuleSubtitle == null) {
        break missingId;
      }

      id = R.id.createAlertModuleTitle;
      MaterialTextView createAlertModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (createAlertModuleTitle == null) {
        break missingId;
      }

      return new ZeroResultsCreateAlertBinding((LinearLayoutCompat) rootView,
          createAlertButtonZeroResults, createAlertModuleSubtitle, createAlertModuleTitle);
    }
    // id holds the last id tried, which is the missing one; for example, it is
    // createAlertModuleTitle when the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
