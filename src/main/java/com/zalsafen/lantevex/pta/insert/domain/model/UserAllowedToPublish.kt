/*
 * Results of the publish permission check: allowed, login required, or phone verification
 * required.
 */
package com.zalsafen.lantevex.pta.insert.domain.model

sealed class UserAllowedToPublish {
    object Allowed : UserAllowedToPublish()
    object NeedLogin : UserAllowedToPublish()
    object NeedPhoneVerification : UserAllowedToPublish()
}
