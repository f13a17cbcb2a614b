/*
 * Binds the typing-indicator footer layout, a LinearLayout root holding an indicator view and an
 * AvatarImage. inflate creates the layout unattached, adds it to a parent only if asked, and
 * passes it to bind. bind requires both child ids and throws, naming the first one that is absent.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.conversation.views.AvatarImage;

public final class McConversationTypingIndicatorFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View mcTypingIndicatorView;

  @NonNull
  public final AvatarImage mcTypingViewAvatar;

  private McConversationTypingIndicatorFooterBinding(@NonNull LinearLayout rootView,
      @NonNull View mcTypingIndicatorView, @NonNull AvatarImage mcTypingViewAvatar) {
    this.rootView = rootView;
    this.mcTypingIndicatorView = mcTypingIndicatorView;
    this.mcTypingViewAvatar = mcTypingViewAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationTypingIndicatorFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so no parent LayoutParams are applied and the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationTypingIndicatorFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens below, so the binding's root is
    // the inflated view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_conversation_typing_indicator_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationTypingIndicatorFooterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The indicator is checked before the avatar, so if both are missing the message names
      // mc_typing_indicator_view.
      id = R.id.mc_typing_indicator_view;
      View mcTypingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (mcTypingIndicatorView == null) {
        break missingId;
      }

      id = R.id.mc_typing_view_avatar;
      AvatarImage mcTypingViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcTypingViewAvatar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException even after
      // both lookups have succeeded.
      return new McConversationTypingIndicatorFooterBinding((LinearLayout) rootView,
          mcTypingIndicatorView, mcTypingViewAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
