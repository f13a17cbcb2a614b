/*
 * Gives typed access to the views of the premium native-ad item layout, whose root is a
 * LinearLayout. inflate creates the tree from that layout and calls bind. bind resolves each
 * required child by id in a fixed order, turns the photo child into a nested binding and
 * constructs the instance only when all are found. The first missing child produces an exception
 * naming it. Fields are final, so an instance never switches trees.
 */
package com.zalsafen.lantevex.properties.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.baseui.databinding.ViewPropertyPhotoItemAspectRatio1610Binding;
import com.zalsafen.lantevex.properties.ui.R;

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

  @NonNull
  public final ViewPropertyPhotoItemAspectRatio1610Binding nativeAdPhoto;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * textBrandingName is a ComposeView, so the branding name is shown through Compose content, not
   * TextView text.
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
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; parent, if not null, still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.view_item_native_ad_premium, parent, false);
    // A null parent with attachToParent true makes addView throw; the addView happens before bind,
    // so a bind failure leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNativeAdPremiumBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // With id updated ahead of every lookup, a break leaves the failed one's id; if only
    // textBrandingName is missing, the six earlier lookups and the photo binding succeed and the
    // message names textBrandingName.
    missingId: {
      id = R.id.borderImageBranding;
      // The search covers descendants only and yields null for a root that is not a ViewGroup; a
      // view with this id but another class throws ClassCastException here.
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
      // Wrapping the photo child before the title lookup means an exception from the nested bind
      // surfaces ahead of later missing-view checks.
      ViewPropertyPhotoItemAspectRatio1610Binding binding_nativeAdPhoto = ViewPropertyPhotoItemAspectRatio1610Binding.bind(nativeAdPhoto);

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

      // The cast needs a LinearLayout root and throws ClassCastException otherwise, after all
      // seven children were found.
      return new ViewItemNativeAdPremiumBinding((LinearLayout) rootView, borderImageBranding,
          contentBranding, imageBranding, nativeAdDescription, binding_nativeAdPhoto, nativeAdTitle,
          textBrandingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
