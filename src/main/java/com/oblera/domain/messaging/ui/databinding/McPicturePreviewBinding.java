/*
 * Binds the mc_picture_preview layout, whose root is a KeyboardAwareConstraintLayout with nine
 * required views below it, to typed fields. inflate creates the tree detached, adds it to parent
 * when asked, and passes it to bind. bind searches for each child by id in a fixed order, takes
 * the root itself by cast, and returns a holder only when every search succeeds. The first missing
 * child aborts binding with a NullPointerException naming its resource. A root of another class
 * aborts it with a ClassCastException.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.view.KeyboardAwareConstraintLayout;
import com.oblera.domain.messaging.ui.utils.views.image.InterceptedTouchViewPager;

public final class McPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final KeyboardAwareConstraintLayout rootView;

  @NonNull
  public final RelativeLayout mcPicturePreviewActionBar;

  @NonNull
  public final ImageView mcPicturePreviewCancelButton;

  @NonNull
  public final ImageView mcPicturePreviewDeleteButton;

  @NonNull
  public final TextView mcPicturePreviewExceedLimitText;

  /**
   * Typed as KeyboardAwareConstraintLayout and filled in bind by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final KeyboardAwareConstraintLayout mcPicturePreviewKeyboardAwareRelativeLayout;

  @NonNull
  public final EditText mcPicturePreviewMessageText;

  @NonNull
  public final LinearLayout mcPicturePreviewReplyBarContainer;

  @NonNull
  public final ImageButton mcPicturePreviewSendButton;

  @NonNull
  public final TabLayout mcPicturePreviewTabLayout;

  @NonNull
  public final InterceptedTouchViewPager mcPicturePreviewViewPager;

  private McPicturePreviewBinding(@NonNull KeyboardAwareConstraintLayout rootView,
      @NonNull RelativeLayout mcPicturePreviewActionBar,
      @NonNull ImageView mcPicturePreviewCancelButton,
      @NonNull ImageView mcPicturePreviewDeleteButton,
      @NonNull TextView mcPicturePreviewExceedLimitText,
      @NonNull KeyboardAwareConstraintLayout mcPicturePreviewKeyboardAwareRelativeLayout,
      @NonNull EditText mcPicturePreviewMessageText,
      @NonNull LinearLayout mcPicturePreviewReplyBarContainer,
      @NonNull ImageButton mcPicturePreviewSendButton, @NonNull TabLayout mcPicturePreviewTabLayout,
      @NonNull InterceptedTouchViewPager mcPicturePreviewViewPager) {
    this.rootView = rootView;
    this.mcPicturePreviewActionBar = mcPicturePreviewActionBar;
    this.mcPicturePreviewCancelButton = mcPicturePreviewCancelButton;
    this.mcPicturePreviewDeleteButton = mcPicturePreviewDeleteButton;
    this.mcPicturePreviewExceedLimitText = mcPicturePreviewExceedLimitText;
    this.mcPicturePreviewKeyboardAwareRelativeLayout = mcPicturePreviewKeyboardAwareRelativeLayout;
    this.mcPicturePreviewMessageText = mcPicturePreviewMessageText;
    this.mcPicturePreviewReplyBarContainer = mcPicturePreviewReplyBarContainer;
    this.mcPicturePreviewSendButton = mcPicturePreviewSendButton;
    this.mcPicturePreviewTabLayout = mcPicturePreviewTabLayout;
    this.mcPicturePreviewViewPager = mcPicturePreviewViewPager;
  }

  @Override
  @NonNull
  public KeyboardAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so no layout params are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so a null parent is allowed here; only the
    // manual add below needs one.
    View root = inflater.inflate(R.layout.mc_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McPicturePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits normally only via return; every failed lookup breaks to the throw below with
    // id naming the view not found.
    missingId: {
      id = R.id.mc_picture_preview_action_bar;
      RelativeLayout mcPicturePreviewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewActionBar == null) {
        break missingId;
      }

      id = R.id.mc_picture_preview_cancel_button;
      ImageView mcPicturePreviewCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewCancelButton == null) {
        break missingId;
      }

      id = R.id.mc_picture_preview_delete_button;
      ImageView mcPicturePreviewDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewDeleteButton == null) {
        break missingId;
      }

      id = R.id.mc_picture_preview_exceed_limit_text;
      TextView mcPicturePreviewExceedLimitText = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewExceedLimitText == null) {
        break missingId;
      }

      // The cast is placed between lookups. If the four views searched so far are present but the
      // root is the wrong class, ClassCastException is thrown here before the message text is
      // searched.
      KeyboardAwareConstraintLayout mcPicturePreviewKeyboardAwareRelativeLayout = (KeyboardAwareConstraintLayout) rootView;

      id = R.id.mc_picture_preview_message_text;
      EditText mcPicturePreviewMessageText = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewMessageText == null) {
        break missingId;
      }

      id = R.id.mc_picture_preview_reply_bar_container;
      LinearLayout mcPicturePreviewReplyBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewReplyBarContainer == null) {
        break missingId;
      }

      id = R.id.mc_picture_preview_send_button;
      ImageButton mcPicturePreviewSendButton = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewSendButton == null) {
        break missingId;
      }

      id = R.id.mc_picture_preview_tab_layout;
      TabLayout mcPicturePreviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewTabLayout == null) {
        break missingId;
      }

      id = R.id.mc_picture_preview_view_pager;
      InterceptedTouchViewPager mcPicturePreviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mcPicturePreviewViewPager == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as the keyboard-aware layout field; both refer to
      // one object.
      return new McPicturePreviewBinding((KeyboardAwareConstraintLayout) rootView,
          mcPicturePreviewActionBar, mcPicturePreviewCancelButton, mcPicturePreviewDeleteButton,
          mcPicturePreviewExceedLimitText, mcPicturePreviewKeyboardAwareRelativeLayout,
          mcPicturePreviewMessageText, mcPicturePreviewReplyBarContainer,
          mcPicturePreviewSendButton, mcPicturePreviewTabLayout, mcPicturePreviewViewPager);
    }
    // Example: if mc_picture_preview_send_button is absent, id holds
    // R.id.mc_picture_preview_send_button and the message ends with that entry name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
