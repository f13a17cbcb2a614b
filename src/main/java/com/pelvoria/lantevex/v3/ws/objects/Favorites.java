/*
 * Serializable wrapper holding a list of Favorite objects, stored and returned by the same
 * reference, null until set.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class Favorites implements Serializable {

	private static final long serialVersionUID = 3955755037631343759L;
	
	
	private List<Favorite> Favorites;

	public List<Favorite> getFavorites() {
		return Favorites;
	}

	public void setFavorites(List<Favorite> favorites) {
		Favorites = favorites;
	}

}
