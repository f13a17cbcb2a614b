/*
 * Binds the view_item_native_ad_premium layout, whose LinearLayout root holds branding views, a
 * title, a description, a photo sub-layout and a Compose view. bind looks up the seven children in
 * a fixed order and stops at the first one that is absent. The photo child is not kept as a plain
 * view but passed to ViewPropertyPhotoItemAspectRatio1610Binding.bind, so its field exposes that
 * nested binding. Only the three-argument inflate exists here, so callers must always supply a
 * parent argument and the attach flag.
 */
package com.zalsafen.fotocasaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.baseui.databinding.ViewPropertyPhotoItemAspectRatio1610Binding;
import com.zalsafen.fotocasaui.R;

public final class ViewItemNativeAdPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AspectRatioLayout borderImageBranding;

  @NonNull
  public final LinearLayout contentBranding;

  @NonNull
  public final ImageView imageBranding;

  @NonNull
  public final TextView nativeAdDescription;

  /**
   * Nested binding for the included photo layout; its inner views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final ViewPropertyPhotoItemAspectRatio1610Binding nativeAdPhoto;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * A Compose host placed in the view layout; this class only finds it and sets no content on it.
   */
  @NonNull
  public final ComposeView textBrandingName;

  private ViewItemNativeAdPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull AspectRatioLayout borderImageBranding, @NonNull LinearLayout contentBranding,
      @NonNull ImageView imageBranding, @NonNull TextView nativeAdDescription,
      @NonNull ViewPropertyPhotoItemAspectRatio1610Binding nativeAdPhoto,
      @NonNull TextView nativeAdTitle, @NonNull ComposeView textBrandingName) {
    this.rootView = rootView;
    this.borderImageBranding = borderImageBranding;
    this.contentBranding = contentBranding;
    this.imageBranding = imageBranding;
    this.nativeAdDescription = nativeAdDescription;
    this.nativeAdPhoto = nativeAdPhoto;
    this.nativeAdTitle = nativeAdTitle;
    this.textBrandingName = textBrandingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemNativeAdPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout params from that parent, while false
    // defers adding the view until addView below.
    View root = inflater.inflate(R.layout.view_item_native_ad_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNativeAdPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries the id of the view that was missing
    // into the error message below.
    missingId: {
      id = R.id.borderImageBranding;
      AspectRatioLayout borderImageBranding = ViewBindings.findChildViewById(rootView, id);
      if (borderImageBranding == null) {
        break missingId;
      }

      id = R.id.contentBranding;
      LinearLayout contentBranding = ViewBindings.findChildViewById(rootView, id);
      if (contentBranding == null) {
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
      // The nested bind runs before the title and later lookups, so if the photo layout lacks one
      // of its own views, that binding's exception is thrown before any later missing id here
      // could be reported.
      ViewPropertyPhotoItemAspectRatio1610Binding bindingNativeAdPhoto = ViewPropertyPhotoItemAspectRatio1610Binding.bind(nativeAdPhoto);

      id = R.id.nativeAdTitle;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.textBrandingName;
      ComposeView textBrandingName = ViewBindings.findChildViewById(rootView, id);
      if (textBrandingName == null) {
        break missingId;
      }

      return new ViewItemNativeAdPremiumBinding((LinearLayout) rootView, borderImageBranding,
          contentBranding, imageBranding, nativeAdDescription, bindingNativeAdPhoto, nativeAdTitle,
          textBrandingName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing title
    // view is reported as the package name followed by :id/nativeAdTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
