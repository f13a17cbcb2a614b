/*
 * Models billing outcomes as a sealed hierarchy. Success carries purchases, and each Error subtype
 * is a singleton tied to one BillingClient response code. fromResponse turns a BillingResult and a
 * nullable purchase list into one of these, and Error.fromErrorCode maps a raw code to its
 * singleton. Because the hierarchy is sealed, a when over it can be exhaustive.
 */
package com.zalsafen.lantevex.productsbase.data.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

sealed class BillingResponse {

    data class Success(val purchases: List<Purchase>) : BillingResponse()

    /**
     * Each subtype passes the response code constant it stands for, so every singleton keeps its
     * code next to its type.
     */
    sealed class Error(private val code: Int) : BillingResponse() {

        object UserCanceled: Error(BillingClient.BillingResponseCode.USER_CANCELED)

        object ServiceUnavailable: Error(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)

        object BillingUnavailable: Error(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)

        object ItemUnavailable: Error(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)

        object DeveloperError: Error(BillingClient.BillingResponseCode.DEVELOPER_ERROR)

        /**
         * UnknownError holds the generic ERROR code and is also the fallback for any code that
         * fromErrorCode does not list, including ERROR itself and OK.
         */
        object UnknownError: Error(BillingClient.BillingResponseCode.ERROR)

        object ItemAlreadyOwned: Error(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)

        object ItemNotOwned: Error(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)

        object ServiceDisconnected: Error(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)

        object FeatureNotSupported: Error(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)

        object ServiceTimeOut: Error(BillingClient.BillingResponseCode.SERVICE_TIMEOUT)

        companion object {
            /**
             * Example: SERVICE_TIMEOUT maps to ServiceTimeOut, while any value outside the listed
             * constants returns UnknownError, so this never returns null.
             */
            fun fromErrorCode(errorCode: Int): Error {
                return when (errorCode) {
                    BillingClient.BillingResponseCode.USER_CANCELED -> UserCanceled
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> ServiceUnavailable
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingUnavailable
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> ItemUnavailable
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> DeveloperError
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ItemAlreadyOwned
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> ItemNotOwned
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> ServiceDisconnected
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> FeatureNotSupported
                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> ServiceTimeOut
                    else -> UnknownError
                }
            }
        }
    }

    companion object {
        /**
         * Only OK gives Success, and a null purchase list becomes an empty one, so
         * Success.purchases is never null. Any other code goes through Error.fromErrorCode and the
         * list is dropped.
         */
        fun fromResponse(billingResult: BillingResult, purchases: List<Purchase>?): BillingResponse {
            return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                Success(purchases.orEmpty())
            else
                Error.fromErrorCode(billingResult.responseCode)
        }
    }
}
