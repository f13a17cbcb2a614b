/*
 * Binds the mc_picture_opener_preview_activity layout, a ConstraintLayout root with eight required
 * views below it, to typed fields. inflate builds the tree detached, optionally adds it to a
 * parent, and passes it to bind. bind looks up each child by id below the root, takes the root
 * itself by cast, and builds the holder only when everything is found. The first missing view
 * stops binding with a NullPointerException naming its resource. A root of another class stops it
 * with a ClassCastException.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.utils.views.image.InterceptedTouchViewPager;

public final class McPictureOpenerPreviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mcPictureOpenerPreviewActionBar;

  @NonNull
  public final ImageView mcPictureOpenerPreviewCloseImageView;

  @NonNull
  public final ConstraintLayout mcPictureOpenerPreviewContainer;

  @NonNull
  public final InterceptedTouchViewPager mcPictureOpenerPreviewImageViewPager;

  @NonNull
  public final TextView mcPictureOpenerPreviewMessageDateTextView;

  @NonNull
  public final ConstraintLayout mcPictureOpenerPreviewMessageInfoBar;

  @NonNull
  public final TextView mcPictureOpenerPreviewMessageStatusTextView;

  @NonNull
  public final TextView mcPictureOpenerPreviewMessageTextTextView;

  @NonNull
  public final TabLayout mcPictureOpenerPreviewTabLayout;

  private McPictureOpenerPreviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mcPictureOpenerPreviewActionBar,
      @NonNull ImageView mcPictureOpenerPreviewCloseImageView,
      @NonNull ConstraintLayout mcPictureOpenerPreviewContainer,
      @NonNull InterceptedTouchViewPager mcPictureOpenerPreviewImageViewPager,
      @NonNull TextView mcPictureOpenerPreviewMessageDateTextView,
      @NonNull ConstraintLayout mcPictureOpenerPreviewMessageInfoBar,
      @NonNull TextView mcPictureOpenerPreviewMessageStatusTextView,
      @NonNull TextView mcPictureOpenerPreviewMessageTextTextView,
      @NonNull TabLayout mcPictureOpenerPreviewTabLayout) {
    this.rootView = rootView;
    this.mcPictureOpenerPreviewActionBar = mcPictureOpenerPreviewActionBar;
    this.mcPictureOpenerPreviewCloseImageView = mcPictureOpenerPreviewCloseImageView;
    this.mcPictureOpenerPreviewContainer = mcPictureOpenerPreviewContainer;
    this.mcPictureOpenerPreviewImageViewPager = mcPictureOpenerPreviewImageViewPager;
    this.mcPictureOpenerPreviewMessageDateTextView = mcPictureOpenerPreviewMessageDateTextView;
    this.mcPictureOpenerPreviewMessageInfoBar = mcPictureOpenerPreviewMessageInfoBar;
    this.mcPictureOpenerPreviewMessageStatusTextView = mcPictureOpenerPreviewMessageStatusTextView;
    this.mcPictureOpenerPreviewMessageTextTextView = mcPictureOpenerPreviewMessageTextTextView;
    this.mcPictureOpenerPreviewTabLayout = mcPictureOpenerPreviewTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McPictureOpenerPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McPictureOpenerPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the add below is the only way the root joins parent.
    View root = inflater.inflate(R.layout.mc_picture_opener_preview_activity, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must then be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McPictureOpenerPreviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null breaks out with id set to that view's id, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.mc_picture_opener_preview_action_bar;
      ConstraintLayout mcPictureOpenerPreviewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (mcPictureOpenerPreviewActionBar == null) {
        break missingId;
      }

      id = R.id.mc_picture_opener_preview_close_image_view;
      ImageView mcPictureOpenerPreviewCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (mcPictureOpenerPreviewCloseImageView == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing action bar or close image is therefore reported
      // before a wrong root type. A wrong root type fails here before the pager, text views and
      // tab layout are searched.
      ConstraintLayout mcPictureOpenerPreviewContainer = (ConstraintLayout) rootView;

      id = R.id.mc_picture_opener_preview_image_view_pager;
      // Assigning the generic lookup result to this type inserts a cast, so a view of another
      // class at this id throws ClassCastException rather than breaking out.
      InterceptedTouchViewPager mcPictureOpenerPreviewImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mcPictureOpenerPreviewImageViewPager == null) {
        break missingId;
      }

      id = R.id.mc_picture_opener_preview_message_date_text_view;
      TextView mcPictureOpenerPreviewMessageDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (mcPictureOpenerPreviewMessageDateTextView == null) {
        break missingId;
      }

      id = R.id.mc_picture_opener_preview_message_info_bar;
      ConstraintLayout mcPictureOpenerPreviewMessageInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (mcPictureOpenerPreviewMessageInfoBar == null) {
        break missingId;
      }

      id = R.id.mc_picture_opener_preview_message_status_text_view;
      TextView mcPictureOpenerPreviewMessageStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (mcPictureOpenerPreviewMessageStatusTextView == null) {
        break missingId;
      }

      id = R.id.mc_picture_opener_preview_message_text_text_view;
      TextView mcPictureOpenerPreviewMessageTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (mcPictureOpenerPreviewMessageTextTextView == null) {
        break missingId;
      }

      id = R.id.mc_picture_opener_preview_tab_layout;
      TabLayout mcPictureOpenerPreviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcPictureOpenerPreviewTabLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field is non-null; rootView and
      // mcPictureOpenerPreviewContainer receive the same object.
      return new McPictureOpenerPreviewActivityBinding((ConstraintLayout) rootView,
          mcPictureOpenerPreviewActionBar, mcPictureOpenerPreviewCloseImageView,
          mcPictureOpenerPreviewContainer, mcPictureOpenerPreviewImageViewPager,
          mcPictureOpenerPreviewMessageDateTextView, mcPictureOpenerPreviewMessageInfoBar,
          mcPictureOpenerPreviewMessageStatusTextView, mcPictureOpenerPreviewMessageTextTextView,
          mcPictureOpenerPreviewTabLayout);
    }
    // id still holds the id of the lookup that broke out; getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
