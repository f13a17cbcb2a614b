/*
 * Wraps a layout whose root view is itself the SearchView, so bind needs no lookup. It casts the
 * given view and stores it twice, once as the root and once as suggestSearch.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

public final class SuggestSearchViewBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  @NonNull
  public final SearchView suggestSearch;

  private SuggestSearchViewBinding(@NonNull SearchView rootView,
      @NonNull SearchView suggestSearch) {
    this.rootView = rootView;
    this.suggestSearch = suggestSearch;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestSearchViewBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SearchView throws ClassCastException here.
    SearchView suggestSearch = (SearchView) rootView;

    return new SuggestSearchViewBinding((SearchView) rootView, suggestSearch);
  }
}
