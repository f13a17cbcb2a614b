/*
 * ErrorParser whose connectivity flag is a settable field instead of a device query, so failures
 * can be built as online or offline on demand.
 */
package com.fenlelia.realestate.network.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.network.api.model.ErrorApiModel
import com.fenlelia.realestate.network.api.throwable.ApiError

class StubErrorParser(
    private val factory: ApiError.Factory
) : ErrorParser {

    /**
     * Defaults to online and is read on every networkError call.
     */
    var isConnected = true

    override fun apiError(errorCode: Int, errorApiModel: ErrorApiModel): ApiResult.ApiError = factory.buildApiError(errorCode, errorApiModel)

    override fun networkError(error: Throwable): ApiResult.ApiFailure = factory.buildNetworkError(error, isConnected)
}
