/*
 * Adds the suggest_latest_searches layout's views directly into a caller-supplied parent and binds
 * them there. The binding's root is that parent, not a new view. bind finds a RecyclerView and a
 * MaterialTextView under the root and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.suggest.R;

public final class SuggestLatestSearchesBinding implements ViewBinding {
  /**
   * Typed View because it is whatever view was passed to bind. After inflate, that is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView latestSearchResults;

  @NonNull
  public final MaterialTextView latestSearchTitle;

  private SuggestLatestSearchesBinding(@NonNull View rootView,
      @NonNull RecyclerView latestSearchResults, @NonNull MaterialTextView latestSearchTitle) {
    this.rootView = rootView;
    this.latestSearchResults = latestSearchResults;
    this.latestSearchTitle = latestSearchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestLatestSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added straight into it. Without a parent
    // there would be no view to hold them or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind(parent) then searches parent
    // itself, so getRoot returns the caller's parent.
    inflater.inflate(R.layout.suggest_latest_searches, parent);
    return bind(parent);
  }

  @NonNull
  public static SuggestLatestSearchesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      id = R.id.latest_search_results;
      RecyclerView latestSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (latestSearchResults == null) {
        break missingId;
      }

      id = R.id.latest_search_title;
      MaterialTextView latestSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (latestSearchTitle == null) {
        break missingId;
      }

      // No cast here: the root is kept as a plain View.
      return new SuggestLatestSearchesBinding(rootView, latestSearchResults, latestSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
