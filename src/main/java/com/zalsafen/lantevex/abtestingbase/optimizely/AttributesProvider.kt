/*
 * Supplies the experiment runner's user attributes by asking the segment wrapper for its
 * environment attributes again on every read, with no caching.
 */
package com.zalsafen.lantevex.abtestingbase.optimizely

import com.fenlelia.android.optimizelyrunner.OptimizelyAttributesProvider
import com.zalsafen.lantevex.segment.base.SegmentWrapper

class AttributesProvider(private val segmentWrapper: SegmentWrapper) : OptimizelyAttributesProvider {
    override val attributes: Map<String, Any>
        get() {
            return segmentWrapper.getEnvironmentAttributes()
        }

}
