/*
 * Adds getResponse extensions that turn raw billing library results into Arrow Either values.
 * Right holds the payload when the response code is 0. Left holds the BillingResponse.Error that
 * fromErrorCode picks for any other code.
 */
package com.zalsafen.lantevex.productsbase.data.model

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResult

fun SkuDetailsResult.getResponse(): Either<BillingResponse.Error, List<SkuDetails>> =
    if (billingResult.responseCode == 0) {
        // A success with a null SKU list gives an empty Right rather than an error.
        skuDetailsList.orEmpty().right()
    } else {
        BillingResponse.Error.fromErrorCode(billingResult.responseCode)
            .left()
    }

fun PurchasesResult.getResponse(): Either<BillingResponse.Error, List<Purchase>> =
    if (billingResult.responseCode == 0) {
        purchasesList.right()
    } else {
        BillingResponse.Error.fromErrorCode(billingResult.responseCode)
            .left()
    }

fun ConsumeResult.getResponse(): Either<BillingResponse.Error, String> =
    if (billingResult.responseCode == 0) {
        // A success code with a null or empty token is treated as UnknownError, so a Right from
        // this extension always carries a non-empty token.
        if (purchaseToken.isNullOrEmpty()) {
            BillingResponse.Error.UnknownError
                .left()
        } else {
            purchaseToken.orEmpty()
                .right()
        }
    } else {
        BillingResponse.Error.fromErrorCode(billingResult.responseCode)
            .left()
    }
