/*
 * Declares the two user-profile tracking events. Both send identical form_name, page_type and
 * channel properties and differ only in event name. Because they are singletons, their properties
 * are fixed once.
 */
package com.zalsafen.lantevex.tracking.model.account.userprofile

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

sealed class EventUserProfile private constructor(name: String, vararg eventProperties: Pair<String, Any?>) : Event(name, *eventProperties) {

    /**
     * The channel is lowercased when this object is built, so the value sent is "my_account_v2".
     */
    data object EditMyAccountShowed : EventUserProfile(
        name = "My Account Settings Edit Showed",
        eventProperties = arrayOf(
            "form_name" to "my_account_settings_personal_data",
            "page_type" to PageType.MY_ACCOUNT.toString(),
            "channel" to "MY_ACCOUNT_V2".lowercase()
        )
    )

    data object MyAccountSettingsEditSuccess : EventUserProfile(
        name = "My Account Settings Edit Success",
        eventProperties = arrayOf(
            "form_name" to "my_account_settings_personal_data",
            "page_type" to PageType.MY_ACCOUNT.toString(),
            "channel" to "MY_ACCOUNT_V2".lowercase()
        )
    )
}
