/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package com.pelvoria.lantevex.v5.favorites.presenter;

public interface ViewiconFavorite {
}
