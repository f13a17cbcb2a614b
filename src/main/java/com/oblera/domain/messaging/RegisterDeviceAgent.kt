/*
 * Registers and unregisters a device for push messaging, and each call returns a Single<Boolean>.
 * Registration runs inside an authenticated session, and the session's id goes into the request.
 * Unregistration calls its repository directly with no session.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.repositories.repository.RegisterDeviceRepository
import com.oblera.domain.messaging.repositories.repository.UnregisterDeviceRepository
import com.oblera.domain.messaging.repositories.source.push.request.RegisterDeviceRequest
import com.oblera.domain.messaging.repositories.source.push.request.UnregisterDeviceRequest

import io.reactivex.Single

open class RegisterDeviceAgent(
        private val registerDeviceRepository: RegisterDeviceRepository,
        private val unregisterDeviceRepository: UnregisterDeviceRepository,
        private val authenticatedAgent: AuthenticatedAgent
) {

    /**
     * The session comes from executeWithSession. singleOrError turns the mapped stream into a
     * Single, which fails if the stream completes empty or emits more than one DTO.
     */
    fun registerDevice(registrationId: String?, deviceType: String?): Single<Boolean> {
        return authenticatedAgent.executeWithSession { hlSession -> registerDeviceRepository.registerDevice(RegisterDeviceRequest.create(hlSession.id, deviceType, registrationId)) }
                .map { registerDeviceDTO ->
                    registerDeviceDTO.isRegistered
                }.singleOrError()
    }

    fun unregisterDevice(registrationId: String?,
                         deviceId: String?,
                         hashedUserId: String?) : Single<Boolean> {
        // UnregisterDeviceRequest.create takes the hashed user id before the device id, which
        // differs from this method's parameter order.
        return unregisterDeviceRepository.unregisterDevice(UnregisterDeviceRequest.create(registrationId, hashedUserId, deviceId))
                .map{ unregisterDeviceDTO -> unregisterDeviceDTO.isUnregistered}
    }
}
