/*
 * Saves the last map camera position and a property counter in the app's default
 * SharedPreferences, so they survive restarts. Reads go straight to the preferences. Every write
 * goes through the one Editor made in the constructor. The public setters stage their values and
 * then call commit; the private setters only stage values and leave the commit to their caller.
 */
package com.pelvoria.lantevex.v5.map.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

public class MapLocalPreferences {

	private final String MAP_PREFERENCES_LAST_LATITUDE = "MAP_PREFERENCES_LAST_LATITUDE";
	private final String MAP_PREFERENCES_LAST_LONGITUDE = "MAP_PREFERENCES_LAST_LONGITUDE";
	private final String MAP_PREFERENCES_LAST_ZOOM = "MAP_PREFERENCES_LAST_ZOOM";
	private final String MAP_PREFERENCES_LAST_PROPERTY_COUNTER =
			"MAP_PREFERENCES_LAST_PROPERTY_COUNTER";
	private final SharedPreferences sharedPreferences;
	/**
	 * All setters share this editor, so the latitude, longitude and zoom staged by setMapLocation
	 * are committed together.
	 */
	private final SharedPreferences.Editor editor;

	public MapLocalPreferences(Context context) {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = sharedPreferences.edit();
	}

	public boolean haveLastPosition() {
		double latitude = getLatitude();
		double longitude = getLongitude();
		// An unset key reads as 0.0, and clearPreferences writes 0, so a zero in either coordinate
		// counts as no stored position.
		return latitude != 0 && longitude != 0;
	}

	public float getZoom() {
		return sharedPreferences.getFloat(MAP_PREFERENCES_LAST_ZOOM, 0);
	}

	// Coordinates are stored as the raw long bits of the double to keep full precision.
	public double getLatitude() {
		long lat = sharedPreferences.getLong(MAP_PREFERENCES_LAST_LATITUDE, 0);
		return Double.longBitsToDouble(lat);

	}

	public double getLongitude() {
		long lon = sharedPreferences.getLong(MAP_PREFERENCES_LAST_LONGITUDE, 0);
		return Double.longBitsToDouble(lon);

	}

	public int getLastPropertyCounter() {
		return sharedPreferences.getInt(MAP_PREFERENCES_LAST_PROPERTY_COUNTER, 0);
	}

	public void clearPreferences() {
		// Zoom and the property counter are left as they are, so only haveLastPosition sees the
		// reset.
		setLongitude(0);
		setLatitude(0);
		editor.commit();
	}

	public void setLastPropertyCounter(int counter) {
		editor.putInt(MAP_PREFERENCES_LAST_PROPERTY_COUNTER, counter);
		editor.commit();
	}

	public void setMapLocation(LatLng latLng, float zoom) {
		setLatitude(latLng.latitude);
		setLongitude(latLng.longitude);
		setZoom(zoom);
		editor.commit();
	}

	private void setLatitude(double latitude) {
		editor.putLong(MAP_PREFERENCES_LAST_LATITUDE, Double.doubleToLongBits(latitude));
	}

	private void setLongitude(double longitude) {
		editor.putLong(MAP_PREFERENCES_LAST_LONGITUDE, Double.doubleToLongBits(longitude));
	}

	private void setZoom(float zoom) {
		editor.putFloat(MAP_PREFERENCES_LAST_ZOOM, zoom);
	}
}
