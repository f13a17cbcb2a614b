/*
 * Binds the conversation item header layout, whose root is a single ConversationItemView with no
 * children to look up. inflate loads it and bind casts the root. McConversationFragmentBinding
 * uses the same bind for the included header of the conversation screen.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.conversation.views.ConversationItemView;

public final class McConversationItemViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConversationItemView rootView;

  @NonNull
  public final ConversationItemView mcCustomItemView;

  private McConversationItemViewHeaderBinding(@NonNull ConversationItemView rootView,
      @NonNull ConversationItemView mcCustomItemView) {
    this.rootView = rootView;
    this.mcCustomItemView = mcCustomItemView;
  }

  @Override
  @NonNull
  public ConversationItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationItemViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationItemViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_conversation_item_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationItemViewHeaderBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at run time, and casting null succeeds, so this check
    // keeps bind from returning a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mcCustomItemView and the root are one object; any other root type throws ClassCastException.
    ConversationItemView mcCustomItemView = (ConversationItemView) rootView;

    return new McConversationItemViewHeaderBinding((ConversationItemView) rootView,
        mcCustomItemView);
  }
}
