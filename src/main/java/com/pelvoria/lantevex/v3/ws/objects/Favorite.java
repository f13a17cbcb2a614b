/*
 * A Property with an added favourite id, so it inherits all Property fields and display getters
 * unchanged.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class Favorite extends Property implements Serializable {

	private static final long serialVersionUID = -6719387314217859218L;
	
	private String FavoriteId;

	public String getFavoriteId() {
		return FavoriteId;
	}
	public void setFavoriteId(String favoriteId) {
		FavoriteId = favoriteId;
	}
	

}
