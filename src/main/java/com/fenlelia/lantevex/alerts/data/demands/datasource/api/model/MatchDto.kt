/*
 * Holds one match between a saved search and an ad as Gson reads it. The ad nests as AdDto.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * matchedAt stays a raw string and is never parsed here.
 */
data class MatchDto(
	@SerializedName("ad")
	val ad: AdDto,

	@SerializedName("id")
	val id: String,

	@SerializedName("lastMatch")
	val lastMatch: Boolean,

	@SerializedName("matchedAt")
	val matchedAt: String,

	@SerializedName("savedSearchId")
	val savedSearchId: String,

	@SerializedName("viewed")
	val viewed: Boolean
)
