/*
 * Binds the latest-searches section's button, result list and title to typed fields. Unlike the
 * row bindings, inflate places the layout's content straight into a required parent and binds that
 * parent. The binding's root is therefore the caller's container rather than a new view. bind
 * looks up the three children by id and throws an exception naming the first one that is missing.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.suggest.R;

public final class SuggestLatestSearchesUikitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton latestSearchButton;

  @NonNull
  public final RecyclerView latestSearchResults;

  @NonNull
  public final MaterialTextView latestSearchTitle;

  private SuggestLatestSearchesUikitBinding(@NonNull View rootView,
      @NonNull MaterialButton latestSearchButton, @NonNull RecyclerView latestSearchResults,
      @NonNull MaterialTextView latestSearchTitle) {
    this.rootView = rootView;
    this.latestSearchButton = latestSearchButton;
    this.latestSearchResults = latestSearchResults;
    this.latestSearchTitle = latestSearchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestLatestSearchesUikitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated content to it. That is why bind is given
    // parent and searches its children.
    inflater.inflate(R.layout.suggest_latest_searches_uikit, parent);
    return bind(parent);
  }

  @NonNull
  public static SuggestLatestSearchesUikitBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the error below reports the first missing view.
    missingId: {
      id = R.id.latest_search_button;
      MaterialButton latestSearchButton = rootView.findViewById(id);
      if (latestSearchButton == null) {
        break missingId;
      }

      id = R.id.latest_search_results;
      RecyclerView latestSearchResults = rootView.findViewById(id);
      if (latestSearchResults == null) {
        break missingId;
      }

      id = R.id.latest_search_title;
      MaterialTextView latestSearchTitle = rootView.findViewById(id);
      if (latestSearchTitle == null) {
        break missingId;
      }

      return new SuggestLatestSearchesUikitBinding(rootView, latestSearchButton, latestSearchResults,
          latestSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
