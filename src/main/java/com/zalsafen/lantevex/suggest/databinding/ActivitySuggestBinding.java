/*
 * Connects the activity_suggest layout to typed Java fields. The inflate methods build the view
 * tree from R.layout.activity_suggest and hand its root to bind. Bind looks up the single required
 * ComposeView by R.id.suggest_search_view and wraps it with the root. If that child is missing,
 * bind throws instead of returning a partial binding.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.suggest.R;

public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView suggestSearchView;

  private ActivitySuggestBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView suggestSearchView) {
    this.rootView = rootView;
    this.suggestSearchView = suggestSearchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater only build the tree; attaching happens only through the
    // addView call below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to the shared error path after it, while the
    // normal path returns from inside.
    missingId: {
      id = R.id.suggest_search_view;
      ComposeView suggestSearchView = ViewBindings.findChildViewById(rootView, id);
      if (suggestSearchView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout, or a ClassCastException is thrown.
      return new ActivitySuggestBinding((FrameLayout) rootView, suggestSearchView);
    }
    // The message uses the resource's name, not its int ID, so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
