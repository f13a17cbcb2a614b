/*
 * Lists the kinds of point of interest, each with a numeric id and a flag saying whether it can be
 * clicked.
 */
package com.pelvoria.lantevex.v5.map.domain.model;

public enum PoiType {
	MINI(1,false), NORMAL(2,true), LABEL(3,true);
	private final int id;
	private final boolean clickable;

	PoiType(int id, boolean clickable){
		this.id = id;
		this.clickable = clickable;
	}

	public int getId() {
		return id;
	}

	public static PoiType getPoiType(int id) {

		for (PoiType poiType : PoiType.values()) {
			if (id == poiType.getId()) {
				return poiType;
			}
		}

		// An unknown id, such as 0 or 4, falls back to MINI, which is not clickable.
		return PoiType.MINI;
	}

	public boolean isClickable() {
		return clickable;
	}
}
