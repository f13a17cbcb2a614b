package com.zalsafen.lantevex.account.view.tracker

import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

/**
 * Takes the same two trackers as RegisterUserTracker but declares no methods.
 */
class SocialLoginTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {}
