package com.oblera.domain.messaging.ui.errors

import android.net.ConnectivityManager
import com.oblera.domain.messaging.MessagingException
import com.oblera.domain.messaging.exceptions.BlockUserException
import com.oblera.domain.messaging.exceptions.DeleteConversationException
import com.oblera.domain.messaging.exceptions.LoginRequiredException
import com.oblera.domain.messaging.exceptions.ServerException
import com.oblera.domain.messaging.exceptions.UnblockUserException
import com.oblera.domain.messaging.utils.isNotNull
import retrofit2.HttpException

/**
 * Checks if any Throwable in the chain is a login error.
 */
fun isLoginError(e: MessagingException): Boolean {
    var th: Throwable? = e
    while (th.isNotNull()) {
        // th is typed Throwable here, so this calls the Throwable overload. That overload checks
        // HttpException only on the link it is given, so this loop is what finds a 401 or 403
        // wrapped deeper in the chain.
        if (isLoginError(th!!)) {
            return true
        }
        th = th.cause
    }
    return false
}

/**
 * Used by [isLoginError] and may be used outside of the utility itself.
 * It iterates over the [Throwable] chain and returns [true]
 * if any at any level the given class can be casted.
 */
fun isClassOf(e: Throwable, c: Class<*>): Boolean {
    var t: Throwable? = e

    while (t.isNotNull()) {
        // isInstance also matches subclasses of c, so a subtype anywhere in the cause chain
        // counts.
        if (c.isInstance(t!!)) return true
        t = t.cause
    }

    return false
}

/**
 * Checks upon the given [Throwable] if it is a login error,
 * so in substance we will be checking if:
 * * Class of [LoginRequiredException]
 * * Is [HttpException] with code 401 or 403
 */
fun isLoginError(throwable: Throwable): Boolean = when {
    isClassOf(throwable, LoginRequiredException::class.java) -> true
    throwable is HttpException -> {
        val code = throwable.code()
        // Both unauthenticated (401) and forbidden (403) are treated as needing login.
        code == 401 || code == 403
    }
    else -> false
}

/**
 * Checks if any [Throwable] is an [BlockUserException].
 */
fun isBlockingError(e: Throwable): Boolean = isClassOf(e, BlockUserException::class.java)
fun isUnblockingError(e: Throwable): Boolean = isClassOf(e, UnblockUserException::class.java)

/**
 * Online / Offline (Connected, Connectivity) checks.
 */
fun isOnline(connectivityManager: ConnectivityManager?): Boolean =
    connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting == true

/**
 * A null manager, or no active network, counts as offline.
 */
fun isOffline(connectivityManager: ConnectivityManager?): Boolean = !isOnline(connectivityManager)

fun isConnectivityError(throwable: Throwable): Boolean = isClassOf(throwable, ServerException::class.java)

/**
 * Checks if any [Throwable] is an [DeleteConversationException].
 */
fun isDeletingError(throwable: Throwable): Boolean = isClassOf(throwable, DeleteConversationException::class.java)
