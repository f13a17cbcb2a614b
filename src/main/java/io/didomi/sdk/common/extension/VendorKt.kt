/*
 * Provides predicates that decide which vendor detail sections to show; the device storage section
 * also shows whenever the cookie section would.
 */
package io.didomi.sdk.common.extension

import io.didomi.sdk.Vendor

internal fun Vendor.shouldDisplayDeviceStorageSection(): Boolean {
    return this.shouldDisplayCookieSection() || this.deviceStorageDisclosureUrl != null
}

internal fun Vendor.shouldDisplayCookieSection(): Boolean {
    return this.cookieMaxAgeSeconds != null || this.usesNonCookieAccess
}

/**
 * Returns false when the disclosures object or its list is null, or when the list is empty.
 */
internal fun Vendor.shouldDisplayDeviceStorageDisclosuresList() = deviceStorageDisclosures?.disclosures?.isNotEmpty() == true

internal fun Vendor.shouldShowEssentialPurposes() = essentialPurposeIds.isNotEmpty()
