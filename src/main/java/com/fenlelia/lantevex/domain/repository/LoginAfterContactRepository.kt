package com.fenlelia.lantevex.domain.repository

import com.fenlelia.lantevex.domain.model.ResetPasswordAfterContactDomainModel

/**
 * Account operations used in the flow that follows contacting an ad.
 */
interface LoginAfterContactRepository {

    // Update the user password after contacting an advertisement
    suspend fun updatePassword(
        userId: String,
        resetPasswordAfterContactDomainModel: ResetPasswordAfterContactDomainModel
    )
}
