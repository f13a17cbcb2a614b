/*
 * Holds one listing's values as strings and builds display text from them. Most members only store
 * and return values, but some getters transform on read: the photo getter fills a placeholder,
 * phone and comments turn null into an empty string, and the list date is formatted through
 * Utilities with a Context. The title and subtitle builders read the sort mode from the
 * ParametersSearch singleton on every call, so their bold markup follows that global state.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import android.content.Context;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Utilities;

import java.io.Serializable;
import java.text.DecimalFormat;

public class Property implements Serializable {

	private static final long serialVersionUID = -2405643350387319178L;

	private String Id;
	public void setId(String id) {
		Id = id;
	}
	public String getId() {
		return Id;
	}

	private String OfferTypeId;
	public void setOfferTypeId(String offerTypeId) {
		OfferTypeId = offerTypeId;
	}
	public String getOfferTypeId() {
		return OfferTypeId;
	}

	private String ProductList;
	public void setProductList(String productList) {
		ProductList = productList;
	}
	public String getProductList() {
		return ProductList;
	}

	private String X;
	public void setX(String x) {
		X = x;
	}
	public String getX() {
		return X;
	}

	private String Y;
	public void setY(String y) {
		Y = y;
	}
	public String getY() {
		return Y;
	}
	
	private String IsDevelopment;
	
	
	
	public void setIsDevelopment(String isDevelopment) {
		IsDevelopment = isDevelopment;
	}
	public String getIsDevelopment() {
		return IsDevelopment;
	}
	private String Photo;
	private String PhotoSmall;
	private String PhotoMedium;
	private String PhotoLarge;
	private String ShowPoi;

	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getPhoto() {
		// Replaces each "{0}" with "3", so "img_{0}.jpg" becomes "img_3.jpg"; a null Photo makes
		// replace throw NullPointerException.
		return Photo.replace("{0}", "3");
	}

	public void setPhotoSmall(String photo) {
		PhotoSmall = photo;
	}
	public String getPhotoSmall() {
		return PhotoSmall;
	}

	public void setPhotoMedium(String photo) {
		PhotoMedium = photo;
	}
	public String getPhotoMedium() {
		return PhotoMedium;
	}

	public void setPhotoLarge(String photo) {
		PhotoLarge = photo;
	}
	public String getPhotoLarge() {
		return PhotoLarge;
	}

	public void setShowPoi(String showPoi) {
		ShowPoi = showPoi;
	}
	public String getShowPoi() {
		return ShowPoi;
	}

	private String TitleDescription;
	private String SubTitleDescription;
	private String PriceDescription;
	
	public void setTitleDescription(String titleDescription) {
		TitleDescription = titleDescription;
	}
	public String getTitleDescription() {
		// A change to the shared sort mode alters the next result, and a null title yields
		// "<b>null</b>" in modes 1 and 4.
		int sort = ParametersSearch.getInstance().get_Sort();
		// Sort modes 1 and 4 highlight the title
		if (sort == 1 || sort == 4)
			return "<b>" + TitleDescription + "</b>";
		else
			return TitleDescription;
	}
	
	/**
	 * Returns the stored title without markup, whatever the sort mode.
	 */
	public String getTitleDescriptionNoFormatted() {
		return TitleDescription;
	}

	public void setSubTitleDescription(String subTitleDescription) {
		SubTitleDescription = subTitleDescription;
	}
	public String getSubTitleDescription() {
		return SubTitleDescription;
	}
	/**
	 * Joins parts with " · ". With a distance, the bold distance comes first and surface and rooms
	 * follow with no sort-based bold; without one, surface and rooms are bolded by sort mode.
	 * Nothing set gives an empty string.
	 */
	public String getSubTitleDescription(Context context, Boolean isFavorite) {

		String subTitleDescription = "";

		String strAux1 = "";
		String strAux2 = "";
		String strAux3 = "";

		int sort = ParametersSearch.getInstance().get_Sort();

		DecimalFormat formatInteger = new DecimalFormat("#,###,##0");

		// An empty or "0" surface is left out, and "1234" gives "1,234 m&sup2;" in an English
		// locale.
		if (Surface != null && !Surface.equals("") && !Surface.equals("0")) {
			strAux1 = formatInteger.format(Integer.parseInt(Surface)) + " m&sup2;";
		}
		// Non-numeric Surface or NRooms text makes Integer.parseInt throw NumberFormatException. A
		// count of exactly 1 takes R.string.hab, and a larger one takes R.string.habs.
		if (NRooms != null && !NRooms.equals("") && !NRooms.equals("0")) {
			strAux2 = formatInteger.format(Integer.parseInt(NRooms)) + (Integer.parseInt(NRooms) > 1 ? " " + context.getString(R.string.habs) : " " + context.getString(R.string.hab));
		}

		// Unlike surface and rooms, a "0" distance is kept and shows as "0 m".
		if (Distance != null && !Distance.equals("")) {
			Double dist = 0.0;
			String strDistance = "";

			// From 1000 up the value is shown in km with at most one decimal: "2500" gives "2.5
			// km" and "1000" gives "1 km", because the pattern drops a zero fraction. Smaller
			// values keep the raw text plus " m".
			if (Integer.parseInt(Distance) >= 1000) {
				DecimalFormat formatDouble = new DecimalFormat("#,###.#");
				dist =Double.parseDouble(Distance) / 1000;
				strDistance = formatDouble.format(dist) + " km";
			} else {
				strDistance = Distance + " m";
			}

			subTitleDescription = "<b>" + strDistance + "</b>";

			if (!strAux1.equals("")) {
				subTitleDescription += " · " + strAux1;
			}
			if (!strAux2.equals("")) {
				subTitleDescription += " · " + strAux2;
			}
			if (!strAux3.equals("")) {
				subTitleDescription += " · " + strAux3;
			}
		} else {
			// isFavorite is unboxed only in sort modes 2, 3, 5 and 6, and only when the matching
			// value is present, so a null isFavorite throws NullPointerException just there.
			if (!strAux1.equals("")) {
				// Sort modes 2 and 5 highlight the surface, except for favorites
				if ((sort == 2 || sort == 5) && !isFavorite) {
					subTitleDescription = "<b>" + strAux1 + "</b>";
				} else {
					subTitleDescription = strAux1;
				}
			}
			if (!strAux2.equals("")) {
				// For Surface "90", NRooms "3", sort 3 and a non-favorite, this adds " · " after
				// "90 m&sup2;" and then the bold rooms text.
				if (!subTitleDescription.equals("")) {
					subTitleDescription += " · ";
				}
				// Sort modes 3 and 6 highlight the rooms, except for favorites
				if ((sort == 3 || sort == 6) && !isFavorite) {
					subTitleDescription += "<b>" + strAux2 + "</b>";
				} else {
					subTitleDescription += strAux2;
				}
			}
		}
		return subTitleDescription;
	}
	public void setPriceDescription(String priceDescription) {
		PriceDescription = priceDescription;
	}
	public String getPriceDescription() {
		return PriceDescription;
	}

	private String PromotionId;
	public String getPromotionId() {
		return PromotionId;
	}

	public void setPromotionId(String promotionId) {
		PromotionId = promotionId;
	}

	private String Distance;

	public String getDistance() {
		return Distance;
	}

	public void setDistance(String distance) {
		Distance = distance;
	}

	private String PeriodicityId;
	public String getPeriodicityId() {
		return PeriodicityId;
	}

	public void setPeriodicityId(String periodicityId) {
		PeriodicityId = periodicityId;
	}

	private String LocationDescription;
	public String getLocationDescription() {
		return LocationDescription;
	}

	public void setLocationDescription(String locationDescription) {
		LocationDescription = locationDescription;
	}

	private String Surface;

	public String getSurface() {
		return Surface;
	}

	public void setSurface(String surface) {
		Surface = surface;
	}

	private String NRooms;

	public String getNRooms() {
		return NRooms;
	}

	public void setNRooms(String nRooms) {
		NRooms = nRooms;
	}

	private String ListDate;
	
	public String getListDate(Context context) {
		// The raw ListDate is never returned; every read goes through Utilities.GetFormatDateList
		// with the given Context.
		return Utilities.GetFormatDateList(context, ListDate);
	}

	public void setListDate(String listDate) {
		ListDate = listDate;
	}
	
	
	private String Phone;

	public String getPhone() {
		// Null becomes an empty string, so callers never receive null here.
		if (Phone == null)
			return "";
		else
			return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}
	

	private String Comments;

	public String getComments() {
		// Same null-to-empty rule as getPhone.
		if (Comments == null)
			return "";
		else
			return Comments;
	}
	
	public void setComments(String comments) {
		Comments = comments;
	}

}
