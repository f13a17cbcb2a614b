/*
 * Lists the kinds a banner can take, from neutral to success.
 */
package com.fenlelia.android.composables.banner

enum class BannerType {
    NEUTRAL,
    ACCENT,
    INFO,
    ERROR,
    SUCCESS,
}
