/*
 * Wraps the detail_location view tree in one object with a typed field per required child. inflate
 * builds the tree from the layout resource and hands its root to bind, which looks up each child
 * by id, casts the root and stores everything in final fields. The first missing child ends bind
 * with an exception naming its id, and a root that is not a LinearLayoutCompat fails on the cast.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class DetailLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView detailAreaServicesComposeView;

  @NonNull
  public final ComposeView detailGeoServicesComposeView;

  @NonNull
  public final ComposeView detailLocationAskDirection;

  @NonNull
  public final ComposeView detailLocationHeader;

  /**
   * Holds the same object as rootView, since bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final LinearLayoutCompat detailLocationLayout;

  @NonNull
  public final FrameLayout detailLocationMapContainer;

  @NonNull
  public final ComposeView geoAdvisorBanner;

  /**
   * Private, so bind is the only way to get an instance, and every field is set once from views
   * already checked for null.
   */
  private DetailLocationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView detailAreaServicesComposeView,
      @NonNull ComposeView detailGeoServicesComposeView,
      @NonNull ComposeView detailLocationAskDirection, @NonNull ComposeView detailLocationHeader,
      @NonNull LinearLayoutCompat detailLocationLayout,
      @NonNull FrameLayout detailLocationMapContainer, @NonNull ComposeView geoAdvisorBanner) {
    this.rootView = rootView;
    this.detailAreaServicesComposeView = detailAreaServicesComposeView;
    this.detailGeoServicesComposeView = detailGeoServicesComposeView;
    this.detailLocationAskDirection = detailLocationAskDirection;
    this.detailLocationHeader = detailLocationHeader;
    this.detailLocationLayout = detailLocationLayout;
    this.detailLocationMapContainer = detailLocationMapContainer;
    this.geoAdvisorBanner = geoAdvisorBanner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailLocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the
    // parent without adding the view, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.detail_location, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailLocationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break out of the block it still names the
    // first child that was not found.
    int id;
    missingId: {
      id = R.id.detail_area_services_compose_view;
      ComposeView detailAreaServicesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (detailAreaServicesComposeView == null) {
        break missingId;
      }

      id = R.id.detail_geo_services_compose_view;
      ComposeView detailGeoServicesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (detailGeoServicesComposeView == null) {
        break missingId;
      }

      id = R.id.detail_location_ask_direction;
      ComposeView detailLocationAskDirection = ViewBindings.findChildViewById(rootView, id);
      if (detailLocationAskDirection == null) {
        break missingId;
      }

      id = R.id.detail_location_header;
      ComposeView detailLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailLocationHeader == null) {
        break missingId;
      }

      // The root is cast only after four lookups, so a root of another type that holds those
      // children fails here with ClassCastException.
      LinearLayoutCompat detailLocationLayout = (LinearLayoutCompat) rootView;

      id = R.id.detail_location_map_container;
      FrameLayout detailLocationMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailLocationMapContainer == null) {
        break missingId;
      }

      id = R.id.geo_advisor_banner;
      ComposeView geoAdvisorBanner = ViewBindings.findChildViewById(rootView, id);
      if (geoAdvisorBanner == null) {
        break missingId;
      }

      return new DetailLocationBinding((LinearLayoutCompat) rootView, detailAreaServicesComposeView,
          detailGeoServicesComposeView, detailLocationAskDirection, detailLocationHeader,
          detailLocationLayout, detailLocationMapContainer, geoAdvisorBanner);
    }
    // Reached only through a break; for example, if the map container is absent, id still holds
    // R.id.detail_location_map_container, and the message ends with its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
