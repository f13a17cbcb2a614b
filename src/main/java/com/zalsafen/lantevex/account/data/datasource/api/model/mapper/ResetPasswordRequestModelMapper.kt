/*
 * Turns a RememberPasswordDomainModel into a ResetPasswordRequestModel, keeping only its email and
 * pairing it with the given language code.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model.mapper

import com.zalsafen.lantevex.account.data.datasource.api.model.request.ResetPasswordRequestModel
import com.fenlelia.lantevex.account.domain.model.RememberPasswordDomainModel

class ResetPasswordRequestModelMapper {

    /**
     * The language code becomes the request's private lang field, and every other field of the
     * domain model is dropped.
     */
    fun map(
        rememberPasswordDomainModel: RememberPasswordDomainModel,
        languageCode: String
    ) = ResetPasswordRequestModel(
        rememberPasswordDomainModel.email,
        languageCode
    )

}
