/*
 * Forwards a user's identity to FenleliaAnalytics as one identify call, converting the plain user
 * id through SdrnBuilder and each UserAttribute through toAttribute.
 */
package com.zalsafen.lantevex.tracking.common.segment

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.identify.IdentifyData
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.SdrnBuilder
import com.zalsafen.lantevex.tracking.model.UserAttribute

class SegmentAttributeTracker(
    private val fenleliaAnalytics: FenleliaAnalytics,
    private val sdrnBuilder: SdrnBuilder
) : AttributeTracker {

    override fun track(userId: String, userEmail: String?, attributes: List<UserAttribute>?) {
        // A null attribute list is sent as an empty list, and a null email is passed on as null.
        fenleliaAnalytics.identify(
            IdentifyData(
                userId = sdrnBuilder.build(userId).toString(),
                email = userEmail,
                attributes = attributes?.map { it.toAttribute() }.orEmpty()
            )
        )
    }
}
