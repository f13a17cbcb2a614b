/*
 * Builds the registration request from the domain model. It copies mail and password, puts the
 * name and mail into a Profile, leaves the extra data map empty, and attaches one Consent for each
 * ConsentsDto entry.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model.mapper

import com.oblera.android.gigyasdk.Consent
import com.oblera.android.gigyasdk.Profile
import com.zalsafen.lantevex.account.data.datasource.api.model.ConsentsDto
import com.zalsafen.lantevex.account.data.datasource.api.model.request.RegisterGigyaUserRequestModel
import com.fenlelia.lantevex.account.domain.model.RegisterUserDomainModel

class RegisterUserRequestGigyaMapper {

    fun map(model: RegisterUserDomainModel): RegisterGigyaUserRequestModel {
        return RegisterGigyaUserRequestModel(
            mail = model.mail,
            password = model.password,
            profile = Profile(
                firstName = model.name,
                email = model.mail
            ),
            data = mapOf(),
            consents = getConsents()
        )
    }

    private fun getConsents(): List<Consent> {
        // Consents follow enum declaration order, and all are sent as granted because every
        // entry's flag is true.
        return ConsentsDto.values().map {
            Consent(it.key, it.isGranted)
        }.toList()
    }
}
