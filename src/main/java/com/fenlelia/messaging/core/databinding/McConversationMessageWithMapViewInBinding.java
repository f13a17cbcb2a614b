/*
 * Holds direct references to the views of a map message row layout so callers avoid repeated id
 * lookups. Both inflate overloads turn the layout resource into a view tree and pass its root to
 * bind. bind finds each required child by id and builds the holder through the private
 * constructor. bind either returns a holder with all eight public view fields set or throws, so
 * callers can use every field without null checks.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.common.ui.utils.views.RoundedMapView;
import com.fenlelia.messaging.core.conversation.ui.views.AvatarImage;

public final class McConversationMessageWithMapViewInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mcLocationMessageContainer;

  @NonNull
  public final TextView mcLocationMessageTitle;

  @NonNull
  public final TextView mcMessageDate;

  @NonNull
  public final RoundedMapView mcMessageMapView;

  @NonNull
  public final TextView mcMessageStatus;

  @NonNull
  public final AvatarImage mcMessageViewAvatar;

  @NonNull
  public final TextView mcMessageViewMessageContent;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout rowMessageContent;

  private McConversationMessageWithMapViewInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mcLocationMessageContainer, @NonNull TextView mcLocationMessageTitle,
      @NonNull TextView mcMessageDate, @NonNull RoundedMapView mcMessageMapView,
      @NonNull TextView mcMessageStatus, @NonNull AvatarImage mcMessageViewAvatar,
      @NonNull TextView mcMessageViewMessageContent,
      @NonNull ConstraintLayout rowMessageContent) {
    this.rootView = rootView;
    this.mcLocationMessageContainer = mcLocationMessageContainer;
    this.mcLocationMessageTitle = mcLocationMessageTitle;
    this.mcMessageDate = mcMessageDate;
    this.mcMessageMapView = mcMessageMapView;
    this.mcMessageStatus = mcMessageStatus;
    this.mcMessageViewAvatar = mcMessageViewAvatar;
    this.mcMessageViewMessageContent = mcMessageViewMessageContent;
    this.rowMessageContent = rowMessageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationMessageWithMapViewInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationMessageWithMapViewInBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets the parent supply
    // layout parameters, while bind still receives the inflated root rather than the parent.
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.mc_conversation_message_with_map_view_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationMessageWithMapViewInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the remaining lookups and the
    // constructor, with id left at the missing view. For example, if only the date view is absent,
    // the container and title lookups succeed and id holds R.id.mc_message_date. Only the first
    // missing id is ever reported, even when later views are missing too.
    missingId: {
      id = R.id.mc_location_message_container;
      LinearLayout mcLocationMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationMessageContainer == null) {
        break missingId;
      }

      id = R.id.mc_location_message_title;
      TextView mcLocationMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationMessageTitle == null) {
        break missingId;
      }

      id = R.id.mc_message_date;
      TextView mcMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageDate == null) {
        break missingId;
      }

      id = R.id.mc_message_map_view;
      RoundedMapView mcMessageMapView = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageMapView == null) {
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

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

      return new McConversationMessageWithMapViewInBinding((ConstraintLayout) rootView,
          mcLocationMessageContainer, mcLocationMessageTitle, mcMessageDate, mcMessageMapView,
          mcMessageStatus, mcMessageViewAvatar, mcMessageViewMessageContent, rowMessageContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
