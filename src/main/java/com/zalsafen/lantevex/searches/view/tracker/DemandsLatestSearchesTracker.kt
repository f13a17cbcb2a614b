/*
 * Holds a TaggingPlanTracker given at construction; the class declares no body.
 */
package com.zalsafen.lantevex.searches.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker

class DemandsLatestSearchesTracker(
    private val tracker: TaggingPlanTracker
)
