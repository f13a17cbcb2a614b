/*
 * Binds the show-all-options item of a poll: a FrameLayout root holding one TextView. inflate
 * creates the view tree and delegates to bind. bind looks up that text view by id and builds the
 * binding, or throws a NullPointerException with the id's resource name when it is absent.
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

public final class StreamUiItemPollShowAllOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pollShowAllOptions;

  private StreamUiItemPollShowAllOptionsBinding(@NonNull FrameLayout rootView, @NonNull TextView pollShowAllOptions) {
    this.rootView = rootView;
    this.pollShowAllOptions = pollShowAllOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiItemPollShowAllOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent, if given, only supplies layout parameters; when
    // attachToParent is true, addView performs the attach, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.stream_ui_item_poll_show_all_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiItemPollShowAllOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup means a break can only come from a missing pollShowAllOptions, which is
    // then the id reported below.
    missingId: {
      id = R.id.pollShowAllOptions;
      TextView pollShowAllOptions = ViewBindings.findChildViewById(rootView, id);
      if (pollShowAllOptions == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new StreamUiItemPollShowAllOptionsBinding((FrameLayout) rootView, pollShowAllOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
