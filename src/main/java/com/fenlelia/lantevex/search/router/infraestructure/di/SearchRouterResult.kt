/*
 * Closed set of results the search router can report; only a location change carries data, its
 * location string.
 */
package com.fenlelia.lantevex.search.router.infraestructure.di

sealed class SearchRouterResult {
    data object OnFiltersChangedResult : SearchRouterResult()
    data class OnLocationChanged(val location: String) : SearchRouterResult()
    data object OnCommutingTimeConfigured : SearchRouterResult()
    data object OnAISearchNewFiltersApplied : SearchRouterResult()
}
