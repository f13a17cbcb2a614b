/*
 * Contract for starting messaging when a user logs in.
 */
package com.fenlelia.messaging.core.common.data.usecase

interface InitializeMessaging {
    fun login()
}
