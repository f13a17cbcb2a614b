/*
 * Extension functions that turn raw configuration fields into values ready for use. Durations come
 * from a number or a string and fall back to defaults. The country code is normalized, and enum
 * formats are parsed from their string fields. Deny-button settings come from the newer deny
 * options when present, else from legacy flags. Reading custom vendors rewrites their ids and
 * namespace in place.
 */
package io.didomi.sdk.config.extension

import io.didomi.sdk.Vendor
import io.didomi.sdk.common.ColorHelper
import io.didomi.sdk.common.extension.sanitize
import io.didomi.sdk.common.extension.toSafeLong
import io.didomi.sdk.config.AppConfiguration
import io.didomi.sdk.purpose.PurposeCategory
import io.didomi.sdk.resources.DateHelper
import io.didomi.sdk.utils.TextHelper
import java.util.Date
import java.util.Locale

internal fun AppConfiguration.Notice.DenyOptions.button(): AppConfiguration.Notice.DenyOptions.ButtonFormat =
    AppConfiguration.Notice.DenyOptions.ButtonFormat.fromString(buttonAsString)

/**
 * A number is truncated and a string is parsed with the same fallback. Any non-positive result
 * becomes the default: "0" gives 0, then 31622400, and 12.7 gives 12.
 */
internal fun AppConfiguration.App.consentDuration(): Long =
    when (this.consentDuration) {
        is Number -> (this.consentDuration as Number).toLong()
        is String -> (this.consentDuration as String).toSafeLong(31622400L)
        else -> 31622400L
    }.takeIf { it > 0 } ?: 31622400L

private const val DEFAULT_APP_COUNTRY_CODE = "AA"

/**
 * For example, "fr" becomes "FR", while "FRA" or an empty value becomes "AA".
 */
internal fun AppConfiguration.App.countryCode(): String =
    if (TextHelper.isTwoLetters(this.country)) this.country.uppercase(Locale.ENGLISH) else DEFAULT_APP_COUNTRY_CODE

internal fun AppConfiguration.App.Vendors.custom(): Set<Vendor> {
    // Make sure all custom vendors have the right namespace
    this.custom.forEach { vendor ->
        if (!vendor.id.startsWith("c:")) {
            vendor.id = "c:" + vendor.id
            vendor.namespace = "custom"
        }
    }
    return this.custom
}

/**
 * Unlike consentDuration, an unset, unparsable or non-positive value returns the sentinel -1
 * rather than a real default.
 */
internal fun AppConfiguration.App.deniedConsentDuration(): Long =
    when (this.deniedConsentDuration) {
        is Number -> (this.deniedConsentDuration as Number).toLong()
        is String -> (this.deniedConsentDuration as String).toSafeLong(-1L)
        else -> -1L
    }.takeIf { it > 0 } ?: -1L

internal fun AppConfiguration.Notice.denyButton(): AppConfiguration.Notice.DenyOptions.ButtonFormat {
    return when {
        // When deny options exist, they win over the legacy denyAsLink and denyAsPrimary flags.
        denyOptions != null -> denyOptions.button()
        // Only an opt-in notice whose deny is not shown as a link gets a deny button. Any other
        // case gives NONE.
        type == "optin" && !denyAsLink -> when {
            denyAsPrimary -> AppConfiguration.Notice.DenyOptions.ButtonFormat.PRIMARY
            else -> AppConfiguration.Notice.DenyOptions.ButtonFormat.SECONDARY
        }
        else -> AppConfiguration.Notice.DenyOptions.ButtonFormat.NONE
    }
}

internal fun AppConfiguration.Notice.denyCross(): Boolean =
    denyOptions?.cross ?: false

/**
 * Without deny options, the link is shown only for an opt-in notice that has denyAsLink set.
 */
internal fun AppConfiguration.Notice.denyLink(): Boolean =
    denyOptions?.link ?: (denyAsLink && type == "optin")

internal fun AppConfiguration.App.essentialPurposes(): List<String> {
    // Essential ids with no matching custom purpose are dropped. Order and duplicates from
    // essentialPurposes are kept.
    return essentialPurposes.filter { id -> customPurposes.any { it.id == id } }
}

/**
 * Date before which consent should be ignored, or null if it is not set or not in the past
 */
internal fun AppConfiguration.User.ignoreConsentBefore(): Date? =
    when {
        // A blank string returns null without attempting to parse it.
        ignoreConsentBeforeAsString.isNullOrBlank() -> null
        else -> DateHelper.fromISOString(ignoreConsentBeforeAsString).takeIf { DateHelper.isDateInThePast(it) }
    }

internal fun AppConfiguration.App.Vendors.IABVendors.isEnabled(): Boolean {
    return enabled && canBeEnabled
}

internal fun AppConfiguration.App.Vendors.IABVendors.shouldUseVersion(version: Int): Boolean {
    return this.version == version
}

internal fun AppConfiguration.Notice.position(): AppConfiguration.Notice.Position =
    AppConfiguration.Notice.Position.fromString(positionAsString)

internal fun AppConfiguration.Preferences.purposeCategories(): List<PurposeCategory> =
    purposeCategories.sanitize()

internal fun AppConfiguration.Theme.textOnColor(): String =
    ColorHelper.getOppositeColorString(this.color)

internal fun AppConfiguration.App.Vendors.IABVendors.PublisherRestriction.type(): AppConfiguration.App.Vendors.IABVendors.PublisherRestriction.Type =
    AppConfiguration.App.Vendors.IABVendors.PublisherRestriction.Type.fromString(restrictionType)
