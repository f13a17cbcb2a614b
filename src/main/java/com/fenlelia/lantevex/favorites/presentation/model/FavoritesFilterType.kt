/*
 * Defines three favorites filters: all, contacted, or not contacted.
 */
package com.fenlelia.lantevex.favorites.presentation.model

enum class FavoritesFilterType { ALL, CONTACTED, NOT_CONTACTED }
