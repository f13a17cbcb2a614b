/*
 * Builds the properties request, adding the page size fixed when this mapper is constructed, so
 * every request from one instance shares it.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.myProperties.data.datasource.api.model.GetUserPropertiesRequestModel

class GetUserPropertiesRequestMapper constructor(private val pageSize: Int) {

    fun map(userId: String, page: Int, sort: Int): GetUserPropertiesRequestModel {
        return GetUserPropertiesRequestModel(userId, page, pageSize, sort)
    }
}
