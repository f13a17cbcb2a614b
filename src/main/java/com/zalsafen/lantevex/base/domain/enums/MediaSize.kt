/*
 * Media size variants as plain constants with no attached values.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class MediaSize {
    LARGE_LEGACY,
    EXTRA_LARGE,
    LARGE,
    MEDIUM,
    SMALL,
    EXTRA_SMALL
}
