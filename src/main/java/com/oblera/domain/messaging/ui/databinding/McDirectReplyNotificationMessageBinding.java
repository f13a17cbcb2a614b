/*
 * Binds the direct-reply notification message layout, a LinearLayout root holding one text view.
 * inflate creates the layout unattached, optionally adds it to a parent, and passes it to bind.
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

public final class McDirectReplyNotificationMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcDirectReplyItemContent;

  private McDirectReplyNotificationMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcDirectReplyItemContent) {
    this.rootView = rootView;
    this.mcDirectReplyItemContent = mcDirectReplyItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McDirectReplyNotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McDirectReplyNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.mc_direct_reply_notification_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McDirectReplyNotificationMessageBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; the check and the error are inline.
    // The message names the id in the form package:id/mc_direct_reply_item_content.
    int id = R.id.mc_direct_reply_item_content;
    TextView mcDirectReplyItemContent = ViewBindings.findChildViewById(rootView, id);
    if (mcDirectReplyItemContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast runs only after the lookup succeeds, so a root of another type throws
    // ClassCastException instead.
    return new McDirectReplyNotificationMessageBinding((LinearLayout) rootView,
        mcDirectReplyItemContent);
  }
}
