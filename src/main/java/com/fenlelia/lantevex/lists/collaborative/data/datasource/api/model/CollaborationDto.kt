/*
 * Gson model pairing an optional list of action strings with a list of collaborators, each parsed
 * as a CollaboratorDto.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CollaborationDto(
    @SerializedName("actions") val actions: List<String>?,
    @SerializedName("collaborators") val collaborators: List<CollaboratorDto>
)
