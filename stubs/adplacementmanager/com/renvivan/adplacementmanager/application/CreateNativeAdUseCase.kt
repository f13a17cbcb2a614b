/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.application

import android.content.Context
import com.renvivan.adplacementmanager.domain.AdvertisingProductFactory
import com.renvivan.adplacementmanager.domain.nativead.NativeAd
import io.reactivex.rxjava3.core.Single

/** Creates the ad product through the product factory. */
class CreateNativeAdUseCase(private val advertisingProductFactory: AdvertisingProductFactory) {
    fun createNativeAd(context: Context?): Single<NativeAd> = advertisingProductFactory.createNativeAd(context)
}
