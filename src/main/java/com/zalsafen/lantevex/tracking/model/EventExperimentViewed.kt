/*
 * Builds an event named "Experiment Viewed" whose two properties are the given experiment and
 * variation names.
 */
package com.zalsafen.lantevex.tracking.model

class EventExperimentViewed(
    experimentName: String,
    variationName: String
) : Event(
    "Experiment Viewed",
    "experimentName" to experimentName,
    "variationName" to variationName
)
