package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.View
import com.fenlelia.messaging.core.common.ui.base.Presenter
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder

/**
 * A message holder that keeps the presenter its renderer was bound to; the presenter is assigned
 * by the renderer (or its factory) after construction.
 */
abstract class ViewHolderWithPresenter<T, P : Presenter>(itemView: View) : RendererViewHolder<T>(itemView) {

    lateinit var messagePresenter: P

    val isMessagePresenterInitialized: Boolean
        get() = ::messagePresenter.isInitialized

    @JvmName("presenter")
    fun getMessagePresenter(): P = messagePresenter
}
