/*
 * Binds the advanced native ad layout to typed references. inflate builds the tree from
 * R.layout.view_item_native_ad_advanced and passes its root to bind. bind looks up seven required
 * children by id and stores them in final fields next to the root, cast to LinearLayout. The
 * nativeAdPhoto child is handed to ViewPropertyPhotoItemAspectRatio1610Binding.bind, so the holder
 * keeps that nested binding rather than the raw view. A missing child stops construction with a
 * NullPointerException that names its id, so a returned instance always has every field set.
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

public final class ViewItemNativeAdAdvancedBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the given root to LinearLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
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
   * Holds the nested binding built from the nativeAdPhoto child, not the child view itself.
   */
  @NonNull
  public final ViewPropertyPhotoItemAspectRatio1610Binding nativeAdPhoto;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * A ComposeView, so its text is supplied as Compose content rather than through TextView
   * setters.
   */
  @NonNull
  public final ComposeView textBrandingName;

  private ViewItemNativeAdAdvancedBinding(@NonNull LinearLayout rootView,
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
  public static ViewItemNativeAdAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the inflater from attaching it, so the returned view is the layout root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.view_item_native_ad_advanced, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNativeAdAdvancedBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.borderImageBranding;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. A view with that id but a different type fails the assignment
      // with a ClassCastException.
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
      // Bound only after the presence check, so the nested bind never receives null.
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

      // Reached only when all seven lookups succeed. The order of the checks decides which id is
      // reported: with both nativeAdTitle and textBrandingName missing, the message names
      // nativeAdTitle.
      return new ViewItemNativeAdAdvancedBinding((LinearLayout) rootView, borderImageBranding,
          contentBranding, imageBranding, nativeAdDescription, binding_nativeAdPhoto, nativeAdTitle,
          textBrandingName);
    }
    // Turns the failing id into its full resource name, such as package:id/nativeAdTitle, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
