/*
 * Gson model pairing the matched ad with the collaboration's matchers; FavoriteSearcherDto holds
 * it as the optional matchCollaboration.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborationMatcherDto
import com.google.gson.annotations.SerializedName

data class FavoriteMatchCollaborationDto (
    @SerializedName("matchAd") val matchAd: CollaborationMatchAdDto,
    @SerializedName("matchers") val matchers: List<CollaborationMatcherDto>
)
