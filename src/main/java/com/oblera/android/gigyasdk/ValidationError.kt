/*
 * Describes one validation failure for a single named field, which Gson reads from JSON through
 * the annotated key names.
 */
package com.oblera.android.gigyasdk

import com.google.gson.annotations.SerializedName

data class ValidationError internal constructor (
        @SerializedName("errorCode")
        val errorCode: Int,
        @SerializedName("fieldName")
        val fieldName: String,
        @SerializedName("message")
        val message: String)
