/*
 * Binds the conversation toolbar layout's views to typed fields, so callers reach them without
 * repeated lookups. inflate places the layout's content into a parent the caller supplies and then
 * binds that parent, so the parent becomes the binding root. bind can also be called directly on a
 * view that already holds the content. bind resolves six required child ids in a fixed order and
 * throws on the first one that is absent; otherwise each field is set once and never changes.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblera.domain.messaging.ui.R;

import java.util.Objects;

public final class McConversationToolbarBinding implements ViewBinding {
  /**
   * Plain View rather than a layout subtype, because the root is whatever parent the caller handed
   * to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout mcPartnerStatusContainer;

  @NonNull
  public final TextView mcReconnectingView;

  @NonNull
  public final ImageView mcStatusBullet;

  @NonNull
  public final ShapeableImageView mcToolbarAvatar;

  @NonNull
  public final TextView mcToolbarStatus;

  @NonNull
  public final TextView mcToolbarUserName;

  private McConversationToolbarBinding(@NonNull View rootView,
      @NonNull RelativeLayout mcPartnerStatusContainer, @NonNull TextView mcReconnectingView,
      @NonNull ImageView mcStatusBullet, @NonNull ShapeableImageView mcToolbarAvatar,
      @NonNull TextView mcToolbarStatus, @NonNull TextView mcToolbarUserName) {
    this.rootView = rootView;
    this.mcPartnerStatusContainer = mcPartnerStatusContainer;
    this.mcReconnectingView = mcReconnectingView;
    this.mcStatusBullet = mcStatusBullet;
    this.mcToolbarAvatar = mcToolbarAvatar;
    this.mcToolbarStatus = mcToolbarStatus;
    this.mcToolbarUserName = mcToolbarUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This binding has no no-parent form: the content must be added to a parent before anything
    // can be bound, so a null parent fails here with a message naming it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, and the result is deliberately ignored.
    inflater.inflate(R.layout.mc_conversation_toolbar, parent);
    // parent is bound rather than the inflated view, so the lookups search everything under
    // parent, including children it held before.
    return bind(parent);
  }

  @NonNull
  public static McConversationToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks to the shared error code below the block; getting to the end of
    // the block without a break always returns.
    missingId: {
      id = R.id.mc_partner_status_container;
      RelativeLayout mcPartnerStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcPartnerStatusContainer == null) {
        break missingId;
      }

      id = R.id.mc_reconnecting_view;
      TextView mcReconnectingView = ViewBindings.findChildViewById(rootView, id);
      if (mcReconnectingView == null) {
        break missingId;
      }

      id = R.id.mc_status_bullet;
      ImageView mcStatusBullet = ViewBindings.findChildViewById(rootView, id);
      if (mcStatusBullet == null) {
        break missingId;
      }

      id = R.id.mc_toolbar_avatar;
      ShapeableImageView mcToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcToolbarAvatar == null) {
        break missingId;
      }

      id = R.id.mc_toolbar_status;
      TextView mcToolbarStatus = ViewBindings.findChildViewById(rootView, id);
      if (mcToolbarStatus == null) {
        break missingId;
      }

      id = R.id.mc_toolbar_user_name;
      TextView mcToolbarUserName = ViewBindings.findChildViewById(rootView, id);
      if (mcToolbarUserName == null) {
        break missingId;
      }

      return new McConversationToolbarBinding(rootView, mcPartnerStatusContainer,
          mcReconnectingView, mcStatusBullet, mcToolbarAvatar, mcToolbarStatus, mcToolbarUserName);
    }
    // For example, if mc_toolbar_avatar is absent, the message ends with a name of the form
    // package:id/mc_toolbar_avatar, and the two ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
