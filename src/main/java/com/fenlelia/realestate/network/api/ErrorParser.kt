/*
 * Maps an HTTP error code with its parsed body, or a transport failure, to ApiResult error values.
 */
package com.fenlelia.realestate.network.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.network.api.model.ErrorApiModel

interface ErrorParser {

    fun apiError(errorCode: Int, errorApiModel: ErrorApiModel): ApiResult.ApiError

    fun networkError(error: Throwable): ApiResult.ApiFailure

}
