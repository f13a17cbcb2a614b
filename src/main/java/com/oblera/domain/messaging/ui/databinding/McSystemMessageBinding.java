/*
 * Gives typed access to a system-message row inside a LinearLayout root: date, header, text,
 * subtext and link TextViews plus an inner LinearLayout. The inflate overloads create the layout
 * and call bind. bind resolves the six child views by id and reuses the root itself as
 * rowMessageContent. A binding is built only when every looked-up view exists; otherwise bind
 * throws, naming the first missing id.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcSystemMessageDate;

  @NonNull
  public final LinearLayout mcSystemMessageLinearLayout;

  @NonNull
  public final TextView mcSystemMessageLink;

  @NonNull
  public final TextView mcSystemMessageViewHeader;

  @NonNull
  public final TextView mcSystemMessageViewSubtext;

  @NonNull
  public final TextView mcSystemMessageViewText;

  /**
   * Holds the same object that getRoot returns, because bind assigns the root to it. Changes made
   * through either field reach the same view.
   */
  @NonNull
  public final LinearLayout rowMessageContent;

  private McSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcSystemMessageDate,
      @NonNull LinearLayout mcSystemMessageLinearLayout,
      @NonNull TextView mcSystemMessageLink,
      @NonNull TextView mcSystemMessageViewHeader,
      @NonNull TextView mcSystemMessageViewSubtext, @NonNull TextView mcSystemMessageViewText,
      @NonNull LinearLayout rowMessageContent) {
    this.rootView = rootView;
    this.mcSystemMessageDate = mcSystemMessageDate;
    this.mcSystemMessageLinearLayout = mcSystemMessageLinearLayout;
    this.mcSystemMessageLink = mcSystemMessageLink;
    this.mcSystemMessageViewHeader = mcSystemMessageViewHeader;
    this.mcSystemMessageViewSubtext = mcSystemMessageViewSubtext;
    this.mcSystemMessageViewText = mcSystemMessageViewText;
    this.rowMessageContent = rowMessageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params. The addView below does
    // the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McSystemMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in this order: date, inner layout, link, header, subtext, then text. The first
      // null in that order sets the id named in the error.
      id = R.id.mc_system_message_date;
      TextView mcSystemMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageDate == null) {
        break missingId;
      }

      id = R.id.mc_system_message_linear_layout;
      LinearLayout mcSystemMessageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageLinearLayout == null) {
        break missingId;
      }

      id = R.id.mc_system_message_link;
      TextView mcSystemMessageLink = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageLink == null) {
        break missingId;
      }

      id = R.id.mc_system_message_view_header;
      TextView mcSystemMessageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageViewHeader == null) {
        break missingId;
      }

      id = R.id.mc_system_message_view_subtext;
      TextView mcSystemMessageViewSubtext = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageViewSubtext == null) {
        break missingId;
      }

      id = R.id.mc_system_message_view_text;
      TextView mcSystemMessageViewText = ViewBindings.findChildViewById(rootView, id);
      if (mcSystemMessageViewText == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no lookup or null check and can never be the
      // missing view. The cast fails with ClassCastException unless the root is a LinearLayout.
      LinearLayout rowMessageContent = (LinearLayout) rootView;

      return new McSystemMessageBinding((LinearLayout) rootView, mcSystemMessageDate,
          mcSystemMessageLinearLayout, mcSystemMessageLink, mcSystemMessageViewHeader,
          mcSystemMessageViewSubtext, mcSystemMessageViewText, rowMessageContent);
    }
    // Reached only after a break, so id is the failed lookup. getResourceName turns it into a
    // readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
