/*
 * Three share outcomes as singletons: success, cancelled or error.
 */
package com.zalsafen.lantevex.navigation.demands

sealed interface DemandSharedResultCallback {
    data object Success : DemandSharedResultCallback
    data object Cancelled : DemandSharedResultCallback
    data object Error : DemandSharedResultCallback
}
