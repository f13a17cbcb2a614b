/*
 * Inbox screen states. None of them carries data.
 */
package com.zalsafen.lantevex.messaging.view.model

sealed class MyInboxViewModel {
    object Loading : MyInboxViewModel()
    object Empty : MyInboxViewModel()
    object Messages : MyInboxViewModel()
}
