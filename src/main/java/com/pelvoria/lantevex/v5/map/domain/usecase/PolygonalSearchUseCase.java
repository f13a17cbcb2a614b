/*
 * Works out the axis-aligned bounding box of a polygon given as LatLng points, with longitude as x
 * and latitude as y.
 */
package com.pelvoria.lantevex.v5.map.domain.usecase;

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class PolygonalSearchUseCase {
    public BoundingBoxDomainModel getPolygonalBoundingBox(List<LatLng> polygonalMapCoordinates) {
        // Starting from the first point needs a non-empty list; an empty one throws on get(0).
        Double minX = polygonalMapCoordinates.get(0).longitude;
        Double maxX = polygonalMapCoordinates.get(0).longitude;
        Double minY = polygonalMapCoordinates.get(0).latitude;
        Double maxY = polygonalMapCoordinates.get(0).latitude;
        for (LatLng latLng : polygonalMapCoordinates) {
            if(latLng.longitude > maxX) maxX = latLng.longitude;
            if(latLng.longitude < minX) minX = latLng.longitude;
            if(latLng.latitude > maxY) maxY = latLng.latitude;
            if(latLng.latitude < minY) minY = latLng.latitude;
        }
        // The arguments go top, left, right, bottom, as in BoundingBoxDomainModelMapper. For
        // example, the points (lat 1, lng 5) and (lat 3, lng 2) give (3, 2, 5, 1).
        return new BoundingBoxDomainModel(maxY, minX, maxX, minY);
    }
}
