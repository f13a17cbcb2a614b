/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.view.adapter

import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.ResultCode

/** An AppNexus ad listener whose callbacks do nothing until overridden. */
open class AdListenerAdapter : AdListener {
    override fun onAdLoaded(adView: AdView) = Unit

    override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) = Unit
}
