/*
 * Holds typed references to the views of a no-results screen whose root is a NestedScrollView: an
 * action button, a description text, an illustration and a title text. Callers pass an already
 * inflated root to bind. It finds the four children by ID, checks each one, and only then builds
 * the immutable binding, and getRoot hands back that same root.
 */
package com.zalsafen.fotocasaui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.fotocasaui.R;

public final class ViewNoResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton noResultsAction;

  @NonNull
  public final TextView noResultsDescription;

  @NonNull
  public final ImageView noResultsIllustration;

  @NonNull
  public final TextView noResultsTitle;

  private ViewNoResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton noResultsAction, @NonNull TextView noResultsDescription,
      @NonNull ImageView noResultsIllustration, @NonNull TextView noResultsTitle) {
    this.rootView = rootView;
    this.noResultsAction = noResultsAction;
    this.noResultsDescription = noResultsDescription;
    this.noResultsIllustration = noResultsIllustration;
    this.noResultsTitle = noResultsTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoResultsBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so when a lookup fails and the block is left, the error can name
    // exactly that view.
    int id;
    // Lookups run in field order, and the first null result breaks out of this labeled block, so
    // later views are never searched; if the illustration is missing, id still holds
    // R.id.no_results_illustration and the title is not looked up.
    missingId: {
      id = R.id.no_results_action;
      MaterialButton noResultsAction = ViewBindings.findChildViewById(rootView, id);
      if (noResultsAction == null) {
        break missingId;
      }

      id = R.id.no_results_description;
      TextView noResultsDescription = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescription == null) {
        break missingId;
      }

      id = R.id.no_results_illustration;
      ImageView noResultsIllustration = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIllustration == null) {
        break missingId;
      }

      id = R.id.no_results_title;
      TextView noResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a NestedScrollView, even when
      // all four children exist.
      return new ViewNoResultsBinding((NestedScrollView) rootView, noResultsAction,
          noResultsDescription, noResultsIllustration, noResultsTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with
    // something like :id/no_results_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
