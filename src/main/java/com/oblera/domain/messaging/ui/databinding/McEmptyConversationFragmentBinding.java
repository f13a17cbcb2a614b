/*
 * Wraps the empty conversation layout, whose single bound view is its root LinearLayout. bind
 * performs no child lookups, so the only failures are a null root, reported as a
 * NullPointerException with the message rootView, and a root that is not a LinearLayout.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.domain.messaging.ui.R;

public final class McEmptyConversationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mcEmptyConversation;

  private McEmptyConversationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mcEmptyConversation) {
    this.rootView = rootView;
    this.mcEmptyConversation = mcEmptyConversation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McEmptyConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McEmptyConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that parent only supplies layout params, then it
    // is added explicitly if requested. bind therefore receives the layout's own root.
    View root = inflater.inflate(R.layout.mc_empty_conversation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McEmptyConversationFragmentBinding bind(@NonNull View rootView) {
    // The check turns a null argument into a NullPointerException whose message names the
    // parameter, rather than a failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout mcEmptyConversation = (LinearLayout) rootView;

    // Both fields refer to the same LinearLayout object.
    return new McEmptyConversationFragmentBinding((LinearLayout) rootView, mcEmptyConversation);
  }
}
