/*
 * Wraps the user-properties Retrofit interface so callers get plain DTOs instead of ApiResult
 * wrappers, unwrapping each response with getOrThrow. Only the single-property lookup attaches an
 * authorization header, taken from the form-builder credentials before the request is sent.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.MyPropertiesListDto
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.MyPropertyDto
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials

class UserPropertiesApiClient(
    private val userPropertiesApiInterface: UserPropertiesApiInterface,
    private val formBuilderApiCredentials: FormBuilderApiCredentials
) {

    suspend fun getUserProperties(userId: String): MyPropertiesListDto {
        return userPropertiesApiInterface.getUserProperties(userId).getOrThrow()
    }

    /**
     * The result is unwrapped only so a failed response is handled the same way as the other
     * calls; the Unit value itself is discarded.
     */
    suspend fun deteleUserProperty(userId: String, propertyId: String) {
        userPropertiesApiInterface.deleteUserProperty(userId, propertyId).getOrThrow()
    }

    suspend fun getPropertyById(propertyId: String): MyPropertyDto {
        // The token is fetched again on every call and passed unchanged as the Authorization
        // header value.
        val authorizationHeader = formBuilderApiCredentials.getAuthToken()

        return userPropertiesApiInterface.getPropertyById(authorizationHeader, propertyId).getOrThrow()
    }
}
