/*
 * Copies the email and password from the reset-password-after-contact domain model into its DTO,
 * field by field, without checking or changing them.
 */
package com.fenlelia.lantevex.contact.data.mapper

import com.fenlelia.lantevex.contact.data.model.ResetPasswordAfterContactDto
import com.fenlelia.lantevex.contact.domain.model.ResetPasswordAfterContactDomainModel

class ResetPasswordAfterContactDomainDtoMapper {
    fun map(resetPasswordAfterContactDomainModel: ResetPasswordAfterContactDomainModel) =
        ResetPasswordAfterContactDto(
            email = resetPasswordAfterContactDomainModel.email,
            password = resetPasswordAfterContactDomainModel.password
        )
}
