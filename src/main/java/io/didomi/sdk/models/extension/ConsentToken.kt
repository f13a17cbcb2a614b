/*
 * These extension functions read and change a ConsentToken's eight maps, each keyed by id:
 * purposes and vendors, split into plain and legitimate, enabled and disabled. The id getters copy
 * key sets. The status lookups check enabled before disabled. setUserConsentStatus replaces all
 * eight maps together. toJSON writes the dates and the map keys into a nested JSON object.
 */
package io.didomi.sdk.models.extension

import io.didomi.sdk.ConsentStatus
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import io.didomi.sdk.resources.DateHelper
import io.didomi.sdk.utils.VendorHelper

import org.json.JSONArray
import org.json.JSONObject

/* Ids */

internal fun ConsentToken.getEnabledPurposeIds(): Set<String> = enabledPurposes.keys.toSet()
internal fun ConsentToken.getDisabledPurposeIds(): Set<String> = disabledPurposes.keys.toSet()

internal fun ConsentToken.getEnabledLegitimatePurposeIds(): Set<String> =
    enabledLegitimatePurposes.keys.toSet()

internal fun ConsentToken.getDisabledLegitimatePurposeIds(): Set<String> =
    disabledLegitimatePurposes.keys.toSet()

/**
 * toSet returns a new set, so later changes to the token's maps do not show in a set already
 * returned.
 */
internal fun ConsentToken.getEnabledVendorIds(): Set<String> = enabledVendors.keys.toSet()
internal fun ConsentToken.getDisabledVendorIds(): Set<String> = disabledVendors.keys.toSet()

internal fun ConsentToken.getEnabledLegitimateVendorIds(): Set<String> =
    enabledLegitimateVendors.keys.toSet()

internal fun ConsentToken.getDisabledLegitimateVendorIds(): Set<String> =
    disabledLegitimateVendors.keys.toSet()

/* Status */

internal fun ConsentToken.getPurposeStatus(purposeId: String?): ConsentStatus {
    // Enabled is checked first, so an id present in both maps reports ENABLE, and an id in neither
    // map gives UNKNOWN.
    return when {
        enabledPurposes.containsKey(purposeId) -> ConsentStatus.ENABLE
        disabledPurposes.containsKey(purposeId) -> ConsentStatus.DISABLE
        else -> ConsentStatus.UNKNOWN
    }
}

internal fun ConsentToken.getPurposeLegitimateStatus(purposeId: String?): ConsentStatus {
    return when {
        enabledLegitimatePurposes.containsKey(purposeId) -> ConsentStatus.ENABLE
        disabledLegitimatePurposes.containsKey(purposeId) -> ConsentStatus.DISABLE
        else -> ConsentStatus.UNKNOWN
    }
}

internal fun ConsentToken.getVendorConsentStatus(vendorId: String?): ConsentStatus {
    return when {
        // Matching goes through VendorHelper.containsVendorWithIdOrIabId instead of a plain key
        // lookup, keeping the same enabled-before-disabled order.
        VendorHelper.containsVendorWithIdOrIabId(enabledVendors, vendorId) -> ConsentStatus.ENABLE
        VendorHelper.containsVendorWithIdOrIabId(disabledVendors, vendorId) -> ConsentStatus.DISABLE
        else -> ConsentStatus.UNKNOWN
    }
}

internal fun ConsentToken.getVendorConsentStatus(vendor: Vendor): ConsentStatus = getVendorConsentStatus(vendor.id)

internal fun ConsentToken.getVendorLegitimateStatus(vendorId: String?): ConsentStatus {
    return when {
        VendorHelper.containsVendorWithIdOrIabId(enabledLegitimateVendors, vendorId) -> ConsentStatus.ENABLE
        VendorHelper.containsVendorWithIdOrIabId(disabledLegitimateVendors, vendorId) -> ConsentStatus.DISABLE
        else -> ConsentStatus.UNKNOWN
    }
}

internal fun ConsentToken.getVendorLegitimateStatus(vendor: Vendor?): ConsentStatus = getVendorLegitimateStatus(vendor?.id)

/* Checks */

internal fun ConsentToken.noLegitimatePurposesDefined() = enabledLegitimatePurposes.isEmpty() && disabledLegitimatePurposes.isEmpty()

/**
 * Denied means at least one disabled purpose or vendor and no enabled ones, and the legitimate
 * maps are ignored. For example, disabled purposes {a} with nothing enabled gives true, while an
 * empty token gives false.
 */
internal fun ConsentToken.isConsentDenied(): Boolean {
    return (disabledPurposes.isNotEmpty() || disabledVendors.isNotEmpty()) &&
        enabledPurposes.isEmpty() && enabledVendors.isEmpty()
}

