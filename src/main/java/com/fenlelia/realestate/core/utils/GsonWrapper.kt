/*
 * Thin facade over one Gson instance for JSON conversion.
 */
package com.fenlelia.realestate.core.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class GsonWrapper(
    private val gson: Gson = Gson()
) {

    fun <T> toJson(value: T): String = gson.toJson(value)

    fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    fun <T> fromJson(json: String?, typeOfT: Type): T = gson.fromJson(json, typeOfT)

    /**
     * Reified T lets the anonymous TypeToken capture the full generic type, such as List<Item>,
     * which a Class object would erase.
     */
    inline fun <reified T> fromJson(json: String): T = fromJson(
        json, object : TypeToken<T>() {}.type
    )
}
