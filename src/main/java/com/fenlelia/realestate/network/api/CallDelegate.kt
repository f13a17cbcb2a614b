/*
 * Base for Retrofit Call wrappers that present a Call<TOut> over a wrapped Call<TIn>. Request,
 * cancellation, state and timeout come straight from the proxy, while subclasses supply
 * asynchronous enqueue and cloning.
 */
package com.fenlelia.realestate.network.api

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class CallDelegate<TIn, TOut>(
    protected val proxy: Call<TIn>
) : Call<TOut> {

    /**
     * Calling execute always throws NotImplementedError, so these calls must be used through
     * enqueue.
     */
    override fun execute(): Response<TOut> {
        throw NotImplementedError()
    }

    final override fun enqueue(callback: Callback<TOut>) = enqueueImpl(callback)

    final override fun clone(): Call<TOut> = cloneImpl()

    override fun cancel() = proxy.cancel()

    override fun request(): Request = proxy.request()

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun timeout(): Timeout = proxy.timeout()

    abstract fun enqueueImpl(callback: Callback<TOut>)

    abstract fun cloneImpl(): Call<TOut>
}
