/*
 * Sends a user identify call to the analytics client. The raw user ID is wrapped into an
 * identifier by LantevexSdrnBuilder, and the email passes through unchanged. Attributes are
 * converted one by one, and a null list becomes empty.
 */
package com.zalsafen.lantevex.tracker

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.identify.IdentifyData
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.LantevexSdrnBuilder
import com.zalsafen.lantevex.tracking.model.UserAttribute

class SegmentAttributeTracker(private val fenleliaAnalytics: FenleliaAnalytics) : AttributeTracker {

    override fun track(userId: String, userEmail: String?, attributes: List<UserAttribute>?) {
        val identify = IdentifyData(
            userId = LantevexSdrnBuilder.build(userId).toString(),
            email = userEmail,
            attributes = attributes?.map { it.toAttribute() }.orEmpty()
        )

        fenleliaAnalytics.identify(identify)
    }
}
