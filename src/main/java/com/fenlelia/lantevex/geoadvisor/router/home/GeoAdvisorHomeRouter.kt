/*
 * Declares a single navigation action, openSuggest, for implementers to provide.
 */
package com.fenlelia.lantevex.geoadvisor.router.home

interface GeoAdvisorHomeRouter {
    fun openSuggest()
}
