/*
 * Passes a search router result to the activity's onSearchResultCallback, so the handler can be
 * given as a function value.
 */
package com.zalsafen.lantevex.map.view.ui

import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult

class OnCreate4SearchResultCallback(
    private val activity: MapActivity
) : Function1<SearchRouterResult, Unit> {
    override fun invoke(result: SearchRouterResult) {
        activity.onSearchResultCallback(result)
    }
}
