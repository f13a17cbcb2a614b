/*
 * Contract for moving to the post-created-alert destination with its argument bundle.
 */
package com.zalsafen.lantevex.navigation.demands

import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments

interface IconCreateAlertNavigator {
    fun goToPostCreatedAlert(arguments: PostCreatedAlertArguments)
}
