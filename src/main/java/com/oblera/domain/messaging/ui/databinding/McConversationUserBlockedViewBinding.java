/*
 * Binds the blocked-user layout: a LinearLayout root with an image and two text views. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent, and pass it to bind.
 * bind checks the image, the title text and the message text in that order and throws on the first
 * one missing.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McConversationUserBlockedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mcBlockedUser;

  @NonNull
  public final TextView mcUserIsBlocked;

  @NonNull
  public final TextView mcUserIsBlockedMessage;

  private McConversationUserBlockedViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mcBlockedUser, @NonNull TextView mcUserIsBlocked,
      @NonNull TextView mcUserIsBlockedMessage) {
    this.rootView = rootView;
    this.mcBlockedUser = mcBlockedUser;
    this.mcUserIsBlocked = mcUserIsBlocked;
    this.mcUserIsBlockedMessage = mcUserIsBlockedMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationUserBlockedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the caller to attach getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationUserBlockedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; when attachToParent is true it must be non-null,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.mc_conversation_user_blocked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationUserBlockedViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Order decides the error: if both text views are missing, only mc_user_is_blocked is
      // reported.
      id = R.id.mc_blocked_user;
      ImageView mcBlockedUser = ViewBindings.findChildViewById(rootView, id);
      if (mcBlockedUser == null) {
        break missingId;
      }

      id = R.id.mc_user_is_blocked;
      TextView mcUserIsBlocked = ViewBindings.findChildViewById(rootView, id);
      if (mcUserIsBlocked == null) {
        break missingId;
      }

      id = R.id.mc_user_is_blocked_message;
      TextView mcUserIsBlockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (mcUserIsBlockedMessage == null) {
        break missingId;
      }

      // The root cast comes only after all three lookups pass, so a non-LinearLayout root with
      // every child present fails with ClassCastException rather than the missing-view message.
      return new McConversationUserBlockedViewBinding((LinearLayout) rootView, mcBlockedUser,
          mcUserIsBlocked, mcUserIsBlockedMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
