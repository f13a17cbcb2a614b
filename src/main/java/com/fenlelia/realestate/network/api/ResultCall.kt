/*
 * Wraps a Retrofit call so results arrive as an ApiResult inside a successful Response. 2xx bodies
 * become Success, other status codes become an ApiError from the parsed or synthesized error body,
 * and transport failures become ApiFailure. Errors are logged to Timber and the tracker before the
 * callback runs.
 */
package com.fenlelia.realestate.network.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.network.api.model.ErrorApiModel
import com.fenlelia.realestate.network.api.model.ErrorMessageDto
import com.zalsafen.lantevex.tracking.LogMessageTracker
import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import timber.log.Timber

class ResultCall<T>(
    proxy: Call<T>,
    private val errorParser: ErrorParser,
    private val errorBodyConverter: Converter<ResponseBody, ErrorApiModel?>,
    private val logMessageTracker: LogMessageTracker
) : CallDelegate<T, ApiResult<T>>(proxy) {

    /**
     * Both paths call only callback.onResponse, so callers inspect the ApiResult rather than
     * handling onFailure.
     */
    override fun enqueueImpl(callback: Callback<ApiResult<T>>) = proxy.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val responseCode = response.code()
            val apiResult: ApiResult<T> = if (response.isSuccessful) {
                // For an empty 2xx body such as 204, body() is null, and the unchecked cast lets
                // that null into Success.
                ApiResult.Success(response.body() as T)
            } else {
                val request = call.request()
                val errorApiModel: ErrorApiModel = deserializeErrorBody(response, request)
                val apiError = errorParser.apiError(responseCode, errorApiModel)

                Timber.e("'$responseCode' - '${request.method}' - '${request.url}' - '$errorApiModel'")
                logMessageTracker.trackDebugMessage("'$responseCode' - '${request.method}' - '${request.url}' - '$errorApiModel'")

                apiError
            }
            // this@ResultCall is passed so the callback sees the wrapper, not the proxy.
            callback.onResponse(this@ResultCall, Response.success(apiResult))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            val networkError = errorParser.networkError(t)
            val request = call.request()

            Timber.e("'${request.url}' - '${networkError.cause}'")
            logMessageTracker.trackDebugMessage("'${request.url}' - '${networkError.cause}'")

            callback.onResponse(this@ResultCall, Response.success(networkError))
        }
    })

    /**
     * Clones the proxy so the copy can be enqueued independently, sharing parser, converter and
     * tracker.
     */
    override fun cloneImpl(): ResultCall<T> {
        val clonedProxy: Call<T> = proxy.clone()
        return ResultCall(clonedProxy, errorParser, errorBodyConverter, logMessageTracker)
    }

    @Throws(IOException::class)
    private fun deserializeErrorBody(response: Response<T>, request: Request): ErrorApiModel {
        val errorBody: ResponseBody? = response.errorBody()
        return if (errorBody != null) {
            errorBodyConverter.convert(errorBody) ?: buildErrorApiModel(response, request)
        } else {
            buildErrorApiModel(response, request)
        }
    }

    // Fallback model used when the error response has no parsable body
    private fun buildErrorApiModel(response: Response<T>, request: Request): ErrorApiModel = ErrorApiModel(
        request.url.toString(),
        emptyList(),
        "Response without error body",
        response.code(),
        listOf(ErrorMessageDto(response.code(), response.message())),
        emptyMap()
    )
}
