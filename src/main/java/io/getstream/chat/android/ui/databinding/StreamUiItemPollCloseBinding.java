/*
 * Binds the close item of a poll: one TextView child inside a FrameLayout root. inflate builds the
 * layout and calls bind. bind finds the text view by id and returns a binding, or throws a
 * NullPointerException naming that id when the view is absent.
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

public final class StreamUiItemPollCloseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pollClose;

  private StreamUiItemPollCloseBinding(@NonNull FrameLayout rootView, @NonNull TextView pollClose) {
    this.rootView = rootView;
    this.pollClose = pollClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiItemPollCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout parameters, then attaches with
    // addView when asked; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.stream_ui_item_poll_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiItemPollCloseBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean pollClose is absent, so the message always
    // names that id.
    missingId: {
      id = R.id.pollClose;
      TextView pollClose = ViewBindings.findChildViewById(rootView, id);
      if (pollClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new StreamUiItemPollCloseBinding((FrameLayout) rootView, pollClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
