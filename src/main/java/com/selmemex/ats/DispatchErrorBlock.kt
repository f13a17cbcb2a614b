/*
 * Takes an LRError for the SDK events callback, and does nothing when none is registered.
 */
package com.selmemex.ats

internal fun dispatchErrorBlock(error: LRError) {

    LRAtsManagerHelper.sdkEventsCallback?.let {

    }
}
