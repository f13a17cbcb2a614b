/*
 * Binds the basic native ad layout, whose root is a ConstraintLayout, to typed references. inflate
 * creates the tree from R.layout.view_item_native_ad_basic and delegates to bind. bind fetches
 * seven required children in a fixed order and keeps them in final fields. nativeAdPhoto is
 * wrapped by ViewPropertyPhotoItemTopRoundedBinding.bind, and callers get that nested binding. If
 * any id is absent, bind throws a NullPointerException naming the first absent one instead of
 * returning a partial holder.
 */
package com.zalsafen.fotocasaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.baseui.databinding.ViewPropertyPhotoItemTopRoundedBinding;
import com.zalsafen.fotocasaui.R;

public final class ViewItemNativeAdBasicBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to ConstraintLayout, so a different root type
   * throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing but positions itself from the views it references.
   * bind still treats it as required, like the visible children.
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

  /**
   * Nested binding for the photo item rather than the plain view.
   */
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
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. That keeps the returned view equal to the inflated
    // root, while the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.view_item_native_ad_basic, parent, false);
    // Manual attachment assumes a non-null parent, so passing null with true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNativeAdBasicBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.agencyBarrier;
      // Returns null, rather than throwing, when no descendant of rootView has the id. The null
      // check below turns that into the exit from the labelled block.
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
      // Runs only once nativeAdPhoto is known to be non-null.
      ViewPropertyPhotoItemTopRoundedBinding binding_nativeAdPhoto = ViewPropertyPhotoItemTopRoundedBinding.bind(nativeAdPhoto);

      id = R.id.nativeAdTitle;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // Only reached after every check passes. For example, with badgeAdvertisement and
      // nativeAdTitle both absent, the exception cites badgeAdvertisement because it is checked
      // first.
      return new ViewItemNativeAdBasicBinding((ConstraintLayout) rootView, agencyBarrier, agencyLogo,
          badgeAdvertisement, imageBranding, nativeAdDescription, binding_nativeAdPhoto,
          nativeAdTitle);
    }
    // id still holds the value set just before the failing lookup, so the name matches the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
