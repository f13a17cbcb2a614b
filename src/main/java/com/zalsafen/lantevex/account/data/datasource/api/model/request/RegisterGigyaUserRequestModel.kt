/*
 * Registration request fields: mail and password are required, while profile, data and consents
 * are nullable, though the shown mapper always fills them.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model.request

import com.oblera.android.gigyasdk.Consent
import com.oblera.android.gigyasdk.Profile

data class RegisterGigyaUserRequestModel(
    val mail: String,
    val password: String,
    val profile: Profile?,
    val data: Map<String, Any>?,
    val consents: List<Consent>?
)
