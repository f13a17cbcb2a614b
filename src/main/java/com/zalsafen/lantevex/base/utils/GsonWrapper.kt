/*
 * Holds a Gson instance, by default a new Gson, and forwards serialisation and Type-based parsing
 * to it.
 */
package com.zalsafen.lantevex.base.utils

import com.google.gson.Gson
import java.lang.reflect.Type

class GsonWrapper(private val gson: Gson = Gson()) {

    fun <T> toJson(value: T): String {
        return gson.toJson(value)
    }

    fun <T> fromJson(json: String?, typeOfT: Type): T {
        return gson.fromJson(json, typeOfT)
    }
}
