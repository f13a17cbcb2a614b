/*
 * Maps errors to user-facing string resources by walking each throwable's cause chain for known
 * exception classes. Subclasses decide how a MessagingException is shown on a UI of their chosen
 * type. The Throwable overload logs the error, wraps anything that is not a MessagingException,
 * and forwards it. Top-level helpers check cause chains for login, blocking, deletion and server
 * errors, and read network state.
 */
package com.fenlelia.messaging.core.common.ui.errors

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.MissingPermissionException
import com.oblera.domain.messaging.MessagingException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.model.exceptions.BlockUserException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.DeleteConversationException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.UnblockUserException
import android.net.ConnectivityManager
import java.net.HttpURLConnection
import retrofit2.HttpException
import timber.log.Timber

abstract class ErrorResolver<UI> {

    abstract fun displayError(messagingException: MessagingException, ui: UI)

    /**
     * The first branch smart-casts to MessagingException, so the abstract overload is chosen and
     * this method does not call itself again.
     */
    fun displayError(throwable: Throwable, ui: UI) {
        Timber.tag("MESSAGING_TAG").e(throwable)
        when (throwable) {
            is MessagingException -> displayError(throwable, ui)
            else -> displayError(MessagingException(throwable), ui)
        }
    }

    fun getStringResource(messagingException: MessagingException): Int {
        // Checks run in this order and the first match wins. For example, a chain holding both a
        // BlockUserException and a ServerException gives the blocking message, not the
        // connectivity one.
        val stringRes = when {
            isBlockingError(messagingException) ->
                R.string.mc_error_blocking_user
            isUnblockingError(messagingException) ->
                R.string.mc_error_unblocking_user
            isClassOf(messagingException, MissingPermissionException::class.java) ->
                R.string.mc_missing_write_permissions
            isDeletingError(messagingException) ->
                R.string.mc_error_removing_conversation
            isConnectivityError(messagingException) ->
                R.string.mc_connectivity_error_message
            else -> R.string.mc_generic_error_message
        }

        return stringRes
    }
}

fun isLoginError(e: MessagingException): Boolean {
    var it: Throwable? = e
    // Applies the Throwable overload to each link of the cause chain, and that check walks the
    // link's own causes as well.
    while (it.isNotNull()) {
        if (isLoginError(it!!)) return true
        it = it.cause
    }
    return false
}

fun isClassOf(e: Throwable, c: Class<*>): Boolean {
    var it: Throwable? = e
    while (it.isNotNull()) {
        if (c.isInstance(it!!)) {
            return true
        }
        it = it.cause
    }
    return false
}

/**
 * A 401 or 403 counts only when this throwable is itself a retrofit HttpException. Ones deeper in
 * the chain are found by the loop in the MessagingException overload.
 */
fun isLoginError(throwable: Throwable): Boolean =
    isClassOf(throwable, LoginRequiredException::class.java) ||
        throwable is HttpException && (throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED || throwable.code() == HttpURLConnection.HTTP_FORBIDDEN)

fun isBlockingError(e: Throwable): Boolean = isClassOf(e, BlockUserException::class.java)

fun isUnblockingError(e: Throwable): Boolean = isClassOf(e, UnblockUserException::class.java)

fun isOnline(connectivityManager: ConnectivityManager?): Boolean =
    connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting == true

fun isOffline(connectivityManager: ConnectivityManager?): Boolean = !isOnline(connectivityManager)

fun isConnectivityError(throwable: Throwable): Boolean = isClassOf(throwable, ServerException::class.java)

fun isDeletingError(throwable: Throwable): Boolean = isClassOf(throwable, DeleteConversationException::class.java)
