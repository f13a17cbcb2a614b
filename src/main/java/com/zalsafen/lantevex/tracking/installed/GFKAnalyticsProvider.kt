/*
 * Wraps two GFK vendors behind one. On every track call and every vendorPurposes read, it asks the
 * feature flag which to use: the real vendor when the flag is enabled, the no-op one otherwise.
 */
package com.zalsafen.lantevex.tracking.installed

import com.fenlelia.android.analytics.gfk.GFKAnalyticsVendor
import com.fenlelia.android.analytics.track.TrackingEvent
import com.zalsafen.lantevex.abtestingbase.feature.GfkAnalyticsVendorFeatureFlag

internal class GFKAnalyticsProvider(
  private val gFKAnalyticsVendor: GFKAnalyticsVendor,
  private val gFKAnalyticsVendorNoOp: GFKAnalyticsVendor,
  private val gfkAnalyticsVendorFeatureFlag: GfkAnalyticsVendorFeatureFlag
) : GFKAnalyticsVendor{
  override fun track(trackingEvent: TrackingEvent){
    gfkAnalyticsVendor().track(trackingEvent)
  }

  override val vendorPurposes get() = gfkAnalyticsVendor().vendorPurposes

  /**
   * The choice is made per call rather than once, so a flag change takes effect on the next event.
   */
  private fun gfkAnalyticsVendor(): GFKAnalyticsVendor = if (gfkAnalyticsVendorFeatureFlag.isEnabled()) gFKAnalyticsVendor else gFKAnalyticsVendorNoOp
}
