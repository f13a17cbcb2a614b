package com.zalsafen.lantevex.tracking.model.ads

/**
 * Who published the ad; tracked by its name ("PROFESSIONAL", "PRIVATE").
 */
enum class PublisherType {
    PROFESSIONAL,
    PRIVATE
}
