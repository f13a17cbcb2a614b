/*
 * Singleton marker object that carries no data, so every reference to it is the same instance.
 */
package com.fenlelia.lantevex.favorites.presentation.model

object NewFavoritesListItem
