/*
 * Gson-serializes a Profile into a JsonObject; Gson skips null fields by default.
 */
package com.oblera.android.gigyasdk

import com.google.gson.Gson
import com.google.gson.JsonObject

fun toJsonObject(profile: Profile): JsonObject = Gson().toJsonTree(profile).asJsonObject
