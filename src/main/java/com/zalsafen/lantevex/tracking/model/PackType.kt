/*
 * Pack tiers: trackingName is the pack_type value, and toString returns it too.
 */
package com.zalsafen.lantevex.tracking.model

@Suppress("EnumNaming")
enum class PackType(
    val trackingName: String
) {
    Premium("Premium"),
    PremiumON("Premium_ON"),
    Advance("Advance"),
    Basic("Basic"),
    NoPack("No_Pack");

    override fun toString() = trackingName
}
