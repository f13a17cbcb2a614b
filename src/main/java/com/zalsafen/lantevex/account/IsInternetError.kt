/*
 * Reports whether a throwable means lost connectivity: an unresolved host, a socket timeout or
 * ApiError's network-connection error.
 */
package com.zalsafen.lantevex.account

import com.fenlelia.realestate.network.api.throwable.ApiError
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Every other throwable, including other ApiError kinds, yields false.
 */
internal fun Throwable.isInternetError() = when (this) {
    is UnknownHostException,
    is SocketTimeoutException -> true

    is ApiError.ErrorNetworkConnectionThrowable -> true

    else -> false
}
