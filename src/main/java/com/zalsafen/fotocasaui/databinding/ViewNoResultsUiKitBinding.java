/*
 * Gives typed access to an empty-state view made of a bullet list, a container, a call-to-action
 * button, an image, two list items, a subtitle and a title. bind is the only way to build it: it
 * looks up all eight children under a root the caller has already inflated, and the private
 * constructor stores them as final fields. The root is kept as a plain View with no cast, so any
 * view type can be the root as long as it holds these IDs.
 */
package com.zalsafen.fotocasaui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.viewcomponents.BulletList;
import com.zalsafen.fotocasaui.R;

public final class ViewNoResultsUiKitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BulletList loggedEmptyViewBulletList;

  @NonNull
  public final LinearLayout loggedEmptyViewContainer;

  @NonNull
  public final MaterialButton loggedEmptyViewCta;

  @NonNull
  public final AppCompatImageView loggedEmptyViewImage;

  @NonNull
  public final MaterialTextView loggedEmptyViewListItem1;

  @NonNull
  public final MaterialTextView loggedEmptyViewListItem2;

  @NonNull
  public final MaterialTextView loggedEmptyViewSubtitle;

  @NonNull
  public final MaterialTextView loggedEmptyViewTitle;

  private ViewNoResultsUiKitBinding(@NonNull View rootView,
      @NonNull BulletList loggedEmptyViewBulletList, @NonNull LinearLayout loggedEmptyViewContainer,
      @NonNull MaterialButton loggedEmptyViewCta, @NonNull AppCompatImageView loggedEmptyViewImage,
      @NonNull MaterialTextView loggedEmptyViewListItem1,
      @NonNull MaterialTextView loggedEmptyViewListItem2,
      @NonNull MaterialTextView loggedEmptyViewSubtitle,
      @NonNull MaterialTextView loggedEmptyViewTitle) {
    this.rootView = rootView;
    this.loggedEmptyViewBulletList = loggedEmptyViewBulletList;
    this.loggedEmptyViewContainer = loggedEmptyViewContainer;
    this.loggedEmptyViewCta = loggedEmptyViewCta;
    this.loggedEmptyViewImage = loggedEmptyViewImage;
    this.loggedEmptyViewListItem1 = loggedEmptyViewListItem1;
    this.loggedEmptyViewListItem2 = loggedEmptyViewListItem2;
    this.loggedEmptyViewSubtitle = loggedEmptyViewSubtitle;
    this.loggedEmptyViewTitle = loggedEmptyViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoResultsUiKitBinding bind(@NonNull View rootView) {
    // id tracks the ID of the lookup in progress, and it is read after the labeled block only when
    // a lookup has failed.
    int id;
    // Eight lookups run in declaration order, and each null result breaks out at once; with the
    // CTA missing, id stays R.id.logged_empty_view_cta and the image, list items, subtitle and
    // title are never searched.
    missingId: {
      id = R.id.logged_empty_view_bullet_list;
      BulletList loggedEmptyViewBulletList = ViewBindings.findChildViewById(rootView, id);
      if (loggedEmptyViewBulletList == null) {
        break missingId;
      }

      id = R.id.logged_empty_view_container;
      LinearLayout loggedEmptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedEmptyViewContainer == null) {
        break missingId;
      }

      id = R.id.logged_empty_view_cta;
      MaterialButton loggedEmptyViewCta = ViewBindings.findChildViewById(rootView, id);
      if (loggedEmptyViewCta == null) {
        break missingId;
      }

      id = R.id.logged_empty_view_image;
      AppCompatImageView loggedEmptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (loggedEmptyViewImage == null) {
        break missingId;
      }

      // Each list item is looked up by its own ID, so a missing second item fails the whole bind
      // even when the first exists.
      id = R.id.logged_empty_view_list_item_1;
      MaterialTextView loggedEmptyViewListItem1 = ViewBindings.findChildViewById(rootView, id);
      if (loggedEmptyViewListItem1 == null) {
        break missingId;
      }

      id = R.id.logged_empty_view_list_item_2;
      MaterialTextView loggedEmptyViewListItem2 = ViewBindings.findChildViewById(rootView, id);
      if (loggedEmptyViewListItem2 == null) {
        break missingId;
      }

      id = R.id.logged_empty_view_subtitle;
      MaterialTextView loggedEmptyViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loggedEmptyViewSubtitle == null) {
        break missingId;
      }

      id = R.id.logged_empty_view_title;
      MaterialTextView loggedEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (loggedEmptyViewTitle == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so all eight @NonNull fields are set.
      return new ViewNoResultsUiKitBinding(rootView, loggedEmptyViewBulletList,
          loggedEmptyViewContainer, loggedEmptyViewCta, loggedEmptyViewImage,
          loggedEmptyViewListItem1, loggedEmptyViewListItem2, loggedEmptyViewSubtitle,
          loggedEmptyViewTitle);
    }
    // Converts the numeric ID into its resource name so the NullPointerException message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
