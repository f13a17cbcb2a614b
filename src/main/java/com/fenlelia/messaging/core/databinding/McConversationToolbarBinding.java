/*
 * Holds typed references to the conversation toolbar's views, which are inflated straight into a
 * container the caller supplies rather than under a root of their own. So the only inflate
 * overload requires a parent, attaches the inflated views to it and then binds the parent itself.
 * As a result, getRoot returns the caller's container. bind resolves six views by id and either
 * returns a full holder or throws a NullPointerException naming the first id it missed.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class McConversationToolbarBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts whatever container holds the toolbar views.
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
    // The annotation does not stop a null at run time; this check fails early, naming the
    // parameter, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; its return value is ignored because
    // bind is given parent directly.
    inflater.inflate(R.layout.mc_conversation_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static McConversationToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks here with id still set to that view's id, and no
    // holder is built.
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

      // rootView is passed uncast, so any View that contains these children can be bound.
      return new McConversationToolbarBinding(rootView, mcPartnerStatusContainer,
          mcReconnectingView, mcStatusBullet, mcToolbarAvatar, mcToolbarStatus, mcToolbarUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
