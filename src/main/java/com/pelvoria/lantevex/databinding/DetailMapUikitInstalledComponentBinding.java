/*
 * Gives typed references to a map detail view's address badge container, map view and icon, so
 * callers avoid repeated lookups. inflate adds the layout's views straight into the given parent
 * and then binds against that parent, which makes the parent itself the root. bind can also be
 * called on a hierarchy built elsewhere. Both methods either return a binding with every field set
 * or throw.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelvoria.lantevex.lantevex.R;
import com.google.android.gms.maps.MapView;

import java.util.Objects;

public final class DetailMapUikitInstalledComponentBinding implements ViewBinding {
  /**
   * Typed as a plain View because it may be the caller's parent container rather than a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout detailLocationAddressBadge;

  @NonNull
  public final MapView detailLocationMapView;

  @NonNull
  public final AppCompatImageView detailMapIconShow;

  private DetailMapUikitInstalledComponentBinding(@NonNull View rootView,
      @NonNull FrameLayout detailLocationAddressBadge, @NonNull MapView detailLocationMapView,
      @NonNull AppCompatImageView detailMapIconShow) {
    this.rootView = rootView;
    this.detailLocationAddressBadge = detailLocationAddressBadge;
    this.detailLocationMapView = detailLocationMapView;
    this.detailMapIconShow = detailMapIconShow;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate, this is the same ViewGroup that was passed in as parent.
    return rootView;
  }

  @NonNull
  public static DetailMapUikitInstalledComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to parent, and bind then searches parent. A
    // null parent therefore fails here with a NullPointerException whose message is "parent",
    // before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.detail_map_uikit_installed_component, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailMapUikitInstalledComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order. If the badge and the map are found but the icon is not,
      // id ends as detail_map_icon_show and the exception names that id.
      id = R.id.detail_location_address_badge;
      FrameLayout detailLocationAddressBadge = rootView.findViewById(id);
      if (detailLocationAddressBadge == null) {
        break missingId;
      }

      id = R.id.detail_location_map_view;
      MapView detailLocationMapView = rootView.findViewById(id);
      if (detailLocationMapView == null) {
        break missingId;
      }

      id = R.id.detail_map_icon_show;
      AppCompatImageView detailMapIconShow = rootView.findViewById(id);
      if (detailMapIconShow == null) {
        break missingId;
      }

      return new DetailMapUikitInstalledComponentBinding(rootView, detailLocationAddressBadge,
          detailLocationMapView, detailMapIconShow);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
