/*
 * Adds the suggest_latest_suggestions layout's views directly into a caller-supplied parent and
 * binds them there, so getRoot returns that parent. bind finds a RecyclerView and a
 * MaterialTextView by id. It throws a NullPointerException naming the first id that is absent.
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

public final class SuggestLatestSuggestionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView latestSuggestionsResults;

  /**
   * Field and id both use the spelling latestSuggestionsTittle / latest_suggestions_tittle, and
   * callers must use it as written.
   */
  @NonNull
  public final MaterialTextView latestSuggestionsTittle;

  private SuggestLatestSuggestionsBinding(@NonNull View rootView,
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
  public static SuggestLatestSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent may not be null, since the inflated views become its children and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Binding parent afterwards means any other
    // children already in parent sit under the same root and are searched too.
    inflater.inflate(R.layout.suggest_latest_suggestions, parent);
    return bind(parent);
  }

  @NonNull
  public static SuggestLatestSuggestionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      // The results list is looked up before the title. With both missing, the message names
      // latest_suggestions_results.
      id = R.id.latest_suggestions_results;
      RecyclerView latestSuggestionsResults = ViewBindings.findChildViewById(rootView, id);
      if (latestSuggestionsResults == null) {
        break missingId;
      }

      id = R.id.latest_suggestions_tittle;
      MaterialTextView latestSuggestionsTittle = ViewBindings.findChildViewById(rootView, id);
      if (latestSuggestionsTittle == null) {
        break missingId;
      }

      return new SuggestLatestSuggestionsBinding(rootView, latestSuggestionsResults,
          latestSuggestionsTittle);
    }
    // id still holds the failed lookup's value and is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
