/*
 * Wraps a layout whose root is a ConversationItemView and exposes that root under a second name.
 * Inflating hands the new view to bind. bind only checks for null and casts, since there are no
 * children to look up.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.conversation.ui.views.ConversationItemView;

public final class McConversationItemViewHeaderBinding implements ViewBinding {

  @NonNull
  private final ConversationItemView rootView;

  /**
   * Same instance as rootView.
   */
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
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, because attaching would make it return parent instead of this
    // view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_conversation_item_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationItemViewHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the view passed in is any other type.
    ConversationItemView mcCustomItemView = (ConversationItemView) rootView;

    return new McConversationItemViewHeaderBinding((ConversationItemView) rootView,
        mcCustomItemView);
  }
}
