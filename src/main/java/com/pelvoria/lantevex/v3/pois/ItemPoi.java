/*
 * Plain data holder for one point-of-interest row: its display text, its id string and its icon
 * drawable, each read and set through getters and setters.
 */
package com.pelvoria.lantevex.v3.pois;

import android.graphics.drawable.Drawable;

public class ItemPoi
{
	private String Text;
	private String PoiId;
	private Drawable Image;
	
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
	public String getPoiId() {
		return PoiId;
	}
	public void setPoiId(String poiId) {
		PoiId = poiId;
	}
	public Drawable getImage() {
		return Image;
	}
	public void setImage(Drawable image) {
		Image = image;
	}
}
