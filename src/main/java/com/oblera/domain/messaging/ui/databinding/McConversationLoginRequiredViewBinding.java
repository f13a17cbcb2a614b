/*
 * Binds the login-required layout, whose root is one FullScreenAlert, and exposes it both through
 * getRoot and as mcConversationLoginRequiredError. The conversation screen binding builds one of
 * these for its included login-required view. Standalone callers use inflate, which passes the new
 * root to bind.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.view.FullScreenAlert;

public final class McConversationLoginRequiredViewBinding implements ViewBinding {
  @NonNull
  private final FullScreenAlert rootView;

  @NonNull
  public final FullScreenAlert mcConversationLoginRequiredError;

  private McConversationLoginRequiredViewBinding(@NonNull FullScreenAlert rootView,
      @NonNull FullScreenAlert mcConversationLoginRequiredError) {
    this.rootView = rootView;
    this.mcConversationLoginRequiredError = mcConversationLoginRequiredError;
  }

  @Override
  @NonNull
  public FullScreenAlert getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationLoginRequiredViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationLoginRequiredViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_conversation_login_required_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationLoginRequiredViewBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and yield a binding holding null; the explicit
    // throw names rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast rather than found by id because the alert is the root itself; another root type throws
    // ClassCastException.
    FullScreenAlert mcConversationLoginRequiredError = (FullScreenAlert) rootView;

    return new McConversationLoginRequiredViewBinding((FullScreenAlert) rootView,
        mcConversationLoginRequiredError);
  }
}
