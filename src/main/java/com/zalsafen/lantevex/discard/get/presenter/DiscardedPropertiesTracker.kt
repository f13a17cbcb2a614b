/*
 * Keeps the TaggingPlanTracker passed in at construction as a private property.
 */
package com.zalsafen.lantevex.discard.get.presenter

import com.zalsafen.lantevex.tracking.TaggingPlanTracker

class DiscardedPropertiesTracker(
    private val tracker: TaggingPlanTracker
)
