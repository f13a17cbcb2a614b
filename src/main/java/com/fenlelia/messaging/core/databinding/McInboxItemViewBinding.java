/*
 * Binds the mc_inbox_item_view layout, a LinearLayout root holding the row's images, text views,
 * selection and badge markers, a counter bubble, and an expand-more button with its menu
 * container. inflate inflates the layout and calls bind. bind looks up each required child in a
 * fixed order, throws on the first one that is absent, and passes every reference to the private
 * constructor. The root is used twice: as rootView and as mcItemLinearLayout, which bind takes
 * from the root itself rather than from a lookup.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.conversation.ui.views.AvatarImage;
import com.google.android.material.imageview.ShapeableImageView;

public final class McInboxItemViewBinding implements ViewBinding {
  /**
   * The same LinearLayout as mcItemLinearLayout, since both come from the cast root in bind.
   */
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

  /**
   * Typed as the app's AvatarImage. The lookup result is cast on assignment, so a view of another
   * class at this ID fails with ClassCastException.
   */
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
   * Not looked up by ID. bind assigns the root itself here, so this is identical to getRoot().
   */
  @NonNull
  public final LinearLayout mcItemLinearLayout;

  @NonNull
  public final TextView mcItemTitle;

  @NonNull
  public final AppCompatImageButton mcItemViewExpandMore;

  @NonNull
  public final TextView mcMessagePreview;

  /**
   * Only stores references; all checking happens in bind before this is called.
   */
  private McInboxItemViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull TextView mcConversationPartnerName,
      @NonNull TextView mcCounterBubble, @NonNull AvatarImage mcImageAvatar,
      @NonNull ImageView mcInboxBadge, @NonNull FrameLayout mcInboxItemCircleContainer,
      @NonNull LinearLayout mcInboxItemMenuContainer, @NonNull ImageView mcInboxItemSelected,
      @NonNull ShapeableImageView mcItemImage, @NonNull LinearLayout mcItemLinearLayout,
      @NonNull TextView mcItemTitle, @NonNull AppCompatImageButton mcItemViewExpandMore,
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
  public static McInboxItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params. If attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.mc_inbox_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McInboxItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss. id always holds the ID being
    // searched, so the error names that view, and views later in the order are never checked. For
    // example, if both mc_counter_bubble and mc_item_title are missing, the exception names
    // mc_counter_bubble because it is searched first.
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

      // The root also fills this field. The cast throws ClassCastException if the layout's top
      // view is not a LinearLayout, before the remaining lookups run.
      LinearLayout mcItemLinearLayout = (LinearLayout) rootView;

      id = R.id.mc_item_title;
      TextView mcItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcItemTitle == null) {
        break missingId;
      }

      id = R.id.mc_item_view_expand_more;
      AppCompatImageButton mcItemViewExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (mcItemViewExpandMore == null) {
        break missingId;
      }

      id = R.id.mc_message_preview;
      TextView mcMessagePreview = ViewBindings.findChildViewById(rootView, id);
      if (mcMessagePreview == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // neighbouring parameters share a type (TextView, FrameLayout, LinearLayout), so a swap
      // would still compile.
      return new McInboxItemViewBinding((LinearLayout) rootView, frameLayout, linearLayout,
          mcConversationPartnerName, mcCounterBubble, mcImageAvatar, mcInboxBadge,
          mcInboxItemCircleContainer, mcInboxItemMenuContainer, mcInboxItemSelected, mcItemImage,
          mcItemLinearLayout, mcItemTitle, mcItemViewExpandMore, mcMessagePreview);
    }
    // Resolves the integer ID to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
