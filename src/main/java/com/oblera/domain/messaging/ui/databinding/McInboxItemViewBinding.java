/*
 * Holds typed references to the views of one inbox list row, built from the mc_inbox_item_view
 * layout. Either inflate method inflates that layout and passes the root to bind, which resolves
 * thirteen children by ID, stops at the first absent one and throws with its resource name. The
 * root LinearLayout fills two fields, rootView and mcItemLinearLayout, since the latter is the
 * root itself rather than a child. A binding is built only once every lookup has succeeded, so its
 * public fields are never null.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.conversation.views.AvatarImage;

public final class McInboxItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView mcConversationPartnerName;

  @NonNull
  public final TextView mcCounterBubble;

  @NonNull
  public final AvatarImage mcImageAvatar;

  @NonNull
  public final ImageView mcInboxBadge;

  @NonNull
  public final FrameLayout mcInboxItemCircleContainer;

  @NonNull
  public final LinearLayout mcInboxItemMenuContainer;

  @NonNull
  public final ImageView mcInboxItemSelected;

  @NonNull
  public final ShapeableImageView mcItemImage;

  /**
   * Same object as the root returned by getRoot; it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout mcItemLinearLayout;

  @NonNull
  public final TextView mcItemTitle;

  @NonNull
  public final ImageButton mcItemViewExpandMore;

  @NonNull
  public final TextView mcMessagePreview;

  /**
   * Private, and called only from bind after each view has been found, so no instance exists with
   * a null field.
   */
  private McInboxItemViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull TextView mcConversationPartnerName,
      @NonNull TextView mcCounterBubble, @NonNull AvatarImage mcImageAvatar,
      @NonNull ImageView mcInboxBadge, @NonNull FrameLayout mcInboxItemCircleContainer,
      @NonNull LinearLayout mcInboxItemMenuContainer, @NonNull ImageView mcInboxItemSelected,
      @NonNull ShapeableImageView mcItemImage, @NonNull LinearLayout mcItemLinearLayout,
      @NonNull TextView mcItemTitle, @NonNull ImageButton mcItemViewExpandMore,
      @NonNull TextView mcMessagePreview) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.mcConversationPartnerName = mcConversationPartnerName;
    this.mcCounterBubble = mcCounterBubble;
    this.mcImageAvatar = mcImageAvatar;
    this.mcInboxBadge = mcInboxBadge;
    this.mcInboxItemCircleContainer = mcInboxItemCircleContainer;
    this.mcInboxItemMenuContainer = mcInboxItemMenuContainer;
    this.mcInboxItemSelected = mcInboxItemSelected;
    this.mcItemImage = mcItemImage;
    this.mcItemLinearLayout = mcItemLinearLayout;
    this.mcItemTitle = mcItemTitle;
    this.mcItemViewExpandMore = mcItemViewExpandMore;
    this.mcMessagePreview = mcMessagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McInboxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the row to it is left to the
    // attachToParent check, which runs before bind.
    View root = inflater.inflate(R.layout.mc_inbox_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The labeled block is left by break as soon as a lookup fails, with id still holding the ID
    // that failed; the only normal way out of it is the return at its end.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mc_conversation_partner_name;
      TextView mcConversationPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationPartnerName == null) {
        break missingId;
      }

      id = R.id.mc_counter_bubble;
      TextView mcCounterBubble = ViewBindings.findChildViewById(rootView, id);
      if (mcCounterBubble == null) {
        break missingId;
      }

      id = R.id.mc_image_avatar;
      AvatarImage mcImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcImageAvatar == null) {
        break missingId;
      }

      id = R.id.mc_inbox_badge;
      ImageView mcInboxBadge = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxBadge == null) {
        break missingId;
      }

      id = R.id.mc_inbox_item_circle_container;
      FrameLayout mcInboxItemCircleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxItemCircleContainer == null) {
        break missingId;
      }

      id = R.id.mc_inbox_item_menu_container;
      LinearLayout mcInboxItemMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxItemMenuContainer == null) {
        break missingId;
      }

      id = R.id.mc_inbox_item_selected;
      ImageView mcInboxItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (mcInboxItemSelected == null) {
        break missingId;
      }

      id = R.id.mc_item_image;
      ShapeableImageView mcItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mcItemImage == null) {
        break missingId;
      }

      // The root view is reused here instead of being searched for, so id is not updated; a root
      // that is not a LinearLayout fails with ClassCastException, not with the missing-view error.
      LinearLayout mcItemLinearLayout = (LinearLayout) rootView;

      id = R.id.mc_item_title;
      TextView mcItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcItemTitle == null) {
        break missingId;
      }

      id = R.id.mc_item_view_expand_more;
      ImageButton mcItemViewExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (mcItemViewExpandMore == null) {
        break missingId;
      }

      id = R.id.mc_message_preview;
      TextView mcMessagePreview = ViewBindings.findChildViewById(rootView, id);
      if (mcMessagePreview == null) {
        break missingId;
      }

      return new McInboxItemViewBinding((LinearLayout) rootView, frameLayout, linearLayout,
          mcConversationPartnerName, mcCounterBubble, mcImageAvatar, mcInboxBadge,
          mcInboxItemCircleContainer, mcInboxItemMenuContainer, mcInboxItemSelected, mcItemImage,
          mcItemLinearLayout, mcItemTitle, mcItemViewExpandMore, mcMessagePreview);
    }
    // Example: if both frameLayout and mc_item_title are absent, the break at the first check
    // fires, so the message names frameLayout only; getResourceName gives the full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
