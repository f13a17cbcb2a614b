/*
 * Holds typed references to the views of the conversation reply bar, whose root is a LinearLayout.
 * inflate turns the layout into a view tree, and bind resolves each required child by id. One
 * child is an included layout, so the holder exposes a nested binding built by that layout's own
 * bind instead of a raw view. A holder returned by bind has all nine public fields set. A missing
 * view in this layout ends in a NullPointerException naming its id.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.conversation.ui.views.AttachmentIconImageButton;
import com.fenlelia.messaging.core.conversation.ui.views.CameraGalleryImageButton;
import com.fenlelia.messaging.core.conversation.ui.views.LocationImageButton;
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton;
import com.oblera.domain.messaging.ui.databinding.McConversationUserBlockedViewBinding;

public final class McConversationReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three fields share the CameraGalleryImageButton type, so they differ only in the id bind used
   * to find each.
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
   * A binding for the included layout rather than a view. Its root is the view found under
   * mc_conversation_user_blocked_view.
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
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private McConversationReplyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CameraGalleryImageButton mcAddCamera,
      @NonNull CameraGalleryImageButton mcAddDocuments,
      @NonNull LocationImageButton mcAddLocation, @NonNull CameraGalleryImageButton mcAddPictures,
      @NonNull McConversationUserBlockedViewBinding mcConversationUserBlockedView,
      @NonNull LinearLayout mcPicturePreviewReplyBarContainer,
      @NonNull SendImageButton mcSendButton,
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

  @NonNull
  public static McConversationReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand keeps the inflated root as the value passed to bind. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.mc_conversation_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationReplyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves id at the view that was not found and jumps to the error path, skipping
    // later lookups.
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
      // Looked up as a plain View because it is only handed to the nested bind; the holder keeps
      // the nested binding, not this view.
      View mcConversationUserBlockedView = ViewBindings.findChildViewById(rootView, id);
      if (mcConversationUserBlockedView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A failure inside the included layout
      // therefore comes from that binding before the preview container, send button, attachment
      // button or text field are checked.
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

      // No child is aliased to the root here; the cast throws ClassCastException unless the root
      // is a LinearLayout.
      return new McConversationReplyLayoutBinding((LinearLayout) rootView, mcAddCamera,
          mcAddDocuments, mcAddLocation, mcAddPictures, binding_mcConversationUserBlockedView,
          mcPicturePreviewReplyBarContainer, mcSendButton, mcShowAttachmentOptions, mcTextMessage);
    }
    // Reached only after a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
