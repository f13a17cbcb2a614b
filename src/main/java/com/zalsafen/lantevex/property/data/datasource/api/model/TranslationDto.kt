/*
 * Holds one description that Gson reads from the description key. Equality, hashing and the string
 * form all read it, so each one throws while description is still unset.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class TranslationDto {

    @SerializedName("description")
    lateinit var description: String
        private set

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is TranslationDto -> return false
        }

        return description == other.description
    }

    override fun hashCode(): Int {
        return description.hashCode()
    }

    override fun toString(): String {
        return "TranslationDto(description=$description)"
    }
}
