/*
 * Binds the mc_system_message layout. inflate builds the view tree from the layout resource and
 * then delegates to bind, which finds six required children by id and wraps them with the root in
 * one holder of final fields. The root must be a LinearLayout, since it is cast and exposed both
 * through getRoot and as rowMessageContent. Lookups run in a fixed order and stop at the first
 * absent child, so only that one id is reported in the thrown exception.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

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
   * This is not a child lookup: bind stores the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout rowMessageContent;

  private McSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcSystemMessageDate, @NonNull LinearLayout mcSystemMessageLinearLayout,
      @NonNull TextView mcSystemMessageLink, @NonNull TextView mcSystemMessageViewHeader,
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
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params. Attaching happens in
    // the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mc_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McSystemMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, the block is left with its id.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported. If both the date and the link are
      // absent, the message names the date's id.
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

      // This cast fails with ClassCastException if the root is another view type, even when all
      // six children were found.
      LinearLayout rowMessageContent = (LinearLayout) rootView;

      return new McSystemMessageBinding((LinearLayout) rootView, mcSystemMessageDate,
          mcSystemMessageLinearLayout, mcSystemMessageLink, mcSystemMessageViewHeader,
          mcSystemMessageViewSubtext, mcSystemMessageViewText, rowMessageContent);
    }
    // Resolves the failing id to its package:type/name resource name, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
