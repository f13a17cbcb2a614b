/*
 * Serializable street value read by Gson, where only the number may be null.
 */
package com.oblera.formbuilder.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Street(@SerializedName("name") val name: String, @SerializedName("number") val number: String?) : Serializable
