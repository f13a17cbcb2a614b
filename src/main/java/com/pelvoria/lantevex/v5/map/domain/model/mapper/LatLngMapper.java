/*
 * Converts between LatLng lists and a text polygon of "longitude,latitude;" pairs. call writes
 * each point in order and then repeats the first point to close the ring. mapPointsToLatLngs
 * parses that text back, so a round trip returns the closing point as an extra entry.
 */
package com.pelvoria.lantevex.v5.map.domain.model.mapper;

import com.google.android.gms.maps.model.LatLng;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class LatLngMapper implements Func1<List<LatLng>, String> {

	private static final String POINTS_SEPARATOR = ";";
	private static final String COORDINATE_SEPARATOR = ",";

	@Override public String call(List<LatLng> latlngList) {
		String latLngString = "";
		if (!(latlngList == null || latlngList.isEmpty())) {
			latLngString = mapLatLngsToString(latlngList);
			// For [(lat 1, lng 2), (lat 3, lng 4)] this gives "2.0,1.0;4.0,3.0;2.0,1.0;".
			latLngString = addFirstLatLngAsLastLatLng(latlngList, latLngString);
		}
		return latLngString;
	}

	public List<LatLng> mapPointsToLatLngs(String points) {
		List<LatLng> latLngs = new ArrayList<LatLng>();
		if (!StringUtils.isEmpty(points)) {
			// String.split drops the trailing empty piece left by the final separator, so no empty
			// point is made.
			String[] splittedPoints = points.split(POINTS_SEPARATOR);
			for (String s : splittedPoints) {
				String[] coordinates = s.split(COORDINATE_SEPARATOR);
				LatLng latLng = new LatLng(getLatitude(coordinates), getLongitude(coordinates));
				latLngs.add(latLng);
			}
		}
		return latLngs;
	}

	private double getLongitude(String[] coordinates) {
		// The longitude is the first part. A piece with fewer than two parts puts both of its
		// coordinates at 0.
		return coordinates.length > 1 ? Double.parseDouble(coordinates[0]) : 0D;
	}

	private double getLatitude(String[] coordinates) {
		return coordinates.length > 1 ? Double.parseDouble(coordinates[1]) : 0D;
	}

	private String mapLatLngsToString(List<LatLng> latlngList) {
		String latLngString = "";
		for (LatLng latlng : latlngList) {
			latLngString = latLngString + latlng.longitude + COORDINATE_SEPARATOR + latlng.latitude +
					POINTS_SEPARATOR;
		}
		return latLngString;
	}

	private String addFirstLatLngAsLastLatLng(List<LatLng> latlngList, String latLngString) {
		String latLngStringAux = latLngString;
		if (!StringUtils.isEmpty(latLngString)) {
			LatLng latlng = latlngList.get(0);
			latLngStringAux =
					latLngStringAux + latlng.longitude + COORDINATE_SEPARATOR + latlng.latitude +
							POINTS_SEPARATOR;
		}
		return latLngStringAux;
	}
}
