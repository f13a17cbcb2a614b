/*
 * Binds the reply bar layout. Under a LinearLayout root it holds an EditText, a send button, an
 * attachment-options button, three CameraGalleryImageButton fields, a LocationImageButton and a
 * preview container. One child is wrapped in its own McConversationUserBlockedViewBinding instead
 * of being kept as a raw view. bind performs nine id lookups in a fixed order and throws on the
 * first miss. For the included child, it hands the found view to the nested binding's bind before
 * continuing. Both inflate overloads end in that same bind call.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.conversation.views.AttachmentIconImageButton;
import com.oblera.domain.messaging.ui.conversation.views.CameraGalleryImageButton;
import com.oblera.domain.messaging.ui.conversation.views.LocationImageButton;
import com.oblera.domain.messaging.ui.conversation.views.SendImageButton;

public final class McConversationReplyLayoutBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the message rows. bind casts the bound view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * mcAddCamera, mcAddDocuments and mcAddPictures share one button type. Only their ids tell them
   * apart in bind.
   */
  @NonNull
  public final CameraGalleryImageButton mcAddCamera;

  @NonNull
  public final CameraGalleryImageButton mcAddDocuments;

  @NonNull
  public final LocationImageButton mcAddLocation;

  @NonNull
  public final CameraGalleryImageButton mcAddPictures;

  /**
   * A nested binding for an included layout, so its inner views are reached through this object
   * rather than by further lookups here.
   */
  @NonNull
  public final McConversationUserBlockedViewBinding mcConversationUserBlockedView;

  @NonNull
  public final LinearLayout mcPicturePreviewReplyBarContainer;

  @NonNull
  public final SendImageButton mcSendButton;

  @NonNull
  public final AttachmentIconImageButton mcShowAttachmentOptions;

  @NonNull
  public final EditText mcTextMessage;

  /**
   * Private, so instances exist only once bind has found all nine views and built the nested
   * binding.
   */
  private McConversationReplyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CameraGalleryImageButton mcAddCamera,
      @NonNull CameraGalleryImageButton mcAddDocuments, @NonNull LocationImageButton mcAddLocation,
      @NonNull CameraGalleryImageButton mcAddPictures,
      @NonNull McConversationUserBlockedViewBinding mcConversationUserBlockedView,
      @NonNull LinearLayout mcPicturePreviewReplyBarContainer, @NonNull SendImageButton mcSendButton,
      @NonNull AttachmentIconImageButton mcShowAttachmentOptions, @NonNull EditText mcTextMessage) {
    this.rootView = rootView;
    this.mcAddCamera = mcAddCamera;
    this.mcAddDocuments = mcAddDocuments;
    this.mcAddLocation = mcAddLocation;
    this.mcAddPictures = mcAddPictures;
    this.mcConversationUserBlockedView = mcConversationUserBlockedView;
    this.mcPicturePreviewReplyBarContainer = mcPicturePreviewReplyBarContainer;
    this.mcSendButton = mcSendButton;
    this.mcShowAttachmentOptions = mcShowAttachmentOptions;
    this.mcTextMessage = mcTextMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets layout params only when a caller adds
   * it to a container.
   */
  @NonNull
  public static McConversationReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout params of the parent's type. Attaching
    // is done below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_conversation_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationReplyLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    // Lookups follow the order in which the fields are declared. A layout missing both the
    // location button and the send button reports mc_add_location, the third id checked.
    missingId: {
      id = R.id.mc_add_camera;
      CameraGalleryImageButton mcAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (mcAddCamera == null) {
        break missingId;
      }

      id = R.id.mc_add_documents;
      CameraGalleryImageButton mcAddDocuments = ViewBindings.findChildViewById(rootView, id);
      if (mcAddDocuments == null) {
        break missingId;
      }

      id = R.id.mc_add_location;
      LocationImageButton mcAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (mcAddLocation == null) {
        break missingId;
      }

      id = R.id.mc_add_pictures;
      CameraGalleryImageButton mcAddPictures = ViewBindings.findChildViewById(rootView, id);
      if (mcAddPictures == null) {
        break missingId;
      }

      id = R.id.mc_conversation_user_blocked_view;
      // Found as a plain View because it is not stored directly. Only its non-null check belongs
      // to this method's missing-id path.
      View mcConversationUserBlockedView = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationUserBlockedView == null) {
        break missingId;
      }
      // The nested bind runs after the null check. Any failure inside it comes from that call, not
      // from the break path here, so the lookups below are never reached.
      McConversationUserBlockedViewBinding binding_mcConversationUserBlockedView = McConversationUserBlockedViewBinding.bind(mcConversationUserBlockedView);

      id = R.id.mc_picture_preview_reply_bar_container;
      LinearLayout mcPicturePreviewReplyBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewReplyBarContainer == null) {
        break missingId;
      }

      id = R.id.mc_send_button;
      SendImageButton mcSendButton = ViewBindings.findChildViewById(rootView, id);
      if (mcSendButton == null) {
        break missingId;
      }

      id = R.id.mc_show_attachment_options;
      AttachmentIconImageButton mcShowAttachmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (mcShowAttachmentOptions == null) {
        break missingId;
      }

      id = R.id.mc_text_message;
      EditText mcTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (mcTextMessage == null) {
        break missingId;
      }

      // Unlike the message rows, there is no separate row-container field. The root is stored only
      // as rootView, after a cast that throws ClassCastException if it is not a LinearLayout.
      return new McConversationReplyLayoutBinding((LinearLayout) rootView, mcAddCamera,
          mcAddDocuments, mcAddLocation, mcAddPictures, binding_mcConversationUserBlockedView,
          mcPicturePreviewReplyBarContainer, mcSendButton, mcShowAttachmentOptions, mcTextMessage);
    }
    // Only a break from the label gets here. id still holds the failed lookup, so the message
    // reads like "Missing required view with ID: package:id/mc_send_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
