/*
 * Binds the tap-to-retry error layout to typed references for an ImageButton and a TextView, and
 * also exposes the root LinearLayout a second time as mcReplyErrorView. inflate creates the tree
 * and passes its root to bind. bind requires both children, throws NullPointerException naming the
 * first one missing, and casts the root for the other two fields.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McMessageErrorTapToRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton mcConversationRemoveMessageButton;

  @NonNull
  public final TextView mcMessageErrorTapToRetryText;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout mcReplyErrorView;

  private McMessageErrorTapToRetryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton mcConversationRemoveMessageButton,
      @NonNull TextView mcMessageErrorTapToRetryText, @NonNull LinearLayout mcReplyErrorView) {
    this.rootView = rootView;
    this.mcConversationRemoveMessageButton = mcConversationRemoveMessageButton;
    this.mcMessageErrorTapToRetryText = mcMessageErrorTapToRetryText;
    this.mcReplyErrorView = mcReplyErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McMessageErrorTapToRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McMessageErrorTapToRetryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply the root's layout params while bind still
    // gets the layout's own root. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.mc_message_error_tap_to_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McMessageErrorTapToRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The button is checked before the text, with id set ahead of each lookup. If only the text
      // is missing, id is R.id.mc_message_error_tap_to_retry_text when the block is left, and the
      // message names that resource.
      id = R.id.mc_conversation_remove_message_button;
      ImageButton mcConversationRemoveMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationRemoveMessageButton == null) {
        break missingId;
      }

      id = R.id.mc_message_error_tap_to_retry_text;
      TextView mcMessageErrorTapToRetryText = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageErrorTapToRetryText == null) {
        break missingId;
      }

      // No lookup is made for this field; the root itself is cast. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout mcReplyErrorView = (LinearLayout) rootView;

      return new McMessageErrorTapToRetryBinding((LinearLayout) rootView,
          mcConversationRemoveMessageButton, mcMessageErrorTapToRetryText, mcReplyErrorView);
    }
    // Reached only by a break. getResourceName turns the stored id into a package:id/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
