/*
 * Holds the arguments for opening a properties list; newTask defaults to false and agencyId to
 * null.
 */
package com.zalsafen.lantevex.navigation.properties.model

data class PropertiesListArguments(
    val listType: ListType,
    val newTask: Boolean = false,
    val agencyId: String? = null
) {
    sealed class ListType {
        object Demands : ListType()
        object GuestDemands : ListType()
        object Other : ListType()
        /**
         * Its agencyId is private and kept apart from the outer agencyId field.
         */
        data class Microsite(private val agencyId: String) : ListType()
        data class DemandNotAvailable(val pushContainsOnlyOneProperty: Boolean) : ListType()
    }
}
