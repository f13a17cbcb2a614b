/*
 * Describes a map camera position: a centre point, a zoom, optional bounds and an optional
 * polygon, built through the nested Builder. The Builder starts every field at a sentinel value,
 * so anything the caller does not set stays marked as missing. hasBounds and isPolygonDrawn report
 * which of the optional parts were given.
 */
package com.pelvoria.lantevex.v5.map.view.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class MapPositionViewModel {

  /**
   * Latitude 99 and longitude 190 lie outside the valid ranges of ±90 and ±180, so they cannot be
   * mistaken for a real position.
   */
  private static final double INVALID_LATITUDE = 99;
  private static final double INVALID_LONGITUDE = 190;
  private static final float INVALID_ZOOM = -1;
  public static final LatLng INVALID_LATLNG = new LatLng(99, 190);
  private static final LatLngBounds INVALID_LATLNG_BOUNDS = new LatLngBounds(INVALID_LATLNG, INVALID_LATLNG);
  /**
   * One shared empty list is the default polygon for every builder, so isPolygonDrawn is false
   * when no polygon is set.
   */
  private static final List<LatLng> INVALID_COORDINATES = new ArrayList<>();

  private final double latitude;
  private final double longitude;
  private final float zoom;
  private final LatLngBounds bounds;
  private final LatLng latLng;
  private final List<LatLng> polygonCoordinates;

  private MapPositionViewModel(double latitude, double longitude, float zoom, LatLngBounds bounds,
                               List<LatLng> polygonCoordinates) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.zoom = zoom;
    this.bounds = bounds;
    // Derived once from the two coordinates, so it always matches getLatitude and getLongitude.
    this.latLng = new LatLng(latitude, longitude);
    this.polygonCoordinates = polygonCoordinates;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public float getZoom() {
    return zoom;
  }

  public LatLngBounds getBounds() {
    return bounds;
  }

  public LatLng getLatLng() {
    return latLng;
  }

  public List<LatLng> getPolygonCoordinates() {
    return polygonCoordinates;
  }

  public boolean isPolygonDrawn() {
    return polygonCoordinates.size() > 0;
  }


  public boolean hasBounds() {
    // Compares by reference, so only the shared sentinel counts as missing. An equal but
    // separately built bounds object would still return true.
    return !(getBounds() == INVALID_LATLNG_BOUNDS);
  }

  public static class Builder {
    private double latitude;
    private double longitude;
    private float zoom;
    private LatLngBounds bounds;
    private List<LatLng> polygonCoordinates;

    public Builder() {
      latitude = INVALID_LATITUDE;
      longitude = INVALID_LONGITUDE;
      zoom = INVALID_ZOOM;
      bounds = INVALID_LATLNG_BOUNDS;
      polygonCoordinates = INVALID_COORDINATES;
    }

    public Builder setLatitude(double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder setLongitude(double longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder setZoom(float zoom) {
      this.zoom = zoom;
      return this;
    }

    public Builder setBounds(LatLngBounds bounds) {
      this.bounds = bounds;
      return this;
    }

    public Builder setPolygonCoordinates(List<LatLng> polygonCoordinates) {
      this.polygonCoordinates = polygonCoordinates;
      return this;
    }

    public MapPositionViewModel build() {
      return new MapPositionViewModel(latitude, longitude, zoom, bounds, polygonCoordinates);
    }
  }

}
