/*
 * Sealed set of two side effects: prompting to activate push notifications and showing the login
 * modal.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

sealed class SingleDetailSideEffect {
    object ShowActivatePushNotifications : SingleDetailSideEffect()
    object ShowLoginModal : SingleDetailSideEffect()
}
