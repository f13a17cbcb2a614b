/*
 * Supplies the experiment runner's user id, which is the segment wrapper's anonymous user id, read
 * fresh on each access.
 */
package com.zalsafen.lantevex.abtestingbase.optimizely

import com.fenlelia.android.optimizelyrunner.OptimizelyUserIdProvider
import com.zalsafen.lantevex.segment.base.SegmentWrapper

class UserIdProvider(private val segmentWrapper: SegmentWrapper) : OptimizelyUserIdProvider {
    override val userId: String
        get() = segmentWrapper.anonymousUserId
}
