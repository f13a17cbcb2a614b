/*
 * Answers a current-position request by opening the map through the suggest navigator, without
 * asking for any permission.
 */
package com.zalsafen.lantevex.suggest.view

import com.karumi.dexter.listener.single.PermissionListener
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigator
import com.zalsafen.lantevex.permission.RequestCurrentPositionHelper

class RequestCurrentPositionInstantHelper(
    private val suggestNavigator: SuggestNavigator
) : RequestCurrentPositionHelper {

    override fun request(vararg permissionListener: PermissionListener) {
        // The permission listeners passed in are never called, so no granted or denied callback
        // reaches the caller.
        suggestNavigator.goToMap()

    }

}
