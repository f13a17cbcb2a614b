/*
 * Declares a single navigation callback, showLogin, for implementers.
 */
package com.fenlelia.lantevex.geoadvisor.router

interface GeoAdvisorRateNavigator {
    fun showLogin()
}
