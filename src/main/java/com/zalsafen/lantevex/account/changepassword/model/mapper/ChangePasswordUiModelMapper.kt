/*
 * Builds the domain request from the first password field and a caller-supplied token;
 * repeatPassword is dropped because the view model has already compared it.
 */
package com.zalsafen.lantevex.account.changepassword.model.mapper

import com.zalsafen.lantevex.account.changepassword.model.ChangePasswordUiModel
import com.zalsafen.lantevex.account.domain.model.ChangePasswordDomainModel

class ChangePasswordUiModelMapper {
    fun map(uiModel: ChangePasswordUiModel, token: String): ChangePasswordDomainModel {
        return ChangePasswordDomainModel(
            password = uiModel.password,
            token = token
        )
    }
}
