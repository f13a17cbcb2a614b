/*
 * Binds a message-row layout that has an attachment RecyclerView, a container, date, status and
 * text views, but no avatar view. Callers build it through either inflate overload or by passing
 * an existing tree to bind. Each path ends in bind's lookups, which check five child ids in turn
 * and throw on the first miss, so the returned binding always has every field set.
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

public final class McConversationMessageWithImageViewOutBinding implements ViewBinding {
  /**
   * Same reference as rowMessageContent. Both are the root view after its cast in bind.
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
  public final TextView mcMessageViewMessageContent;

  @NonNull
  public final ConstraintLayout rowMessageContent;

  /**
   * Only bind calls this, and only after all five lookups have returned views.
   */
  private McConversationMessageWithImageViewOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mcMessageAttachmentList, @NonNull ConstraintLayout mcMessageContainer,
      @NonNull TextView mcMessageDate, @NonNull TextView mcMessageStatus,
      @NonNull TextView mcMessageViewMessageContent, @NonNull ConstraintLayout rowMessageContent) {
    this.rootView = rootView;
    this.mcMessageAttachmentList = mcMessageAttachmentList;
    this.mcMessageContainer = mcMessageContainer;
    this.mcMessageDate = mcMessageDate;
    this.mcMessageStatus = mcMessageStatus;
    this.mcMessageViewMessageContent = mcMessageViewMessageContent;
    this.rowMessageContent = rowMessageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing gives the root layout params at inflation time, so the caller must add
   * it to a container that supplies them.
   */
  @NonNull
  public static McConversationMessageWithImageViewOutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationMessageWithImageViewOutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params. Attaching happens
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_conversation_message_with_image_view_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationMessageWithImageViewOutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    // Five ids are tried in order. A layout lacking both the container and the content view would
    // fail on the container, because it is checked second.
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

      id = R.id.mc_message_view_message_content;
      TextView mcMessageViewMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageViewMessageContent == null) {
        break missingId;
      }

      // The root doubles as the row container, and the cast requires the bound view to be a
      // ConstraintLayout.
      ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

      return new McConversationMessageWithImageViewOutBinding((ConstraintLayout) rootView,
          mcMessageAttachmentList, mcMessageContainer, mcMessageDate, mcMessageStatus,
          mcMessageViewMessageContent, rowMessageContent);
    }
    // id is left at the lookup that failed, so the exception names that view's resource, for
    // example "package:id/mc_message_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
