/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.common

import com.appnexus.opensdk.ANClickThroughAction
import com.renvivan.adplacementmanager.domain.OnClickBrowserOption

/** Turns the configured browser option into the AppNexus click-through action. */
object ClickThroughActionDecoder {
    @JvmStatic
    fun from(option: OnClickBrowserOption?): ANClickThroughAction = when (option) {
        OnClickBrowserOption.OPEN_DEVICE_BROWSER -> ANClickThroughAction.OPEN_DEVICE_BROWSER
        else -> ANClickThroughAction.OPEN_SDK_BROWSER
    }
}
