/*
 * A one-to-one conversion used at sign-up: the name, mail and password form fields each contribute
 * their current value to the domain model.
 */
package com.zalsafen.lantevex.account.view.model.mapper

import com.fenlelia.lantevex.account.domain.model.RegisterUserDomainModel
import com.zalsafen.lantevex.account.view.model.RegisterUserViewModel

/**
 * Maps the sign-up form's values to the domain's sign-up input.
 */
class RegisterUserViewDomainMapper {

    fun map(registerUserViewModel: RegisterUserViewModel) = RegisterUserDomainModel(
        name = registerUserViewModel.name.value,
        mail = registerUserViewModel.mail.value,
        password = registerUserViewModel.password.value
    )
}
