/*
 * Binds the single text view of the last-level location suggestion row. inflate creates the row,
 * and bind checks that the child exists before wrapping it with its LinearLayout root.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.suggest.R;

public final class RowSuggestItemLocationLastLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSuggestItem;

  private RowSuggestItemLocationLastLevelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSuggestItem) {
    this.rootView = rootView;
    this.txtSuggestItem = txtSuggestItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSuggestItemLocationLastLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that the row itself reaches bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_suggest_item_location_last_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuggestItemLocationLastLevelBinding bind(@NonNull View rootView) {
    // With only one child, no labeled block is needed: a missing view throws at once, naming its
    // id.
    int id = R.id.txtSuggestItem;
    TextView txtSuggestItem = rootView.findViewById(id);
    if (txtSuggestItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Any root that is not a LinearLayout throws ClassCastException on this cast.
    return new RowSuggestItemLocationLastLevelBinding((LinearLayout) rootView, txtSuggestItem);
  }
}
