/*
 * Declares the presenter contract for map fields: binding a view, opening a map at given
 * coordinates, and storing a chosen location.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.views.FormMapViewInterface;

public interface FormMapPresenter {
    void setMapView(FormMapViewInterface mapView);

    void openMap(String componentId, double currentLat, double currentLng);

    void setMapFieldValue(String componentId, double lat, double lng, String address);
}
