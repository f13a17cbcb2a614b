/*
 * Gson model of one collaborator: an alias, color and font color strings, isOwner and itsMe flags,
 * and a nullable UserActionableDto left null when its key is missing.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CollaboratorDto(
    @SerializedName("userActionable") val userActionable: UserActionableDto?,
    @SerializedName("alias") val alias: String,
    @SerializedName("color") val color: String,
    @SerializedName("fontColor") val fontColor: String,
    @SerializedName("isOwner") val isOwner: Boolean,
    @SerializedName("itsMe") val itsMe: Boolean
)
