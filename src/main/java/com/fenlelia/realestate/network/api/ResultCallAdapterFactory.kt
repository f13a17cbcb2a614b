/*
 * Retrofit CallAdapter.Factory that handles only methods returning Call<ApiResult<X>> and wraps
 * their calls in ResultCall, so the body converter decodes X while callers receive ApiResult. For
 * any other return type, get returns null, which lets Retrofit try the next registered factory.
 */
package com.fenlelia.realestate.network.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.network.api.model.ErrorApiModel
import com.zalsafen.lantevex.tracking.LogMessageTracker
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class ResultCallAdapterFactory private constructor(
    private val errorParser: ErrorParser,
    private val errorBodyConverter: Converter<ResponseBody, ErrorApiModel?>,
    private val logMessageTracker: LogMessageTracker
) : CallAdapter.Factory() {

    /**
     * The constructor is private, so instances come only from create.
     */
    companion object {
        fun create(
            errorParser: ErrorParser,
            errorBodyConverter: Converter<ResponseBody, ErrorApiModel?>,
            logMessageTracker: LogMessageTracker
        ): ResultCallAdapterFactory {
            return ResultCallAdapterFactory(errorParser, errorBodyConverter, logMessageTracker)
        }
    }

    /**
     * Example: for Call<ApiResult<String>>, callType is ApiResult<String> and resultType is
     * String, which responseType reports to Retrofit for body conversion.
     */
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        var callAdapter: CallAdapter<*, *>? = null
        if (getRawType(returnType) == Call::class.java) {
            // getParameterUpperBound resolves wildcards, so a declared Call<out ApiResult<X>>
            // still yields ApiResult<X>.
            val callType = getParameterUpperBound(0, returnType as ParameterizedType)
            if (getRawType(callType) == ApiResult::class.java) {
                val resultType = getParameterUpperBound(0, callType as ParameterizedType)
                callAdapter = object : CallAdapter<Type, Call<ApiResult<Type>>> {
                    override fun responseType(): Type = resultType
                    override fun adapt(call: Call<Type>): Call<ApiResult<Type>> = ResultCall(call, errorParser, errorBodyConverter, logMessageTracker)
                }
            }
        }
        return callAdapter
    }

}
