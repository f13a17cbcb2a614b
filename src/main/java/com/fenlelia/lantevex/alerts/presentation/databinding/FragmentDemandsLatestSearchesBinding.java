/*
 * Wraps the fragment_demands_latest_searches layout so callers reach its RecyclerView and
 * no-results component through typed fields instead of repeated id lookups. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up each required child and either builds
 * the binding or throws, naming the first view it could not find.
 */
package com.fenlelia.lantevex.alerts.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.alerts.presentation.R;
import com.zalsafen.lantevex.noresult.view.ui.NoResultsUiKitComponent;

public final class FragmentDemandsLatestSearchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView demandsLatestSearches;

  @NonNull
  public final NoResultsUiKitComponent noResultsView;

  private FragmentDemandsLatestSearchesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView demandsLatestSearches, @NonNull NoResultsUiKitComponent noResultsView) {
    this.rootView = rootView;
    this.demandsLatestSearches = demandsLatestSearches;
    this.noResultsView = noResultsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemandsLatestSearchesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemandsLatestSearchesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here: the parent only supplies layout params, and attaching happens
    // through addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_demands_latest_searches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemandsLatestSearchesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id holds the view that was
    // missing. For example, if the RecyclerView is found but no_results_view is not, the exception
    // names no_results_view.
    missingId: {
      id = R.id.demandsLatestSearches;
      RecyclerView demandsLatestSearches = ViewBindings.findChildViewById(rootView, id);
      if (demandsLatestSearches == null) {
        break missingId;
      }

      id = R.id.no_results_view;
      NoResultsUiKitComponent noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDemandsLatestSearchesBinding((LinearLayout) rootView,
          demandsLatestSearches, noResultsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
