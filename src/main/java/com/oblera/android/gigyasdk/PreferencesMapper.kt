package com.oblera.android.gigyasdk

import com.google.gson.Gson
import com.google.gson.JsonObject

private const val ATTR_IS_GRANTED = "isConsentGranted"
private const val SEPARATOR = "."

fun toJsonObject(consents: List<Consent>): JsonObject = Gson().toJsonTree(toPreferences(consents)).asJsonObject

/**
 * Consents "a.b" granted and "a.c" not granted give {a:{b:{isConsentGranted:true},
 * c:{isConsentGranted:false}}}.
 */
private fun toPreferences(consents: List<Consent>): Map<String, Any> = consents.map { buildTree(it) }.deepMergeAll()

// Nests the grant flag under each dotted segment of the consent name, outermost segment first
private fun buildTree(consent: Consent): Map<String, Any> = consent.name.split(SEPARATOR).foldRight(
    mapOf<String, Any>(ATTR_IS_GRANTED to consent.isGranted)
) { next, acc -> mapOf(next to acc) }
