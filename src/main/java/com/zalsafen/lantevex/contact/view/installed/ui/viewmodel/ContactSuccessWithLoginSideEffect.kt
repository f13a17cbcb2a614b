/*
 * One-off outcomes as a sealed class: plain success, success carrying duplicate-ad arguments, and
 * separate generic and internet errors, so a when over them can be exhaustive.
 */
package com.zalsafen.lantevex.contact.view.installed.ui.viewmodel

import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel

sealed class ContactSuccessWithLoginSideEffect {
    data object OnContactSuccessWithLogin : ContactSuccessWithLoginSideEffect()
    data class OnContactSuccessWithDuplicates(val duplicatesAds: DuplicateAdsArgumentsModel) : ContactSuccessWithLoginSideEffect()
    data object OnGenericError : ContactSuccessWithLoginSideEffect()
    data object OnInternetError : ContactSuccessWithLoginSideEffect()
}
