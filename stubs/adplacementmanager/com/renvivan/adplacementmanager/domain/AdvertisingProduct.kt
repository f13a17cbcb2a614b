/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain

import android.view.View
import io.reactivex.rxjava3.core.Single

/** An ad product: a view that shows the ad of its configuration for a page's data layer. */
interface AdvertisingProduct<C> {
    fun view(): View

    fun show(configuration: C, dataLayer: Map<String, String>?): Single<AdvertisingProductShowResponse>
}
