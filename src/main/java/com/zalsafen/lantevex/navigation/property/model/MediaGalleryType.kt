/*
 * Gives each media gallery tab a string id; MediaGalleryArguments.tabId defaults to IMAGE's.
 */
package com.zalsafen.lantevex.navigation.property.model

enum class MediaGalleryType(val type: String) {
    IMAGE("image"),
    VIDEO("video"),
    VIRTUAl_GUIDE_TOUR("virtual_guide_tour"),
    FLOOR_PLAN("floor_plan")
}
