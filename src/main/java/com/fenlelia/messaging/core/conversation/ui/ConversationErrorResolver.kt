/*
 * Chooses how to show a messaging error depending on connectivity.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.oblera.domain.messaging.MessagingException
import com.fenlelia.messaging.core.common.ui.errors.ErrorResolver
import com.fenlelia.messaging.core.common.ui.errors.isLoginError
import com.fenlelia.messaging.core.common.ui.errors.isOnline
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter

class ConversationErrorResolver : ErrorResolver<ConversationPresenter.Ui>() {

    override fun displayError(messagingException: MessagingException, ui: ConversationPresenter.Ui) {
        // Online errors are always shown: login errors ask for login and all others get a generic
        // message.
        if (isOnline(ui.connectivityManager())) {
            when {
                isLoginError(messagingException) -> ui.loginRequired()
                else -> ui.showGenericError(getStringResource(messagingException))
            }
        } else {
            // Offline errors stay silent unless the exception is marked to be shown offline.
            if (messagingException.isShowErrorOffline) {
                ui.showActionNotAvailableWhileOffline()
            }
        }
    }
}
