/*
 * Wraps the banner layout's icon, two text views and two buttons in one object. inflate adds the
 * layout's views straight into the given parent and then binds against that parent, so the parent
 * itself becomes the root. bind can also be called on a hierarchy that is already inflated. It
 * looks up each required child in turn, and the first one missing ends the lookups with an
 * exception that names it.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.baseui.R;

public final class ViewMaterialBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bannerContentIconView;

  @NonNull
  public final TextView bannerContentTextView;

  @NonNull
  public final TextView bannerContentTittleTextView;

  @NonNull
  public final MaterialButton bannerLeftButton;

  @NonNull
  public final MaterialButton bannerRightButton;

  private ViewMaterialBannerBinding(@NonNull View rootView,
      @NonNull ImageView bannerContentIconView, @NonNull TextView bannerContentTextView,
      @NonNull TextView bannerContentTittleTextView, @NonNull MaterialButton bannerLeftButton,
      @NonNull MaterialButton bannerRightButton) {
    this.rootView = rootView;
    this.bannerContentIconView = bannerContentIconView;
    this.bannerContentTextView = bannerContentTextView;
    this.bannerContentTittleTextView = bannerContentTittleTextView;
    this.bannerLeftButton = bannerLeftButton;
    this.bannerRightButton = bannerRightButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with an exception named parent, since the inflated views need a
    // container to attach to and bind needs that container as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag attaches the views to parent, which is why
    // parent, not the returned view, is handed to bind.
    inflater.inflate(R.layout.view_material_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMaterialBannerBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that after a break it still names the view that was
    // not found. For example, if only bannerLeftButton is absent, the three earlier lookups
    // succeed and the message names bannerLeftButton.
    int id;
    missingId: {
      id = R.id.bannerContentIconView;
      ImageView bannerContentIconView = ViewBindings.findChildViewById(rootView, id);
      if (bannerContentIconView == null) {
        break missingId;
      }

      id = R.id.bannerContentTextView;
      TextView bannerContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerContentTextView == null) {
        break missingId;
      }

      id = R.id.bannerContentTittleTextView;
      TextView bannerContentTittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerContentTittleTextView == null) {
        break missingId;
      }

      id = R.id.bannerLeftButton;
      MaterialButton bannerLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeftButton == null) {
        break missingId;
      }

      id = R.id.bannerRightButton;
      MaterialButton bannerRightButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerRightButton == null) {
        break missingId;
      }

      return new ViewMaterialBannerBinding(rootView, bannerContentIconView, bannerContentTextView,
          bannerContentTittleTextView, bannerLeftButton, bannerRightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
