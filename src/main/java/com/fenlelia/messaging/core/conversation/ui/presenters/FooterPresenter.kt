/*
 * Renders the conversation footer's avatar. Whether the avatar shows always follows the
 * constructor flag.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.ui.model.ConversationFooterModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@Mockable
open class FooterPresenter(
    coroutineContext: CoroutineContext,
    private val isAvatarActive: Boolean,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val ui: Ui
) : CoroutineScopePresenter(coroutineContext) {

    interface Ui {
        fun displayAvatar(display: Boolean)
        fun setAvatarUrl(url: String?)
    }

    open fun render(model: ConversationFooterModel) {
        ui.displayAvatar(isAvatarActive)
        if (isAvatarActive) {
            // Each render with the avatar on starts its own load of the partner for the model's
            // request. The URL is null if the flow ends without emitting or the partner has no
            // picture.
            launch {
                ui.setAvatarUrl(loadPartnerFromDatabase.execute(model.request).firstOrNull()?.profilePictureUrl)
            }
        }
    }
}
