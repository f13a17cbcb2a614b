/*
 * One-shot events emitted after a contact is sent on the login path: success with duplicate ads to
 * show, plain success, or a network or generic error.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel

sealed class ContactSuccessWithLoginSideEffect {

    data class OnContactSuccessWithDuplicates(
        val duplicatesAds: DuplicateAdsArgumentsModel
    ) : ContactSuccessWithLoginSideEffect()

    data object OnInternetError : ContactSuccessWithLoginSideEffect()

    data object OnGenericError : ContactSuccessWithLoginSideEffect()
    data object OnContactSuccessWithLogin : ContactSuccessWithLoginSideEffect()
}
