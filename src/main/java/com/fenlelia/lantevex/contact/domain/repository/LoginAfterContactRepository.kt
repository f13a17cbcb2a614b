/*
 * Declares one suspending operation that updates a user's password after a contact.
 */
package com.fenlelia.lantevex.contact.domain.repository

import com.fenlelia.lantevex.contact.domain.model.ResetPasswordAfterContactDomainModel

interface LoginAfterContactRepository {

    suspend fun updatePassword(
        userId: String,
        resetPasswordAfterContactDomainModel: ResetPasswordAfterContactDomainModel
    )
}
