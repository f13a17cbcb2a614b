/*
 * Holds the current polygon's vertices. initCoordinates replaces them, clearPolygon empties them,
 * and getPolygonMapCoordinates returns a copy, so callers cannot change the stored list.
 */
package com.pelvoria.lantevex.v5.map.utilities;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapPolygonHandler {

	private final List<LatLng> polygonMapCoordinates = new ArrayList<>();

	public void clearPolygon() {
		polygonMapCoordinates.clear();
	}

	public List<LatLng> getPolygonMapCoordinates() {
		return new ArrayList<>(polygonMapCoordinates);
	}

	public void initCoordinates(List<LatLng> coordinates) {
		clearPolygon();
		polygonMapCoordinates.addAll(coordinates);
	}
}
