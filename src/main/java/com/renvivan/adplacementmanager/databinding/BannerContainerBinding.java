/*
 * Binds the banner_container layout, whose root is a FrameLayout holding a banner_label text view.
 * inflate creates the views and always delegates to bind, which looks up the label and either
 * returns the holder or throws naming the missing id.
 */
package com.renvivan.adplacementmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvivan.adplacementmanager.R;

public final class BannerContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bannerLabel;

  private BannerContainerBinding(@NonNull FrameLayout rootView, @NonNull TextView bannerLabel) {
    this.rootView = rootView;
    this.bannerLabel = bannerLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and attachToParent then decides whether it is
    // added to parent.
    View root = inflater.inflate(R.layout.banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_label;
      TextView bannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; binding any other view type
      // throws ClassCastException.
      return new BannerContainerBinding((FrameLayout) rootView, bannerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
