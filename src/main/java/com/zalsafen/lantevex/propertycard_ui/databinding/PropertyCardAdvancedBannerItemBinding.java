/*
 * Binds a banner layout whose LinearLayout root holds an AspectRatioLayout border, an
 * AppCompatImageView and a ComposeView for the name. Only bind is offered, so the caller supplies
 * an already-inflated view. bind looks the three children up by ID in order and builds the binding
 * only if all are found; otherwise it throws with the first missing ID.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.propertycard_ui.R;

public final class PropertyCardAdvancedBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AspectRatioLayout borderImageBranding;

  @NonNull
  public final AppCompatImageView imageBranding;

  @NonNull
  public final ComposeView textBrandingName;

  private PropertyCardAdvancedBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull AspectRatioLayout borderImageBranding, @NonNull AppCompatImageView imageBranding,
      @NonNull ComposeView textBrandingName) {
    this.rootView = rootView;
    this.borderImageBranding = borderImageBranding;
    this.imageBranding = imageBranding;
    this.textBrandingName = textBrandingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyCardAdvancedBannerItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress; e.g. if the border and image are found but the name
    // is not, the break leaves textBrandingName here for the message.
    int id;
    missingId: {
      id = R.id.borderImageBranding;
      AspectRatioLayout borderImageBranding = ViewBindings.findChildViewById(rootView, id);
      if (borderImageBranding == null) {
        break missingId;
      }

      id = R.id.imageBranding;
      AppCompatImageView imageBranding = ViewBindings.findChildViewById(rootView, id);
      if (imageBranding == null) {
        break missingId;
      }

      id = R.id.textBrandingName;
      ComposeView textBrandingName = ViewBindings.findChildViewById(rootView, id);
      if (textBrandingName == null) {
        break missingId;
      }

      // All three children exist at this point; the cast requires a LinearLayout root.
      return new PropertyCardAdvancedBannerItemBinding((LinearLayout) rootView,
          borderImageBranding, imageBranding, textBrandingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
