package com.oblera.android.gigyasdk

import com.google.gson.Gson
import com.google.gson.JsonObject

fun toJsonObject(data: Map<String, Any>): JsonObject = Gson().toJsonTree(toTree(data)).asJsonObject

/**
 * {"profile.firstName":"A", "profile.lastName":"B"} gives {profile:{firstName:"A", lastName:"B"}};
 * a key without a dot stays top-level.
 */
private fun toTree(data: Map<String, Any>): Map<String, Any> =
    data.entries.map { buildTree(it.key, it.value) }.deepMergeAll()

private const val SEPARATOR = "."

// Turns a dotted property path into nested maps with the value at the innermost level
private fun buildTree(property: String, value: Any): Map<String, Any> =
    property.split(SEPARATOR).dropLast(1).foldRight(
        mapOf<String, Any>(property.substringAfterLast(SEPARATOR) to value)
    ) { next, acc -> mapOf(next to acc) }
