/*
 * Binds the latest-suggestions section's result list and title text to typed fields. inflate adds
 * the layout's content to a required parent and binds that parent, so getRoot returns the caller's
 * container. bind finds both children by id and throws an exception naming the first one that is
 * absent.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.suggest.R;

public final class SuggestLatestSuggestionsUikitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView latestSuggestionsResults;

  @NonNull
  public final MaterialTextView latestSuggestionsTittle;

  private SuggestLatestSuggestionsUikitBinding(@NonNull View rootView,
      @NonNull RecyclerView latestSuggestionsResults,
      @NonNull MaterialTextView latestSuggestionsTittle) {
    this.rootView = rootView;
    this.latestSuggestionsResults = latestSuggestionsResults;
    this.latestSuggestionsTittle = latestSuggestionsTittle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestLatestSuggestionsUikitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front with an exception naming the argument, since the
    // annotation alone is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the content there, which is why parent, and not the result of
    // inflate, is bound.
    inflater.inflate(R.layout.suggest_latest_suggestions_uikit, parent);
    return bind(parent);
  }

  @NonNull
  public static SuggestLatestSuggestionsUikitBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id at the failed lookup, so the message below names that view.
    missingId: {
      id = R.id.latest_suggestions_results;
      RecyclerView latestSuggestionsResults = rootView.findViewById(id);
      if (latestSuggestionsResults == null) {
        break missingId;
      }

      id = R.id.latest_suggestions_tittle;
      MaterialTextView latestSuggestionsTittle = rootView.findViewById(id);
      if (latestSuggestionsTittle == null) {
        break missingId;
      }

      return new SuggestLatestSuggestionsUikitBinding(rootView, latestSuggestionsResults,
          latestSuggestionsTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
