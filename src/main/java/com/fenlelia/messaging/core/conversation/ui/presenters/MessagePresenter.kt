/*
 * Defines the base contract for presenters of single conversation messages, running on a coroutine
 * scope built from the given context, plus the view interface they drive.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.view.View
import androidx.annotation.StringRes
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import kotlin.coroutines.CoroutineContext

/**
 * M is contravariant, so a presenter written for a general Message type can stand where one for a
 * narrower subtype is expected.
 */
abstract class MessagePresenter<in M : Message, T : MessagePresenter.Ui>(coroutineContext: CoroutineContext) :
    CoroutineScopePresenter(coroutineContext) {

    abstract fun render(message: M)
    abstract fun onContentClick()
    abstract fun onContentLongClick(view: View)
    abstract fun onAvatarClick()
    abstract fun onTrashClick()

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onAttachmentClick(attachmentPosition: Int) {}

    /**
     * Every method has a default, so a view implements only the ones it uses; isMessageDateVisible
     * returns false unless overridden.
     */
    interface Ui {
        fun setAvatarUrl(url: String?) {}
        fun showAvatar(show: Boolean) {}
        fun showMessage(text: String) {}
        /**
         * The one-argument form forwards with false, so overriding only the two-argument form
         * covers both.
         */
        fun showMessageStatus(@StringRes stringResource: Int) = showMessageStatus(stringResource, false)
        fun showMessageStatus(@StringRes stringResource: Int, showMessageStatus: Boolean) {}
        fun removeStatus() {}
        fun toggleMessageStatus(isMessageDateVisible: Boolean) {}
        fun showErrorView() {}
        fun hideErrorView() {}
        fun toggleMessageDate(isMessageDateVisible: Boolean) {}
        fun assignTimeToView(publishedText: String) {}
        fun isMessageDateVisible(): Boolean = false
    }
}
