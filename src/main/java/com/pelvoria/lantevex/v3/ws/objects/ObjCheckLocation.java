/*
 * Result of a location check that holds the location text, an OK flag, an error, latitude and
 * longitude strings and a description. Unlike most of the types beside it, it is not Serializable.
 */
package com.pelvoria.lantevex.v3.ws.objects;

public class ObjCheckLocation {

	/**
	 * A plain String despite the plural name, so a list of locations is not modelled here.
	 */
	private  String Locations;
	/**
	 * Defaults to false, so an object that was never filled in reads as a failed check.
	 */
	private  boolean LocationOk;
	private String Error;
	/**
	 * Lat and Lng are Strings, so no numeric range is checked, and callers must parse them if they
	 * need numbers.
	 */
	private String Lat;
	private String Lng;
	private String LocationDescription;
	
	
	public String getLocations() {
		return Locations;
	}
	public void setLocations(String locations) {
		Locations = locations;
	}
	public boolean isLocationOk() {
		return LocationOk;
	}
	public void setLocationOk(boolean locationOk) {
		LocationOk = locationOk;
	}
	public String getError() {
		return Error;
	}
	public void setError(String error) {
		Error = error;
	}
	public String getLat() {
		return Lat;
	}
	public void setLat(String lat) {
		Lat = lat;
	}
	public String getLng() {
		return Lng;
	}
	public void setLng(String lng) {
		Lng = lng;
	}
	public String getLocationDescription() {
		return LocationDescription;
	}
	public void setLocationDescription(String locationDescription) {
		LocationDescription = locationDescription;
	}
}
