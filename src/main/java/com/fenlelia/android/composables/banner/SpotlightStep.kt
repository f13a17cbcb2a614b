/*
 * Holds one step's targets with an optional title, text, badge, icon and banner type.
 */
package com.fenlelia.android.composables.banner

data class SpotlightStep(
    val targets: List<SpotlightTarget>,
    val title: String?,
    val text: String?,
    val badge: String?,
    val icon: Int?,
    val bannerType: BannerType?
)
