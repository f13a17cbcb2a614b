/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain

import android.content.Context
import com.renvivan.adplacementmanager.domain.adsense.AdSense
import com.renvivan.adplacementmanager.domain.banner.Banner
import com.renvivan.adplacementmanager.domain.nativead.NativeAd
import com.renvivan.adplacementmanager.domain.textlinks.Textlinks
import io.reactivex.rxjava3.core.Single

/** Creates each ad product for a context. */
interface AdvertisingProductFactory {
    fun createBanner(context: Context?): Single<Banner>

    fun createTextlinks(context: Context?): Single<Textlinks>

    fun createNativeAd(context: Context?): Single<NativeAd>

    fun createAdSense(context: Context): Single<AdSense>
}
