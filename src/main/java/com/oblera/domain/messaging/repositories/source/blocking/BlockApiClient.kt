/*
 * Turns block, unblock and blocked-check REST calls into Observable streams of BlockUserDTO. Block
 * and unblock share internalProcess, which turns the raw HTTP response into either a DTO that
 * echoes the partner id and the requested state, or a typed error chosen by status code. The check
 * call maps the server answer through IsBlockedDTOMapper and treats a 404 as "not blocked" rather
 * than as a failure.
 */
package com.oblera.domain.messaging.repositories.source.blocking

import com.oblera.domain.messaging.exceptions.IntegrationOnGoingException
import com.oblera.domain.messaging.exceptions.LoginRequiredException
import com.oblera.domain.messaging.repositories.mapper.IsBlockedDTOMapper
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.net.ProtocolException

import retrofit2.HttpException
import retrofit2.Response

@Mockable
class BlockApiClient internal constructor(private val blockingApiRest: BlockingApiRest) : BlockDataSource {

    companion object {
        /**
         * Only quoted in the protocol error text; success itself is judged by isSuccessful, so any
         * 2xx status passes, not just 200.
         */
        const val BLOCK_USER_OK_RESULT_STATUS = 200
        const val CHECK_USER_BLOCKED_NOT_FOUND_STATUS = 404
    }

    override fun blockUser(userId: String, blockedUserId: String): Observable<BlockUserDTO> =
        internalProcess(blockingApiRest.blockUser(userId, blockedUserId), blockedUserId, true)

    override fun unblockUser(userId: String, blockedUserId: String): Observable<BlockUserDTO> =
        internalProcess(blockingApiRest.unblockUser(userId, blockedUserId), blockedUserId, false)

    /**
     * Any 2xx emits one DTO built from partnerId and isBlockUser; for example, unblockUser
     * answered with 204 emits (blockedUserId, false). A 401 fails with LoginRequiredException and
     * a 403 with IntegrationOnGoingException. Any other code, such as 500, fails with a
     * ProtocolException that carries the code.
     */
    private fun internalProcess(observable: Observable<Response<Void>>, partnerId: String, isBlockUser: Boolean): Observable<BlockUserDTO> {
        return observable.flatMap {
            when {
                it.isSuccessful -> Observable.just(BlockUserDTO(partnerId, isBlockUser))
                it.code() == 401 -> Observable.error(LoginRequiredException.create())
                it.code() == 403 -> Observable.error(IntegrationOnGoingException.create())
                else -> Observable.error(ProtocolException("Invalid status. expected $BLOCK_USER_OK_RESULT_STATUS. get: ${it.code()}"))
            }
        }
    }

    /**
     * Only an HttpException with status 404 is replaced by a value. Every other error, such as a
     * network failure, is passed on unchanged to the subscriber.
     */
    override fun isUserBlocked(userId: String, blockedUserId: String): Observable<BlockUserDTO> {
        return blockingApiRest.isBlocked(userId, blockedUserId)
            .map(IsBlockedDTOMapper())
            .onErrorResumeNext(Function { t: Throwable ->
                when {
                    // A not-found answer means the user isn't blocked
                    t is HttpException && t.code() == CHECK_USER_BLOCKED_NOT_FOUND_STATUS -> {
                        Observable.just(BlockUserDTO(blockedUserId, false))
                    }
                    else -> Observable.error(t)
                }
            })
    }
}
