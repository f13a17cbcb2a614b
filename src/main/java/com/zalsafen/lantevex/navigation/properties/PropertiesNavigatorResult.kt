/*
 * Enumerates outcomes that property navigation can report; only SingleAssignation carries data,
 * the list name, while the other seven cases are singletons.
 */
package com.zalsafen.lantevex.navigation.properties

sealed class PropertiesNavigatorResult {
    data class SingleAssignation(val listName: String) : PropertiesNavigatorResult()
    data object LoginSuccessAfterFavorite : PropertiesNavigatorResult()
    data object MultipleAssignation : PropertiesNavigatorResult()
    data object EmptyAssignation : PropertiesNavigatorResult()
    data object ShareAd : PropertiesNavigatorResult()
    data object DemandSharedSuccess : PropertiesNavigatorResult()
    data object DemandSharedCancelled : PropertiesNavigatorResult()
    data object DemandSharedError : PropertiesNavigatorResult()
}
