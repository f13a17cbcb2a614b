package com.zalsafen.lantevex.account.domain.mapper

import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.google.android.gms.auth.api.credentials.Credential

/**
 * A saved Smart Lock credential as the login's email and password; a credential saved without a
 * password gives an empty one.
 */
class SmartLockAccountDtoDomainMapper {

    fun map(credential: Credential): AutoLoginCredentialsDomainModel =
        AutoLoginCredentialsDomainModel(email = credential.id, password = credential.password ?: "")
}
