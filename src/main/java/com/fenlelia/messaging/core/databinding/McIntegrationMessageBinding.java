/*
 * Binds the integration message layout to typed references for six required child views, and also
 * exposes the root LinearLayout a second time as rowMessageContent. inflate creates the tree and
 * delegates to bind. bind checks the children in a fixed order and throws on the first one that is
 * absent. Because the constructor is private and bind is the only path to it, every instance has
 * all of its fields non-null.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McIntegrationMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcMessageDate;

  @NonNull
  public final TextView mcMessageLink;

  @NonNull
  public final TextView mcMessageViewHeader;

  @NonNull
  public final LinearLayout mcMessageViewLinearLayout;

  @NonNull
  public final TextView mcMessageViewSubtext;

  @NonNull
  public final TextView mcMessageViewText;

  /**
   * Holds the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout rowMessageContent;

  private McIntegrationMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcMessageDate, @NonNull TextView mcMessageLink,
      @NonNull TextView mcMessageViewHeader, @NonNull LinearLayout mcMessageViewLinearLayout,
      @NonNull TextView mcMessageViewSubtext, @NonNull TextView mcMessageViewText,
      @NonNull LinearLayout rowMessageContent) {
    this.rootView = rootView;
    this.mcMessageDate = mcMessageDate;
    this.mcMessageLink = mcMessageLink;
    this.mcMessageViewHeader = mcMessageViewHeader;
    this.mcMessageViewLinearLayout = mcMessageViewLinearLayout;
    this.mcMessageViewSubtext = mcMessageViewSubtext;
    this.mcMessageViewText = mcMessageViewText;
    this.rowMessageContent = rowMessageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McIntegrationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McIntegrationMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params for the root. Attaching is a separate step,
    // so bind always gets the inflated root and not the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mc_integration_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McIntegrationMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, and only the first missing view is reported. If both the header
      // and the subtext are absent, the message names mc_message_view_header.
      id = R.id.mc_message_date;
      TextView mcMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageDate == null) {
        break missingId;
      }

      id = R.id.mc_message_link;
      TextView mcMessageLink = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageLink == null) {
        break missingId;
      }

      id = R.id.mc_message_view_header;
      TextView mcMessageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewHeader == null) {
        break missingId;
      }

      id = R.id.mc_message_view_linear_layout;
      LinearLayout mcMessageViewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.mc_message_view_subtext;
      TextView mcMessageViewSubtext = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewSubtext == null) {
        break missingId;
      }

      id = R.id.mc_message_view_text;
      TextView mcMessageViewText = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewText == null) {
        break missingId;
      }

      // No search is made for this one: the root itself is cast to LinearLayout. A root of any
      // other type throws ClassCastException instead of the missing-view error.
      LinearLayout rowMessageContent = (LinearLayout) rootView;

      return new McIntegrationMessageBinding((LinearLayout) rootView, mcMessageDate, mcMessageLink,
          mcMessageViewHeader, mcMessageViewLinearLayout, mcMessageViewSubtext, mcMessageViewText,
          rowMessageContent);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
