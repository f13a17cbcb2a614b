/*
 * Binds a location message-row layout whose ConstraintLayout root holds a LinearLayout container,
 * a title, a RoundedMapView, date and status labels, an AvatarImage and a text view. Instances
 * come only from bind, reached directly or through either inflate overload. bind looks up seven
 * child ids one after another and throws a NullPointerException naming the first missing one.
 * Because of this, every field of a returned binding refers to a view in that one tree.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.conversation.views.AvatarImage;
import com.oblera.domain.messaging.ui.utils.views.RoundedMapView;

public final class McConversationMessageWithMapViewInBinding implements ViewBinding {
  /**
   * Holds the same object as rowMessageContent. The field only serves getRoot.
   */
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

  @NonNull
  public final ConstraintLayout rowMessageContent;

  /**
   * Private, so the seven-lookup check in bind cannot be bypassed when building an instance.
   */
  private McConversationMessageWithMapViewInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mcLocationMessageContainer, @NonNull TextView mcLocationMessageTitle,
      @NonNull TextView mcMessageDate, @NonNull RoundedMapView mcMessageMapView,
      @NonNull TextView mcMessageStatus, @NonNull AvatarImage mcMessageViewAvatar,
      @NonNull TextView mcMessageViewMessageContent, @NonNull ConstraintLayout rowMessageContent) {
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

  /**
   * Returns the ConstraintLayout root, the view a caller adds to or looks up in a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, leaving layout params to whoever adds
   * the returned root later.
   */
  @NonNull
  public static McConversationMessageWithMapViewInBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationMessageWithMapViewInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params here but is never attached by the inflater itself.
    // The add below runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mc_conversation_message_with_map_view_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same lookups as a view handed in from outside.
    return bind(root);
  }

  @NonNull
  public static McConversationMessageWithMapViewInBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    // Lookup order decides which id is reported. For example, a layout missing both the map view
    // and the avatar fails on the map view, the fourth check, and never reaches the avatar.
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
      // findChildViewById finds the view by id alone. If the view with this id is not a
      // RoundedMapView, the assignment fails with ClassCastException rather than the missing-view
      // error.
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

      // The row container is the root, so it needs no lookup. A root that is not a
      // ConstraintLayout makes this cast throw.
      ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

      return new McConversationMessageWithMapViewInBinding((ConstraintLayout) rootView,
          mcLocationMessageContainer, mcLocationMessageTitle, mcMessageDate, mcMessageMapView,
          mcMessageStatus, mcMessageViewAvatar, mcMessageViewMessageContent, rowMessageContent);
    }
    // Only a break reaches here. id names the lookup that returned null, and getResourceName
    // expands it to a full name such as "package:id/mc_location_message_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
