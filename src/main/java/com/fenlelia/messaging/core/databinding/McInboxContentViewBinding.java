/*
 * Holds typed references to the views of the mc_inbox_content_view layout: a LinearLayout root
 * that contains an auto-reply bar (a ConstraintLayout with its text, its time text and a divider)
 * and a RecyclerView. A caller gets an instance from inflate, which inflates the layout and then
 * passes the root to bind, or from bind directly on a root that is already inflated. The private
 * constructor only stores what bind found. Because bind looks up every required view once, later
 * code reads the public fields instead of searching the hierarchy again.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McInboxContentViewBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and typed as LinearLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mcAutoReplyBarDivider;

  @NonNull
  public final TextView mcAutoReplyBarTimeText;

  @NonNull
  public final ConstraintLayout mcInboxAutoReplyBar;

  @NonNull
  public final TextView mcInboxAutoReplyBarText;

  @NonNull
  public final RecyclerView mcRecyclerView;

  private McInboxContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull View mcAutoReplyBarDivider, @NonNull TextView mcAutoReplyBarTimeText,
      @NonNull ConstraintLayout mcInboxAutoReplyBar, @NonNull TextView mcInboxAutoReplyBarText,
      @NonNull RecyclerView mcRecyclerView) {
    this.rootView = rootView;
    this.mcAutoReplyBarDivider = mcAutoReplyBarDivider;
    this.mcAutoReplyBarTimeText = mcAutoReplyBarTimeText;
    this.mcInboxAutoReplyBar = mcInboxAutoReplyBar;
    this.mcInboxAutoReplyBarText = mcInboxAutoReplyBarText;
    this.mcRecyclerView = mcRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxContentViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done by hand below. If attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.mc_inbox_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxContentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first ID
    // that was not found.
    missingId: {
      id = R.id.mc_auto_reply_bar_divider;
      View mcAutoReplyBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyBarDivider == null) {
        break missingId;
      }

      id = R.id.mc_auto_reply_bar_time_text;
      TextView mcAutoReplyBarTimeText = ViewBindings.findChildViewById(rootView, id);
      if (mcAutoReplyBarTimeText == null) {
        break missingId;
      }

      id = R.id.mc_inbox_auto_reply_bar;
      ConstraintLayout mcInboxAutoReplyBar = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxAutoReplyBar == null) {
        break missingId;
      }

      id = R.id.mc_inbox_auto_reply_bar_text;
      TextView mcInboxAutoReplyBarText = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxAutoReplyBarText == null) {
        break missingId;
      }

      id = R.id.mc_recycler_view;
      RecyclerView mcRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mcRecyclerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new McInboxContentViewBinding((LinearLayout) rootView, mcAutoReplyBarDivider,
          mcAutoReplyBarTimeText, mcInboxAutoReplyBar, mcInboxAutoReplyBarText, mcRecyclerView);
    }
    // Turns the numeric ID into its resource name for the message. For example, if the time text
    // is missing, the message names the mc_auto_reply_bar_time_text entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
