/*
 * Lets Retrofit interface methods declared as returning Call<ApiResult<X>> be served by wrapping
 * each raw call in a ResultCall. The get method checks the return type in two steps: the outer
 * type must be Call, and its single type argument must be ApiResult. Anything else gets null, so
 * Retrofit moves on to the next registered factory. Instances come only from create, and each one
 * passes its error parser, error body converter and tracker to every ResultCall it makes.
 */
package com.zalsafen.lantevex.base.data.datasource.api

import com.zalsafen.lantevex.base.data.datasource.api.model.ApiResult
import com.zalsafen.lantevex.base.data.datasource.api.model.ErrorApiModel
import com.zalsafen.lantevex.tracking.DebugMessageTracker

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class ResultCallAdapterFactory private constructor(
    private val errorParser: ErrorParser,
    private val errorBodyConverter: Converter<ResponseBody, ErrorApiModel>,
    private val debugMessageTracker: DebugMessageTracker
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<Type, Call<ApiResult<Type>>>? {
        // Returning null means this factory declines the method; for example, one returning
        // Single<X> is left to a later factory.
        if (getRawType(returnType) != Call::class.java) return null
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != ApiResult::class.java) return null
        // For Call<ApiResult<User>>, resultType is User; responseType reports it, so the body
        // converter decodes User rather than ApiResult.
        val resultType = getParameterUpperBound(0, callType as ParameterizedType)
        return object : CallAdapter<Type, Call<ApiResult<Type>>> {
            override fun responseType(): Type = resultType
            override fun adapt(call: Call<Type>): Call<ApiResult<Type>> {
                return ResultCall<Type>(call, errorParser, errorBodyConverter, debugMessageTracker)
            }
        }
    }

    companion object {
        fun create(
            errorParser: ErrorParser,
            errorBodyConverter: Converter<ResponseBody, ErrorApiModel>,
            debugMessageTracker: DebugMessageTracker
        ) = ResultCallAdapterFactory(
            errorParser,
            errorBodyConverter,
            debugMessageTracker
        )
    }
}
