/*
 * Binds the mc_integration_message layout: a LinearLayout row carrying date, link, header, subtext
 * and text TextViews plus an inner LinearLayout. The inflate methods inflate that layout and call
 * bind, which resolves six children in a fixed order and throws naming the first absent ID. The
 * root fills both rootView and rowMessageContent, so there are seven public views but six lookups.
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
   * Same view as getRoot returns, exposed under the row name.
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
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs before bind, so a row attached to the parent stays attached even if bind then
    // throws.
    View root = inflater.inflate(R.layout.mc_integration_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McIntegrationMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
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

      // Example: if only this view is missing, the date, link and header lookups succeed and the
      // error names mc_message_view_linear_layout.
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

      // No lookup or null check for this root alias; id keeps the last found ID, which is not read
      // once the return below runs.
      LinearLayout rowMessageContent = (LinearLayout) rootView;

      return new McIntegrationMessageBinding((LinearLayout) rootView, mcMessageDate, mcMessageLink,
          mcMessageViewHeader, mcMessageViewLinearLayout, mcMessageViewSubtext, mcMessageViewText,
          rowMessageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
