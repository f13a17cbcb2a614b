/*
 * Wraps an inflated search-results layout so callers reach its list, its no-result text and its
 * root container through typed fields. bind is the only way to build one: it finds both required
 * children, then passes them with the root to the private constructor.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.suggest.R;

public final class SuggestSearchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listSearchTextResult;

  @NonNull
  public final TextView txtSearchNoResultFounds;

  /**
   * Holds the same object as the root view, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout viewSearchTextResult;

  private SuggestSearchesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listSearchTextResult, @NonNull TextView txtSearchNoResultFounds,
      @NonNull LinearLayout viewSearchTextResult) {
    this.rootView = rootView;
    this.listSearchTextResult = listSearchTextResult;
    this.txtSearchNoResultFounds = txtSearchNoResultFounds;
    this.viewSearchTextResult = viewSearchTextResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestSearchesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and reaches the throw below, with id
    // still holding the id whose lookup just failed.
    missingId: {
      id = R.id.listSearchTextResult;
      RecyclerView listSearchTextResult = ViewBindings.findChildViewById(rootView, id);
      if (listSearchTextResult == null) {
        break missingId;
      }

      id = R.id.txtSearchNoResultFounds;
      TextView txtSearchNoResultFounds = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchNoResultFounds == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with a
      // ClassCastException, not with the missing-view error.
      LinearLayout viewSearchTextResult = (LinearLayout) rootView;

      return new SuggestSearchesBinding((LinearLayout) rootView, listSearchTextResult,
          txtSearchNoResultFounds, viewSearchTextResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
