/*
 * Request body for fetching one page of a user's properties, serialized with Gson.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys fix the JSON field names, so renaming a property does not change what is
 * sent; pageSize is filled in by the mapper.
 */
data class GetUserPropertiesRequestModel constructor(@SerializedName("userId")
                                                     val userId: String,
                                                     @SerializedName("page")
                                                     val page: Int,
                                                     @SerializedName("pageSize")
                                                     val pageSize: Int,
                                                     @SerializedName("sort")
                                                     val sort: Int)
