/*
 * Wraps a layout made of a single FullScreenAlert, exposing it as both the binding root and
 * mcConversationLoginRequiredError. bind does no child lookups. It rejects null, then casts the
 * given view, so inflate and bind yield the same kind of binding.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.common.ui.base.view.FullScreenAlert;

public final class McConversationLoginRequiredViewBinding implements ViewBinding {

  @NonNull
  private final FullScreenAlert rootView;

  /**
   * Refers to the very object getRoot returns.
   */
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
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the alert, not parent. parent is used for layout
    // params. When attachToParent is true, parent must be non-null so the view can be added to it.
    View root = inflater.inflate(R.layout.mc_conversation_login_required_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationLoginRequiredViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of another type fails here with ClassCastException.
    FullScreenAlert mcConversationLoginRequiredError = (FullScreenAlert) rootView;

    return new McConversationLoginRequiredViewBinding((FullScreenAlert) rootView,
        mcConversationLoginRequiredError);
  }
}
