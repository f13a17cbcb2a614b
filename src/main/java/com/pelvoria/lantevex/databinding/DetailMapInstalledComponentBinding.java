/*
 * Binds three map views: the address badge, the map view and the icon. These are inflated straight
 * into a parent the caller supplies, so that parent becomes the binding's root. There is no
 * inflate without a parent: the layout's contents are added to parent, and bind then searches
 * parent for the three required IDs. The lookups run in turn, and the first missing ID throws a
 * NullPointerException that names it.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;
import com.google.android.gms.maps.MapView;

import java.util.Objects;

public final class DetailMapInstalledComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout detailLocationAddressBadge;

  @NonNull
  public final MapView detailLocationMapView;

  @NonNull
  public final AppCompatImageView detailMapIconShow;

  private DetailMapInstalledComponentBinding(@NonNull final View rootView,
      @NonNull final FrameLayout detailLocationAddressBadge,
      @NonNull final MapView detailLocationMapView,
      @NonNull final AppCompatImageView detailMapIconShow) {
    super();
    this.rootView = rootView;
    this.detailLocationAddressBadge = detailLocationAddressBadge;
    this.detailLocationMapView = detailLocationMapView;
    this.detailMapIconShow = detailMapIconShow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMapInstalledComponentBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // Checked first, so a null parent raises a NullPointerException with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the inflated views are already
    // children of parent when bind runs.
    inflater.inflate(R.layout.detail_map_installed_component, parent);
    // Binds parent rather than the inflated view, so the lookups cover every child of parent,
    // including children it held before this inflate.
    return bind(parent);
  }

  @NonNull
  public static DetailMapInstalledComponentBinding bind(@NonNull final View rootView) {
    final FrameLayout detailLocationAddressBadge;
    detailLocationAddressBadge =
        ViewBindings.findChildViewById(rootView, R.id.detail_location_address_badge);
    if (detailLocationAddressBadge == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.detail_location_address_badge);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final MapView detailLocationMapView;
    detailLocationMapView = ViewBindings.findChildViewById(rootView, R.id.detail_location_map_view);
    if (detailLocationMapView == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.detail_location_map_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final AppCompatImageView detailMapIconShow;
    detailMapIconShow = ViewBindings.findChildViewById(rootView, R.id.detail_map_icon_show);
    if (detailMapIconShow == null) {
      final String missingId =
          rootView.getResources().getResourceName(R.id.detail_map_icon_show);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Unlike bindings with a fixed root type, nothing is cast here, so any View can serve as the
    // root.
    return new DetailMapInstalledComponentBinding(rootView, detailLocationAddressBadge,
        detailLocationMapView, detailMapIconShow);
  }
}
