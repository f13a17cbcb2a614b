/*
 * Computes axis-aligned latitude/longitude boxes. getPolygonalBoundingBox reduces a list of points
 * to their extreme edges, polygonIsInsideMapBoundingBox uses that box in an overlap test against a
 * map box, and getBoundingBoxIntersection clips one box to another with the four private helpers,
 * each keeping the inner edge on its side. Boxes are always built as (top, left, right, bottom),
 * with longitude for left and right and latitude for top and bottom.
 */
package com.pelvoria.lantevex.v5.map.utilities;

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class MapBoundingBoxHandler {

	public BoundingBoxDomainModel getBoundingBoxIntersection(BoundingBoxDomainModel mapBoundingBox, BoundingBoxDomainModel polygonCoordinates) {
		Double left = getCoordianteLeft(mapBoundingBox, polygonCoordinates);
		Double right = getCoordianteRight(mapBoundingBox, polygonCoordinates);
		Double top = getCoordianteTop(mapBoundingBox, polygonCoordinates);
		Double bottom = getCoordianteBottom(mapBoundingBox, polygonCoordinates);

		// When the two boxes do not overlap, the result has left greater than right or bottom
		// greater than top, so test for overlap first with polygonIsInsideMapBoundingBox.
		return new BoundingBoxDomainModel(top, left, right, bottom);
	}

	public boolean polygonIsInsideMapBoundingBox(BoundingBoxDomainModel mapBoundingBox, List<LatLng> polygonalMapCoordinates) {
		BoundingBoxDomainModel polygonalBoundingBox = getPolygonalBoundingBox(polygonalMapCoordinates);

		// True whenever the boxes overlap or share an edge, not only when the polygon lies fully
		// inside; e.g. polygon longitudes 2..6 against map longitudes 0..4 pass, because 2 > 4 and
		// 6 < 0 are both false, provided the latitudes overlap too.
		return !(polygonalBoundingBox.getLeft() > mapBoundingBox.getRight() ||
				polygonalBoundingBox.getRight() < mapBoundingBox.getLeft() ||
				polygonalBoundingBox.getTop() < mapBoundingBox.getBottom() ||
				polygonalBoundingBox.getBottom() > mapBoundingBox.getTop());
	}

	public BoundingBoxDomainModel getPolygonalBoundingBox(List<LatLng> polygonalMapCoordinates) {
		// The first point seeds all four edges, so a single point gives a zero-size box; an empty
		// list makes get(0) throw IndexOutOfBoundsException.
		Double left = polygonalMapCoordinates.get(0).longitude;
		Double right = polygonalMapCoordinates.get(0).longitude;
		Double top = polygonalMapCoordinates.get(0).latitude;
		Double bottom =polygonalMapCoordinates.get(0).latitude;
		for (LatLng latLng : polygonalMapCoordinates) {
			if (latLng.longitude > right) {
				right = latLng.longitude;
			}
			if (latLng.longitude < left) {
				left = latLng.longitude;
			}
			if (latLng.latitude > top) {
				top = latLng.latitude;
			}
			if (latLng.latitude < bottom) {
				bottom = latLng.latitude;
			}
		}

		return new BoundingBoxDomainModel(top, left, right, bottom);
	}

	private Double getCoordianteLeft(BoundingBoxDomainModel mapBpoundingBox, BoundingBoxDomainModel polygonCoordinates) {
		// The intersection keeps the larger left and the smaller right, and below, the smaller top
		// and the larger bottom; e.g. lefts 1 and 3 give 3.
		return mapBpoundingBox.getLeft() > polygonCoordinates.getLeft()
				? mapBpoundingBox.getLeft()
				: polygonCoordinates.getLeft();
	}

	private Double getCoordianteRight(BoundingBoxDomainModel mapBpoundingBox, BoundingBoxDomainModel polygonCoordinates) {
		return mapBpoundingBox.getRight() < polygonCoordinates.getRight()
				? mapBpoundingBox.getRight()
				: polygonCoordinates.getRight();
	}

	private Double getCoordianteTop(BoundingBoxDomainModel mapBpoundingBox, BoundingBoxDomainModel polygonCoordinates) {
		return mapBpoundingBox.getTop() < polygonCoordinates.getTop()
				? mapBpoundingBox.getTop()
				: polygonCoordinates.getTop();
	}

	private Double getCoordianteBottom(BoundingBoxDomainModel mapBpoundingBox, BoundingBoxDomainModel polygonCoordinates) {
		return mapBpoundingBox.getBottom() > polygonCoordinates.getBottom()
				? mapBpoundingBox.getBottom()
				: polygonCoordinates.getBottom();
	}

}
