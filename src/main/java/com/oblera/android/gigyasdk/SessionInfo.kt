/*
 * Maps the JSON keys sessionToken and sessionSecret onto the token and secret properties.
 */
package com.oblera.android.gigyasdk

import com.google.gson.annotations.SerializedName

data class SessionInfo internal constructor
(@SerializedName("sessionToken")
 val token: String,
 @SerializedName("sessionSecret")
 val secret: String)
