/*
 * Map side of the augmented-reality screen: points become markers, and the camera starts at a
 * location and later follows location and heading.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view;

import android.location.Location;

import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint;

public interface AugmentedRealityMapView {

    void addPointInMap(AugmentedRealityGenericPoint point);

    void changeCameraPosition(Location location, int orientationInDegrees);

    void initializeMapPosition(Location location);
}
