/*
 * Keeps a TaggingPlanTracker passed in at construction; the class body declares no members.
 */
package com.zalsafen.lantevex.demands.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker

class CreateAlertTracker(private val tracker: TaggingPlanTracker) {
}
