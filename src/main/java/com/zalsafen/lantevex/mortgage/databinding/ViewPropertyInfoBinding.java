/*
 * Binds a small property-info layout: bind looks up a header link text, a shaped image and a title
 * under the given root, stores them in public final fields, and keeps the root for getRoot. The
 * private constructor means bind is the only entry point. bind either returns a complete instance
 * or throws naming the first absent view.
 */
package com.zalsafen.lantevex.mortgage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalsafen.lantevex.mortgage.R;

public final class ViewPropertyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mortgagePropertyHeaderLink;

  @NonNull
  public final ShapeableImageView mortgagePropertyInfoImage;

  @NonNull
  public final TextView mortgagePropertyInfoTitle;

  private ViewPropertyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mortgagePropertyHeaderLink,
      @NonNull ShapeableImageView mortgagePropertyInfoImage,
      @NonNull TextView mortgagePropertyInfoTitle) {
    this.rootView = rootView;
    this.mortgagePropertyHeaderLink = mortgagePropertyHeaderLink;
    this.mortgagePropertyInfoImage = mortgagePropertyInfoImage;
    this.mortgagePropertyInfoTitle = mortgagePropertyInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPropertyInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and a break leaves id set to the view that was not found.
    missingId: {
      // The resource ids use underscores while the fields use camelCase, so the error message
      // shows names such as mortgage_property_info_title.
      id = R.id.mortgage_property_header_link;
      TextView mortgagePropertyHeaderLink = ViewBindings.findChildViewById(rootView, id);
      if (mortgagePropertyHeaderLink == null) {
        break missingId;
      }

      id = R.id.mortgage_property_info_image;
      ShapeableImageView mortgagePropertyInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (mortgagePropertyInfoImage == null) {
        break missingId;
      }

      id = R.id.mortgage_property_info_title;
      TextView mortgagePropertyInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mortgagePropertyInfoTitle == null) {
        break missingId;
      }

      // The cast runs only after all three children are found; a root of another type throws
      // ClassCastException here.
      return new ViewPropertyInfoBinding((ConstraintLayout) rootView, mortgagePropertyHeaderLink,
          mortgagePropertyInfoImage, mortgagePropertyInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
