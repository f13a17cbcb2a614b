/*
 * Converts between meter distances and latitude/longitude degrees on a spherical earth.
 * calculateNewPosition moves a point by a random north and east offset, and
 * getBoundsFromLatLngAndRadius builds a square LatLngBounds around a center. The offset path draws
 * two integers from calculateRandomNumberBetweenValues, with the lower bound taken from
 * calculateMinMeters, turns them into degrees and truncates the result to five decimals.
 */
package com.pelvoria.lantevex.v5.map.utilities;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapCoordinateTranslator {

	/**
	 * Sphere radius in meters, used to turn meter offsets into radians.
	 */
	private static final double EARTH_RAIDIUS = 6378137;
	private static final double PI = 3.1415926535;
	private static final int DEGREES_180 = 180;
	private static final int NUM_DECIMALS = 5;
	/**
	 * Indexes of latitude and longitude in the list returned by calculateNewPosition.
	 */
	public static final int POSITION_LATITUDE = 0;
	public static final int POSITION_LONGITUDE = 1;
	public static final int DEFAULT_METERS = 10;

	// Moves the position by a random offset of up to the given meters north and east
	public List<Double> calculateNewPosition(double latitude, double longitude, int mts) {
		// Each offset is uniform over -mts..mts inclusive; an mts of 0 always gives 0, and a
		// negative mts makes Random.nextInt throw IllegalArgumentException.
		int northMeters = calculateRandomNumberBetweenValues(calculateMinMeters(mts), mts);
		int eastMeters = calculateRandomNumberBetweenValues(calculateMinMeters(mts), mts);

		double newCoordinateLatitude = northMeters / EARTH_RAIDIUS;
		// The east offset is divided by the radius of the parallel, R·cos(latitude), so the same
		// number of meters spans more degrees of longitude away from the equator.
		double newCoordinateLongitude = eastMeters / (EARTH_RAIDIUS * Math.cos(PI * latitude / DEGREES_180));

		// Radians to degrees: 10 m north gives 10 / 6378137 ≈ 1.57e-6 rad, which is about 0.00009
		// degrees.
		double newLatitude = latitude + (DEGREES_180 * newCoordinateLatitude) / PI;
		double newLongitude = longitude + (DEGREES_180 * newCoordinateLongitude) / PI;

		BigDecimal newLatitudeDecimal = new BigDecimal(newLatitude);
		// RoundingMode.DOWN truncates toward zero at five decimals, about a meter of latitude;
		// e.g. 40.123459 becomes 40.12345.
		newLatitudeDecimal = newLatitudeDecimal.setScale(NUM_DECIMALS, RoundingMode.DOWN);
		BigDecimal newLongitudeDecimal = new BigDecimal(newLongitude);
		newLongitudeDecimal = newLongitudeDecimal.setScale(NUM_DECIMALS, RoundingMode.DOWN);

		ArrayList<Double> newPosition = new ArrayList<Double>();

		newPosition.add(POSITION_LATITUDE, newLatitudeDecimal.doubleValue());
		newPosition.add(POSITION_LONGITUDE, newLongitudeDecimal.doubleValue());

		return newPosition;
	}

	public static LatLngBounds getBoundsFromLatLngAndRadius(String latitude, String longitude, String radiusInMeters) {
		double center_latitude = Double.parseDouble(latitude);
		double center_longitude = Double.parseDouble(longitude);
		double radius = Double.parseDouble(radiusInMeters);
		// Double.parseDouble throws NumberFormatException on unparseable text and
		// NullPointerException on null.
		return getBoundsFromLatLngAndRadius(center_latitude, center_longitude, radius);
	}

	public static LatLngBounds getBoundsFromLatLngAndRadius(double center_latitude, double center_longitude, double radius) {
		LatLng center = new LatLng(center_latitude, center_longitude);
		// The corners lie radius·√2 away on headings 225 and 45, the diagonals of a square, so
		// each edge is about radius meters from the center; a radius of 1000 puts the corners
		// about 1414 m away.
		LatLng southwest = SphericalUtil.computeOffset(center, radius * Math.sqrt(2.0), 225);
		LatLng northeast = SphericalUtil.computeOffset(center, radius * Math.sqrt(2.0), 45);

		return new LatLngBounds.Builder().include(southwest).include(northeast).build();
	}


	protected int calculateRandomNumberBetweenValues(int minMeters, int meters) {
		Random rand = new Random();
		// nextInt(meters + 1 - minMeters) yields 0..meters-minMeters, and adding minMeters covers
		// both ends inclusive; for 10 and -10 that is nextInt(21) - 10.
		return rand.nextInt((meters + 1 - minMeters)) + minMeters;
	}

	private int calculateMinMeters(int meters) {
		int factor = -1;
		return meters * factor;
	}


}
