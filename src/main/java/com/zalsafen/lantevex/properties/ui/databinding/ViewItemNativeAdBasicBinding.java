/*
 * Gives typed access to the views of the basic native-ad item layout, whose root is a
 * ConstraintLayout. inflate builds the tree from that layout and passes its root to bind. bind
 * finds each required child by id, binds the photo child through a nested binding and only then
 * calls the private constructor. A missing child ends in an exception naming its id. Every
 * reference is final and set once.
 */
package com.zalsafen.lantevex.properties.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.baseui.databinding.ViewPropertyPhotoItemTopRoundedBinding;
import com.zalsafen.lantevex.properties.ui.R;

public final class ViewItemNativeAdBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing and serves to position other views through constraints, yet bind still
   * requires it, so dropping it from the layout makes binding fail.
   */
  @NonNull
  public final Barrier agencyBarrier;

  @NonNull
  public final AspectRatioLayout agencyLogo;

  @NonNull
  public final ComposeView badgeAdvertisement;

  @NonNull
  public final ImageView imageBranding;

  @NonNull
  public final TextView nativeAdDescription;

  @NonNull
  public final ViewPropertyPhotoItemTopRoundedBinding nativeAdPhoto;

  @NonNull
  public final TextView nativeAdTitle;

  private ViewItemNativeAdBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier agencyBarrier, @NonNull AspectRatioLayout agencyLogo,
      @NonNull ComposeView badgeAdvertisement, @NonNull ImageView imageBranding,
      @NonNull TextView nativeAdDescription,
      @NonNull ViewPropertyPhotoItemTopRoundedBinding nativeAdPhoto,
      @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.agencyBarrier = agencyBarrier;
    this.agencyLogo = agencyLogo;
    this.badgeAdvertisement = badgeAdvertisement;
    this.imageBranding = imageBranding;
    this.nativeAdDescription = nativeAdDescription;
    this.nativeAdPhoto = nativeAdPhoto;
    this.nativeAdTitle = nativeAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemNativeAdBasicBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value, not parent, while parent,
    // if present, still provides layout parameters.
    View root = inflater.inflate(R.layout.view_item_native_ad_basic, parent, false);
    // A true attachToParent with a null parent makes addView throw; since the view is added before
    // bind, a failed bind leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNativeAdBasicBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // id is assigned before every lookup so that after a break it still holds the failing id; with
    // agencyBarrier present and agencyLogo absent, the second check breaks and the message names
    // agencyLogo.
    missingId: {
      id = R.id.agencyBarrier;
      // The lookup covers descendants of the root but not the root itself; a match of another
      // class throws ClassCastException at this assignment instead of reaching the null check.
      Barrier agencyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (agencyBarrier == null) {
        break missingId;
      }

      id = R.id.agencyLogo;
      AspectRatioLayout agencyLogo = ViewBindings.findChildViewById(rootView, id);
      if (agencyLogo == null) {
        break missingId;
      }

      id = R.id.badgeAdvertisement;
      ComposeView badgeAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (badgeAdvertisement == null) {
        break missingId;
      }

      id = R.id.imageBranding;
      ImageView imageBranding = ViewBindings.findChildViewById(rootView, id);
      if (imageBranding == null) {
        break missingId;
      }

      id = R.id.nativeAdDescription;
      TextView nativeAdDescription = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDescription == null) {
        break missingId;
      }

      id = R.id.nativeAdPhoto;
      View nativeAdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdPhoto == null) {
        break missingId;
      }
      // The photo child is wrapped before the title lookup, so an exception from the nested bind
      // surfaces ahead of any later missing-view report.
      ViewPropertyPhotoItemTopRoundedBinding binding_nativeAdPhoto = ViewPropertyPhotoItemTopRoundedBinding.bind(nativeAdPhoto);

      id = R.id.nativeAdTitle;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root and throws ClassCastException otherwise, even
      // when all children were found.
      return new ViewItemNativeAdBasicBinding((ConstraintLayout) rootView, agencyBarrier, agencyLogo,
          badgeAdvertisement, imageBranding, nativeAdDescription, binding_nativeAdPhoto,
          nativeAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
