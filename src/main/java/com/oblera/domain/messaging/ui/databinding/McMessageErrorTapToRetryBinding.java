/*
 * Binds the mc_message_error_tap_to_retry layout, whose root is a LinearLayout, to typed fields.
 * inflate creates the tree detached, optionally adds it to parent, and passes it to bind. bind
 * finds the two required children below the root and takes the root itself by cast. A missing
 * child produces a NullPointerException carrying the child's resource name. A root of another type
 * produces a ClassCastException.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McMessageErrorTapToRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton mcConversationRemoveMessageButton;

  @NonNull
  public final TextView mcMessageErrorTapToRetryText;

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
    // With no parent, the root's XML layout params have no container to be resolved against and
    // are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McMessageErrorTapToRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_message_error_tap_to_retry, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here, so
      // true must come with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McMessageErrorTapToRetryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Code after the block runs only via break, with id holding the id of the first child not
    // found.
    missingId: {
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

      // The root is taken by cast because findChildViewById only looks at descendants of rootView,
      // never at rootView itself.
      LinearLayout mcReplyErrorView = (LinearLayout) rootView;

      return new McMessageErrorTapToRetryBinding((LinearLayout) rootView,
          mcConversationRemoveMessageButton, mcMessageErrorTapToRetryText, mcReplyErrorView);
    }
    // Resolves id to its full resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
