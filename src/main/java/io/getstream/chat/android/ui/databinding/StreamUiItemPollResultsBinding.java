/*
 * Binds the results item of a poll, a layout with one TextView child under a FrameLayout root.
 * inflate builds the layout and delegates to bind. bind resolves the text view by id and either
 * returns a binding or throws a NullPointerException that names the id it could not find.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.chat.android.ui.R;

public final class StreamUiItemPollResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pollResults;

  private StreamUiItemPollResultsBinding(@NonNull FrameLayout rootView, @NonNull TextView pollResults) {
    this.rootView = rootView;
    this.pollResults = pollResults;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiItemPollResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false during inflation so parent only supplies layout parameters; addView
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.stream_ui_item_poll_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiItemPollResultsBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is looked up, so the break path always reports pollResults as the missing id.
    missingId: {
      id = R.id.pollResults;
      TextView pollResults = ViewBindings.findChildViewById(rootView, id);
      if (pollResults == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new StreamUiItemPollResultsBinding((FrameLayout) rootView, pollResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
