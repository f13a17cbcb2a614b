/*
 * Lists media size variants from LARGE_LEGACY down to EXTRA_SMALL, carrying no stored values.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class MediaSize {
    LARGE_LEGACY,
    EXTRA_LARGE,
    LARGE,
    MEDIUM,
    SMALL,
    EXTRA_SMALL
}
