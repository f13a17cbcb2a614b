/*
 * Sorting-screen navigation: properties list for an optional agency, plus legal conditions.
 */
package com.zalsafen.lantevex.navigation.properties

interface SortingPropertiesNavigator {
    fun goToProperties(agencyId: String?)
    fun openLegalConditions()
}
