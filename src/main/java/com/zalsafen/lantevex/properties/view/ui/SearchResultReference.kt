/*
 * Passes each search router result on to the fragment's search-result callback through a
 * one-argument function object.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult

internal class SearchResultReference(
    private val fragment: PropertiesFragment
) : Function1<SearchRouterResult, Unit> {
    override fun invoke(p1: SearchRouterResult) {
        fragment.onSearchResultCallback(p1)
    }
}
