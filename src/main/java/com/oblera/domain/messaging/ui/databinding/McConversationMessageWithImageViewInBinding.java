/*
 * Wraps one inflated message-row layout and holds direct references to its attachment
 * RecyclerView, inner container, date and status labels, AvatarImage and text view. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * has passed the same id checks. bind searches the root's children by id in a fixed order and
 * throws at the first one it cannot find, so a half-filled binding is never returned.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.conversation.views.AvatarImage;

public final class McConversationMessageWithImageViewInBinding implements ViewBinding {
  /**
   * Holds the same object as rowMessageContent, since bind passes the one cast root view in for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mcMessageAttachmentList;

  @NonNull
  public final ConstraintLayout mcMessageContainer;

  @NonNull
  public final TextView mcMessageDate;

  @NonNull
  public final TextView mcMessageStatus;

  @NonNull
  public final AvatarImage mcMessageViewAvatar;

  @NonNull
  public final TextView mcMessageViewMessageContent;

  @NonNull
  public final ConstraintLayout rowMessageContent;

  /**
   * Private, and called only after bind has found every view, so no argument reaching it is null.
   */
  private McConversationMessageWithImageViewInBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mcMessageAttachmentList, @NonNull ConstraintLayout mcMessageContainer,
      @NonNull TextView mcMessageDate, @NonNull TextView mcMessageStatus,
      @NonNull AvatarImage mcMessageViewAvatar, @NonNull TextView mcMessageViewMessageContent,
      @NonNull ConstraintLayout rowMessageContent) {
    this.rootView = rootView;
    this.mcMessageAttachmentList = mcMessageAttachmentList;
    this.mcMessageContainer = mcMessageContainer;
    this.mcMessageDate = mcMessageDate;
    this.mcMessageStatus = mcMessageStatus;
    this.mcMessageViewAvatar = mcMessageViewAvatar;
    this.mcMessageViewMessageContent = mcMessageViewMessageContent;
    this.rowMessageContent = rowMessageContent;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root element's layout_ attributes have no container to
   * build layout params from until the view is added somewhere.
   */
  @NonNull
  public static McConversationMessageWithImageViewInBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationMessageWithImageViewInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params of the
    // parent's type while the add is done on the next line. When attachToParent is true, parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mc_conversation_message_with_image_view_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationMessageWithImageViewInBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    // The lookups stop at the first absent view. For example, if the date and status views were
    // both missing, only the date id would be reported.
    missingId: {
      id = R.id.mc_message_attachment_list;
      RecyclerView mcMessageAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageAttachmentList == null) {
        break missingId;
      }

      id = R.id.mc_message_container;
      ConstraintLayout mcMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageContainer == null) {
        break missingId;
      }

      id = R.id.mc_message_date;
      TextView mcMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageDate == null) {
        break missingId;
      }

      id = R.id.mc_message_status;
      TextView mcMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageStatus == null) {
        break missingId;
      }

      id = R.id.mc_message_view_avatar;
      AvatarImage mcMessageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewAvatar == null) {
        break missingId;
      }

      id = R.id.mc_message_view_message_content;
      TextView mcMessageViewMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewMessageContent == null) {
        break missingId;
      }

      // This is the root itself, not a child, so no lookup is done. The cast throws
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

      return new McConversationMessageWithImageViewInBinding((ConstraintLayout) rootView,
          mcMessageAttachmentList, mcMessageContainer, mcMessageDate, mcMessageStatus,
          mcMessageViewAvatar, mcMessageViewMessageContent, rowMessageContent);
    }
    // Reached only through a break, so id still holds the id that failed. getResourceName turns it
    // into a full name such as "package:id/mc_message_status" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
