/*
 * Public entry that takes an LREvent for the SDK events callback, and does nothing without one.
 */
package com.selmemex.ats

import com.selmemex.ats.model.LREvent

fun dispatchEventBlock(event: LREvent) {
    LRAtsManagerHelper.sdkEventsCallback?.let {

    }
}
