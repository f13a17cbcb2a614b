/*
 * Sends a user's new password after a contact. The domain reset-password model is first mapped to
 * a DTO, then passed with the user id to the API client.
 */
package com.fenlelia.lantevex.contact.data.repository

import com.fenlelia.lantevex.contact.data.datasource.api.LoginAfterContactApiClient
import com.fenlelia.lantevex.contact.data.mapper.ResetPasswordAfterContactDomainDtoMapper
import com.fenlelia.lantevex.contact.domain.model.ResetPasswordAfterContactDomainModel
import com.fenlelia.lantevex.contact.domain.repository.LoginAfterContactRepository

/**
 * LoginAfterContactRepository implementation
 *
 */
class LoginAfterContactRepositoryImpl(
    private val loginAfterContactApiClient: LoginAfterContactApiClient,
    private val resetPasswordAfterContactDomainDtoMapper: ResetPasswordAfterContactDomainDtoMapper
) : LoginAfterContactRepository {

    override suspend fun updatePassword(
        userId: String,
        resetPasswordAfterContactDomainModel: ResetPasswordAfterContactDomainModel
    ) {
        // Mapping comes before the call, so the API client only receives the DTO and never the
        // domain model itself.
        val resetPasswordAfterContactDto = resetPasswordAfterContactDomainDtoMapper.map(
            resetPasswordAfterContactDomainModel
        )

        loginAfterContactApiClient.updatePassword(userId, resetPasswordAfterContactDto)
    }
}
