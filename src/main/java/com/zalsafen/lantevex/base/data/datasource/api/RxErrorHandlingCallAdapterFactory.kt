/*
 * Wraps Retrofit's RxJava 3 call adapters so that failed Completable, Single and Observable calls
 * emit errors rebuilt by an ErrorParser. The factory asks the stock RxJava3 factory for an adapter
 * and wraps the result. For HTTP errors, the body is converted to ErrorApiModel and passed with
 * the status code to the parser. I/O errors take the parser's network path, and any other error
 * passes through unchanged.
 */
package com.zalsafen.lantevex.base.data.datasource.api

import com.fenlelia.realestate.network.api.ErrorParser
import com.fenlelia.realestate.network.api.model.ErrorApiModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.io.IOException
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class RxErrorHandlingCallAdapterFactory private constructor(
    private val callAdapter: RxJava3CallAdapterFactory = RxJava3CallAdapterFactory.create(),
    private val errorParser: ErrorParser
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returns null when the stock factory cannot handle the return type, so Retrofit goes on
        // to the next registered factory.
        val callAdapter = callAdapter.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return RxCallAdapterWrapper(retrofit, callAdapter, errorParser)
    }

    companion object {
        fun create(errorParser: ErrorParser) = RxErrorHandlingCallAdapterFactory(errorParser = errorParser)
    }

    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>,
        private val errorParser: ErrorParser
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = wrapped.responseType()

        // Routes errors of Completable, Single and Observable results through the error parser
        override fun adapt(call: Call<Any>): Any {
            val response = wrapped.adapt(call)
            // Any other result type, such as Flowable or Maybe, is returned without error mapping.
            return when (response) {
                is Completable -> response.onErrorResumeNext { error -> Completable.error(parseError(error)) }
                is Single<*> -> {
                    (response as Single<Any>).onErrorResumeNext { error -> Single.error<Any>(parseError(error)) }
                }
                is Observable<*> -> {
                    response.onErrorResumeNext { throwable: Throwable ->
                        Observable.error(parseError(throwable))
                    }
                }
                else -> response
            }
        }

        /**
         * Reading or converting the error body can throw an IOException, which is caught and
         * reported as a network error rather than escaping.
         */
        private fun parseError(error: Throwable) = try {
            when (error) {
                is HttpException -> {
                    handleError(code = error.code(), errorModel = deserializeErrorBody(error))
                }
                is IOException -> networkError(error)
                else -> error
            }
        } catch (exception: IOException) {
            networkError(exception)
        }

        private fun deserializeErrorBody(exception: HttpException): ErrorApiModel {
            val converter =
                retrofit.responseBodyConverter<ErrorApiModel>(ErrorApiModel::class.java, arrayOfNulls<Annotation>(0))
            // With no response, no error body or a null conversion, ErrorApiModel.any() is used,
            // so the parser still gets a model.
            return exception.response()?.errorBody()?.run(converter::convert) ?: ErrorApiModel.any()
        }

        private fun handleError(code: Int, errorModel: ErrorApiModel): Throwable {
            // Only the cause of the parser's result is emitted, so subscribers receive that
            // throwable rather than the object apiError returns.
            return errorParser.apiError(code, errorModel).cause
        }

        private fun networkError(exception: IOException): Throwable {
            return errorParser.networkError(exception).cause
        }
    }
}
