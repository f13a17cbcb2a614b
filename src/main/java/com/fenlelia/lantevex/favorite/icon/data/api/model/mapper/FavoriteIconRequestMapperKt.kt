/*
 * Holds the fixed page-origin value that FavoriteIconRequestMapper puts in each request it builds.
 */
package com.fenlelia.lantevex.favorite.icon.data.api.model.mapper

internal const val PAGE_ORIGIN = "Android"
