/*
 * Holds the search parameters derived from a chosen suggestion as public mutable fields.
 * SuggestManagement fills them and stores the object in ParametersSearch, and the fixed
 * serialVersionUID keeps serialized forms compatible.
 */
package com.pelvoria.lantevex.v3.suggest;

import com.pelvoria.lantevex.v3.constants.ConstantsGPS;

import java.io.Serializable;

public class SuggestValuesSelected implements Serializable{	
	private static final long serialVersionUID = 1L;
	/**
	 * SuggestX holds longitude and SuggestY latitude, as initializeValuesSelected assigns them.
	 */
	public double SuggestX;
	public double SuggestY;
	public int SuggestRadius;
	public int SuggestZoom;
	public String SuggestLocationsCode;
	public String SuggestText;
	public String SuggestTextVisualize; 
	public boolean SuggestIsPoi;
	public String SuggestMapBoundingBox;
	public boolean SuggestDisableClustering;
	public boolean isMyPosition;
	
	public SuggestValuesSelected(){
		this.SuggestX = 0;
		this.SuggestY = 0;
		this.SuggestRadius = 0;
		this.SuggestZoom = 0;
		this.SuggestLocationsCode = "";
		this.SuggestText = "";
		this.SuggestTextVisualize = "";
		this.SuggestIsPoi = false;
		this.SuggestMapBoundingBox = "";
		this.SuggestDisableClustering = false;
		this.isMyPosition = false;
	}
	
	/**
	 * Differs from the constructor only by centering on ConstantsGPS.SPAIN_LATLNG instead of 0,0;
	 * SuggestManagement calls it when nothing is selected.
	 */
	public void initializeValuesSelected(){
		this.SuggestX = ConstantsGPS.SPAIN_LATLNG.longitude;
		this.SuggestY = ConstantsGPS.SPAIN_LATLNG.latitude;
		this.SuggestRadius = 0;
		this.SuggestZoom = 0;
		this.SuggestLocationsCode = "";
		this.SuggestText = "";
		this.SuggestTextVisualize = "";
		this.SuggestIsPoi = false;
		this.SuggestMapBoundingBox = "";
		this.SuggestDisableClustering = false;
		this.isMyPosition = false;
	}
}
