/*
 * Turns the current search filter into a map position. A radial search gets its bounds from the
 * filter's centre and radius. Any other search uses the filter's centre, zoom and polygon. For a
 * non-radial search with locations, create first recomputes the zoom and writes it into the
 * filter, then reads it back. createFromBounds instead builds a position from the bounds it is
 * given and does not touch the filter.
 */
package com.pelvoria.lantevex.v5.map.view.model;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.map.utilities.MapCoordinateTranslator;
import com.pelvoria.lantevex.v5.map.view.mapper.ZoomLocationsMapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class MapPositionViewModelFactory {

  private final FilterDomainModel filterDomainModel;

  public MapPositionViewModelFactory(FilterDomainModel filterDomainModel) {
    this.filterDomainModel = filterDomainModel;
  }

  public MapPositionViewModel create() {
    MapPositionViewModel mapPositionViewModel;

    if (isRadialSearch()) {
      mapPositionViewModel = getRadialPositionFromFilters();
    } else {
      // This changes the shared filter, so its zoom keeps the computed value after create returns.
      if(!filterDomainModel.getLocations().isEmpty()) {
        String zoom = calculateZoom();
        filterDomainModel.setZoom(zoom);
      }
      mapPositionViewModel = getPositionFromFilters();
    }

    return mapPositionViewModel;
  }

  private String calculateZoom() {
    return String.valueOf(ZoomLocationsMapper
        .getZoom(filterDomainModel.getLocations(), Double.parseDouble(filterDomainModel.getLongitude()),
            Double.parseDouble(filterDomainModel.getLatitude())));
  }

  public static MapPositionViewModel createFromBounds(LatLngBounds mapLatLngBounds, float zoom,
                                                      List<LatLng> polygonCoordinates) {

    return new MapPositionViewModel.Builder()
        .setLatitude(mapLatLngBounds.getCenter().latitude)
        .setLongitude(mapLatLngBounds.getCenter().longitude)
        .setZoom(zoom)
        .setBounds(mapLatLngBounds)
        .setPolygonCoordinates(polygonCoordinates)
        .build();
  }

  private boolean isRadialSearch() {
    return filterDomainModel.isRadial();
  }

  private MapPositionViewModel getRadialPositionFromFilters() {
    // No zoom or polygon is set here, so they keep the Builder's sentinels: a zoom of -1 and an
    // empty polygon.
    LatLngBounds bounds = getMapBounds();
    return new MapPositionViewModel.Builder()
        .setLatitude(Double.parseDouble(filterDomainModel.getLatitude()))
        .setLongitude(Double.parseDouble(filterDomainModel.getLongitude()))
        .setBounds(bounds)
        .build();
  }

  private LatLngBounds getMapBounds() {
    return MapCoordinateTranslator.getBoundsFromLatLngAndRadius(filterDomainModel.getLatitude(),
      filterDomainModel.getLongitude(), filterDomainModel.getRadius());
  }

  /**
   * The filter keeps latitude, longitude and zoom as strings. Double.parseDouble and
   * Float.parseFloat throw if any of them is null or not numeric. No bounds are set, so hasBounds
   * is false for the result.
   */
  private MapPositionViewModel getPositionFromFilters() {
    double latitude = Double.parseDouble(filterDomainModel.getLatitude());
    double longitude = Double.parseDouble(filterDomainModel.getLongitude());
    float zoom = Float.parseFloat(filterDomainModel.getZoom());
    List<LatLng> polygonCoordinates = filterDomainModel.getPolygon();


    return new MapPositionViewModel.Builder()
        .setLatitude(latitude)
        .setLongitude(longitude)
        .setZoom(zoom)
        .setPolygonCoordinates(polygonCoordinates)
        .build();
  }
}
