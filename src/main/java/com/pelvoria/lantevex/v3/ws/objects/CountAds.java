/*
 * Holds three ad totals as text, and unlike most of the types beside it, it does not implement
 * Serializable.
 */
package com.pelvoria.lantevex.v3.ws.objects;

public class CountAds {
	
	/**
	 * The totals are Strings that are null when unset, so callers must parse them before doing
	 * arithmetic.
	 */
	private String TotalAds;
	private String TotalAdsToday;
	private String TotalDescription;
	
	public String getTotalAds() {
		return TotalAds;
	}
	public void setTotalAds(String totalAds) {
		TotalAds = totalAds;
	}
	public String getTotalAdsToday() {
		return TotalAdsToday;
	}
	public void setTotalAdsToday(String totalAdsToday) {
		TotalAdsToday = totalAdsToday;
	}
	public String getTotalDescription() {
		return TotalDescription;
	}
	public void setTotalDescription(String totalDescription) {
		TotalDescription = totalDescription;
	}
}
