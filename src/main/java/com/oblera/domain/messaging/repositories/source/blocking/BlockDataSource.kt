/*
 * Declares the block operations a source may offer, each with a no-op default, so an
 * implementation overrides only what it serves.
 */
package com.oblera.domain.messaging.repositories.source.blocking

import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO
import com.oblera.domain.messaging.usecases.CloseSession

import io.reactivex.Observable

interface BlockDataSource : CloseSession {

    /**
     * The Observable defaults complete without emitting, so an unsupported operation yields no DTO
     * rather than an error.
     */
    fun blockUser(userId: String, blockedUserId: String): Observable<BlockUserDTO> = Observable.empty()

    fun unblockUser(userId: String, blockedUserId: String): Observable<BlockUserDTO> = Observable.empty()

    fun populate(blockUserDTO: BlockUserDTO) {}

    fun isUserBlocked(userId: String, blockedUserId: String): Observable<BlockUserDTO> = Observable.empty()
}