/**
 * Change the user consent status for a list of enabled/disabled Purposes/Vendors
 * @return true if the consent status has been updated, false if it has not (new data is the same as the old data).
 */
internal fun ConsentToken.setUserConsentStatus(
    newEnabledPurposes: Set<Purpose>?,
    newDisabledPurposes: Set<Purpose>?,
    newEnabledLegitimatePurposes: Set<Purpose>?,
    newDisabledLegitimatePurposes: Set<Purpose>?,
    newEnabledVendors: Set<Vendor>?,
    newDisabledVendors: Set<Vendor>?,
    newEnabledLegitimateVendors: Set<Vendor>?,
    newDisabledLegitimateVendors: Set<Vendor>?
): Boolean {

    // Each map's values are copied into a HashSet and compared with the new set. A null argument
    // never equals that HashSet, so any null forces an update. The function returns false, leaving
    // the token untouched, only when all eight sets match.
    if (HashSet(enabledPurposes.values) == newEnabledPurposes &&
        HashSet(disabledPurposes.values) == newDisabledPurposes &&
        HashSet(enabledLegitimatePurposes.values) == newEnabledLegitimatePurposes &&
        HashSet(disabledLegitimatePurposes.values) == newDisabledLegitimatePurposes &&
        HashSet(enabledVendors.values) == newEnabledVendors &&
        HashSet(disabledVendors.values) == newDisabledVendors &&
        HashSet(enabledLegitimateVendors.values) == newEnabledLegitimateVendors &&
        HashSet(disabledLegitimateVendors.values) == newDisabledLegitimateVendors
    ) {
        return false
    }
    // Each map is cleared, then refilled from its new set keyed by id, and a null set leaves that
    // map empty. If two entries share an id, the one iterated later replaces the earlier one.
    enabledPurposes.clear()
    newEnabledPurposes?.map { entry -> Pair(entry.id, entry) }?.let {
        enabledPurposes.putAll(it)
    }
    disabledPurposes.clear()
    newDisabledPurposes?.map { entry -> Pair(entry.id, entry) }?.let {
        disabledPurposes.putAll(it)
    }
    enabledLegitimatePurposes.clear()
    newEnabledLegitimatePurposes?.map { entry -> Pair(entry.id, entry) }?.let {
        enabledLegitimatePurposes.putAll(it)
    }
    disabledLegitimatePurposes.clear()
    newDisabledLegitimatePurposes?.map { entry -> Pair(entry.id, entry) }?.let {
        disabledLegitimatePurposes.putAll(it)
    }
    enabledVendors.clear()
    newEnabledVendors?.map { entry -> Pair(entry.id, entry) }?.let {
        enabledVendors.putAll(it)
    }
    disabledVendors.clear()
    newDisabledVendors?.map { entry -> Pair(entry.id, entry) }?.let {
        disabledVendors.putAll(it)
    }
    enabledLegitimateVendors.clear()
    newEnabledLegitimateVendors?.map { entry -> Pair(entry.id, entry) }?.let {
        enabledLegitimateVendors.putAll(it)
    }
    disabledLegitimateVendors.clear()
    newDisabledLegitimateVendors?.map { entry -> Pair(entry.id, entry) }?.let {
        disabledLegitimateVendors.putAll(it)
    }
    return true
}

/* JSON */

internal fun ConsentToken.toJSON(): JSONObject {
    // Both created and updated go through the format from DateHelper.getDateFormatForISOString,
    // and sync is written only when lastSyncDate is not null.
    return JSONObject().apply {
        val dateFormat = DateHelper.getDateFormatForISOString()
        put("created", dateFormat.format(created))
        put("updated", dateFormat.format(updated))
        lastSyncDate?.let { put("sync", dateFormat.format(it)) }
        put("purposes", JSONObject().apply {
            // Only the ids, which are the map keys, are written; the Purpose and Vendor objects
            // themselves are not serialized.
            put("enabled", JSONArray(enabledPurposes.keys))
            put("disabled", JSONArray(disabledPurposes.keys))
        })
        put("vendors", JSONObject().apply {
            put("enabled", JSONArray(enabledVendors.keys))
            put("disabled", JSONArray(disabledVendors.keys))
        })
        put("purposes_li", JSONObject().apply {
            put("enabled", JSONArray(enabledLegitimatePurposes.keys))
            put("disabled", JSONArray(disabledLegitimatePurposes.keys))
        })
        put("vendors_li", JSONObject().apply {
            put("enabled", JSONArray(enabledLegitimateVendors.keys))
            put("disabled", JSONArray(disabledLegitimateVendors.keys))
        })
        put("tcf_version", tcfVersion)
    }
}
