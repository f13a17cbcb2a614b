/*
 * Turns HTTP error responses and transport failures into ApiResult values through
 * ApiError.Factory, adding the device's connectivity state when building failures.
 */
package com.fenlelia.realestate.network.api

import android.content.Context
import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.network.api.model.ErrorApiModel
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.network.utils.extensions.isConnected

class ApiErrorParser(
    private val context: Context,
    private val factory: ApiError.Factory
) : ErrorParser {

    override fun apiError(errorCode: Int, errorApiModel: ErrorApiModel): ApiResult.ApiError = factory.buildApiError(errorCode, errorApiModel)

    /**
     * Connectivity is read when the failure is reported, not when the request started.
     */
    override fun networkError(error: Throwable): ApiResult.ApiFailure = factory.buildNetworkError(error, isConnected())

    private fun isConnected() = context.isConnected()
}
