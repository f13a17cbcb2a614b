/*
 * Holds GeoAdvisor request codes; login tags the rate screen's login-for-result call.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.navigation

object GeoAdvisorRequestCodes {
    const val login = 100
}
