/*
 * Carries the data needed to link a social login to an existing account as Parcelable arguments,
 * and converts both ways with LinkAccountsPresentationModel: loginId becomes email, regToken
 * becomes authToken, and the provider enum becomes its name string. The reverse conversion turns
 * that name back into an enum.
 */
package com.zalsafen.lantevex.account.linkaccounts.view.model

import android.os.Parcelable
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkAccountArguments(
    val apiRequest: LinkAccountsRequest,
    val provider: SocialLoginProvider
) : Parcelable {
    @Parcelize
    data class LinkAccountsRequest(
        val loginId: String,
        val regToken: String
    ) : Parcelable
}

fun LinkAccountArguments.toUiModel(): LinkAccountsPresentationModel =
    LinkAccountsPresentationModel(
        email = this.apiRequest.loginId,
        authToken = this.apiRequest.regToken,
        provider = this.provider.providerName
    )


fun LinkAccountsPresentationModel.toArguments(): LinkAccountArguments =
    LinkAccountArguments(
        LinkAccountArguments.LinkAccountsRequest(
            loginId = this.email,
            regToken = this.authToken
        ),
        provider = this.getSocialLoginProvider()
    )

/**
 * Compares the provider string with the GOOGLE and FACEBOOK names. Any other value, including an
 * empty string, resolves to GOOGLE, so only those two names come back as their own enum.
 */
private fun LinkAccountsPresentationModel.getSocialLoginProvider() =
    when(this.provider) {
        SocialLoginProvider.GOOGLE.providerName -> SocialLoginProvider.GOOGLE
        SocialLoginProvider.FACEBOOK.providerName -> SocialLoginProvider.FACEBOOK
        else -> SocialLoginProvider.GOOGLE
    }
