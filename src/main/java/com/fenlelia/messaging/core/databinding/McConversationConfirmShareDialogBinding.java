/*
 * Binds the mc_conversation_confirm_share_dialog layout, exposing its app bar, toolbar, title,
 * body text, image and the share and do-not-share buttons as typed fields. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up the seven children one at a time
 * and constructs the binding only once all of them are found. The root must be a LinearLayout, and
 * that cast happens only when the binding is constructed, after every lookup succeeds. Every field
 * is final, so a binding describes one view tree for its whole life.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The binding class for the mc_conversation_confirm_share_dialog layout file.
 */
public final class McConversationConfirmShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout mcConfirmShareMessageAppBar;

  @NonNull
  public final TextView mcConfirmShareMessageBody;

  @NonNull
  public final Button mcConfirmShareMessageDoNotShareButton;

  @NonNull
  public final ImageView mcConfirmShareMessageImage;

  @NonNull
  public final Button mcConfirmShareMessageShareButton;

  @NonNull
  public final TextView mcConfirmShareMessageTitle;

  @NonNull
  public final MaterialToolbar mcConfirmShareMessageToolbar;

  private McConversationConfirmShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout mcConfirmShareMessageAppBar, @NonNull TextView mcConfirmShareMessageBody,
      @NonNull Button mcConfirmShareMessageDoNotShareButton,
      @NonNull ImageView mcConfirmShareMessageImage,
      @NonNull Button mcConfirmShareMessageShareButton,
      @NonNull TextView mcConfirmShareMessageTitle,
      @NonNull MaterialToolbar mcConfirmShareMessageToolbar) {
    this.rootView = rootView;
    this.mcConfirmShareMessageAppBar = mcConfirmShareMessageAppBar;
    this.mcConfirmShareMessageBody = mcConfirmShareMessageBody;
    this.mcConfirmShareMessageDoNotShareButton = mcConfirmShareMessageDoNotShareButton;
    this.mcConfirmShareMessageImage = mcConfirmShareMessageImage;
    this.mcConfirmShareMessageShareButton = mcConfirmShareMessageShareButton;
    this.mcConfirmShareMessageTitle = mcConfirmShareMessageTitle;
    this.mcConfirmShareMessageToolbar = mcConfirmShareMessageToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationConfirmShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationConfirmShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's root rather than parent, and the manual
    // addView then attaches it, so bind receives the layout root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.mc_conversation_confirm_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationConfirmShareDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Lookups run in field order and break out on the first null. For example, if the body text is
    // absent, the buttons, image, title and toolbar are never searched and the error reports the
    // body's id.
    missingId: {
      id = R.id.mc_confirm_share_message_app_bar;
      AppBarLayout mcConfirmShareMessageAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageAppBar == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_body;
      TextView mcConfirmShareMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageBody == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_do_not_share_button;
      Button mcConfirmShareMessageDoNotShareButton = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageDoNotShareButton == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_image;
      ImageView mcConfirmShareMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageImage == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_share_button;
      Button mcConfirmShareMessageShareButton = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageShareButton == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_title;
      TextView mcConfirmShareMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageTitle == null) {
        break missingId;
      }

      id = R.id.mc_confirm_share_message_toolbar;
      MaterialToolbar mcConfirmShareMessageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcConfirmShareMessageToolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new McConversationConfirmShareDialogBinding((LinearLayout) rootView,
          mcConfirmShareMessageAppBar, mcConfirmShareMessageBody,
          mcConfirmShareMessageDoNotShareButton, mcConfirmShareMessageImage,
          mcConfirmShareMessageShareButton, mcConfirmShareMessageTitle,
          mcConfirmShareMessageToolbar);
    }
    // Turns the numeric id into its resource name so the message identifies the view in layout
    // terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
