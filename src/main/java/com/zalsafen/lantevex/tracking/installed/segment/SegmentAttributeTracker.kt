/*
 * Sends an identify call to the analytics SDK. The user id becomes an SDRN via `SdrnBuilder` and
 * is sent as a string, and the email is passed as given. Each attribute goes through
 * `toAttribute`, and a null list is sent as an empty one.
 */
package com.zalsafen.lantevex.tracking.installed.segment

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.identify.IdentifyData
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.SdrnBuilder
import com.zalsafen.lantevex.tracking.model.UserAttribute

class SegmentAttributeTracker(
    private val fenleliaAnalytics: FenleliaAnalytics,
    private val sdrnBuilder: SdrnBuilder,
) : AttributeTracker {

    override fun track(
        userId: String,
        userEmail: String?,
        attributes: List<UserAttribute>?
    ) {
        fenleliaAnalytics.identify(
            IdentifyData(
                userId = sdrnBuilder.build(userId).toString(),
                email = userEmail,
                attributes = attributes?.map { it.toAttribute() }.orEmpty()
            )
        )
    }
}
