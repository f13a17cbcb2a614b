/*
 * Binds the direct-reply screen layout: a recycler view, a title and an included reply section
 * wrapped in its own McConversationReplyLayoutBinding. inflate creates the view unattached,
 * optionally attaches it, and binds it. bind checks three ids in order, then passes the included
 * section to that nested binding's bind.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McDirectReplyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mcDirectReplyRecyclerView;

  @NonNull
  public final TextView mcDirectReplyTitle;

  /**
   * Holds a nested binding rather than a view, so the included section's children are reached
   * through it.
   */
  @NonNull
  public final McConversationReplyLayoutBinding replyFragment;

  private McDirectReplyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mcDirectReplyRecyclerView, @NonNull TextView mcDirectReplyTitle,
      @NonNull McConversationReplyLayoutBinding replyFragment) {
    this.rootView = rootView;
    this.mcDirectReplyRecyclerView = mcDirectReplyRecyclerView;
    this.mcDirectReplyTitle = mcDirectReplyTitle;
    this.replyFragment = replyFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McDirectReplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDirectReplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.mc_direct_reply_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDirectReplyActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.mc_direct_reply_recycler_view;
      RecyclerView mcDirectReplyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mcDirectReplyRecyclerView == null) {
        break missingId;
      }

      id = R.id.mc_direct_reply_title;
      TextView mcDirectReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcDirectReplyTitle == null) {
        break missingId;
      }

      id = R.id.reply_fragment;
      // Found as a plain View because its children are resolved by the nested bind call below, not
      // here.
      View replyFragment = ViewBindings.findChildViewById(rootView, id);
      if (replyFragment == null) {
        break missingId;
      }
      // This call sits after the null checks. An exception from the nested bind passes out
      // unchanged instead of reaching the missing-view message below.
      McConversationReplyLayoutBinding binding_replyFragment = McConversationReplyLayoutBinding.bind(replyFragment);

      return new McDirectReplyActivityBinding((LinearLayout) rootView, mcDirectReplyRecyclerView,
          mcDirectReplyTitle, binding_replyFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
