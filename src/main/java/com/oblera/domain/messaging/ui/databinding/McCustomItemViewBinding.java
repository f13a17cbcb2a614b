/*
 * Binds an item layout under a LinearLayout root: an image, a partner name, an optional divider
 * and a title. inflate creates the view unattached, optionally adds it to a parent, and binds it.
 * bind requires three ids but accepts an absent divider, which leaves mcDivider null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.oblera.domain.messaging.ui.R;

public final class McCustomItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView mcConversationItemImage;

  @NonNull
  public final TextView mcConversationPartnerName;

  /**
   * Null when the bound layout has no mc_divider child, so callers must check it before use.
   */
  @Nullable
  public final View mcDivider;

  @NonNull
  public final TextView mcItemTitle;

  private McCustomItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView mcConversationItemImage,
      @NonNull TextView mcConversationPartnerName, @Nullable View mcDivider,
      @NonNull TextView mcItemTitle) {
    this.rootView = rootView;
    this.mcConversationItemImage = mcConversationItemImage;
    this.mcConversationPartnerName = mcConversationPartnerName;
    this.mcDivider = mcDivider;
    this.mcItemTitle = mcItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McCustomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McCustomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.mc_custom_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McCustomItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Required lookups run image, partner name, then title, and the first one missing is the one
      // reported.
      id = R.id.mc_conversation_item_image;
      ShapeableImageView mcConversationItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationItemImage == null) {
        break missingId;
      }

      id = R.id.mc_conversation_partner_name;
      TextView mcConversationPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationPartnerName == null) {
        break missingId;
      }

      // The divider is optional and may be absent from the layout.
      View mcDivider = ViewBindings.findChildViewById(rootView, R.id.mc_divider);

      // The divider lookup does not assign id, so if the title is missing the error names
      // mc_item_title and never the divider.
      id = R.id.mc_item_title;
      TextView mcItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcItemTitle == null) {
        break missingId;
      }

      // mcDivider may be null here; the other three views have all passed their null checks.
      return new McCustomItemViewBinding((LinearLayout) rootView, mcConversationItemImage,
          mcConversationPartnerName, mcDivider, mcItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
