/*
 * Wraps the LinearLayout root of an add-more item that has no child views bound by id, so bind
 * performs no lookups. Instances come from inflate, which builds the layout and passes it to bind,
 * or from bind on an existing view.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.getstream.chat.android.ui.R;

public final class StreamUiItemAttachmentMediaAddMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StreamUiItemAttachmentMediaAddMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiItemAttachmentMediaAddMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attach false so parent only supplies layout parameters, then attaches explicitly when
    // asked; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.stream_ui_item_attachment_media_add_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiItemAttachmentMediaAddMoreBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with a null root could be
    // created; the check fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new StreamUiItemAttachmentMediaAddMoreBinding((LinearLayout) rootView);
  }
}
