/*
 * Builds a ResetPasswordRequestModel from the email in a RememberPasswordDomainModel and a
 * language code passed in separately.
 */
package com.fenlelia.lantevex.account.data.mapper

import com.fenlelia.lantevex.account.data.model.ResetPasswordRequestModel
import com.fenlelia.lantevex.account.domain.model.RememberPasswordDomainModel

internal class ResetPasswordRequestModelMapper {

    fun map(rememberPasswordDomainModel: RememberPasswordDomainModel, languageCode: String): ResetPasswordRequestModel {
        return ResetPasswordRequestModel(rememberPasswordDomainModel.email, languageCode)
    }
}
