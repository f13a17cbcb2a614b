/*
 * Holds one location from the demands API as Gson reads it through the SerializedName keys. It has
 * a country and eight numbered levels, and only some levels carry a text description.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Levels 1, 3, 4 and 6 are nullable and hold only ids. Levels 2, 5, 7 and 8 pair an id with a
 * description. locationListFormat holds a separate list of strings.
 */
data class LocationDto(
	@SerializedName("country")
	val country: Int,

	@SerializedName("countryDesc")
	val countryDesc: String,

	@SerializedName("level1Id")
	val level1Id: Int?,

	@SerializedName("level2Id")
	val level2Id: Int,

	@SerializedName("level2_Province_Desc")
	val level2_Province_Desc: String,

	@SerializedName("level3Id")
	val level3Id: Int?,

	@SerializedName("level4Id")
	val level4Id: Int?,

	@SerializedName("level5Id")
	val level5Id: Int,

	@SerializedName("level5_Municipality_Desc")
	val level5_Municipality_Desc: String,

	@SerializedName("level6Id")
	val level6Id: Int?,

	@SerializedName("level7Id")
	val level7Id: Int,

	@SerializedName("level7_District_Desc")
	val level7_District_Desc: String,

	@SerializedName("level8Id")
	val level8Id: Int,

	@SerializedName("level8_Neighborhood_Desc")
	val level8_Neighborhood_Desc: String,

	@SerializedName("locationListFormat")
	val locationListFormat: List<String>
)
