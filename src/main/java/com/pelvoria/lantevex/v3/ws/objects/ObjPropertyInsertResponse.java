/*
 * Extends ObjResponse with one boxed IsPayAd flag that stays null until set, so unboxing it
 * without a check throws a NullPointerException.
 */
package com.pelvoria.lantevex.v3.ws.objects;

public class ObjPropertyInsertResponse extends ObjResponse {

	private Boolean IsPayAd;

	public Boolean getIsPayAd() {
		return IsPayAd;
	}

	public void setIsPayAd(Boolean isPayAd) {
		IsPayAd = isPayAd;
	}
	
}
