/*
 * Shows message templates using a single view type. Each row is a renderer wired to the shared
 * template action, and its presenter is collected in a binder that onDestroy terminates.
 */
package com.oblera.domain.messaging.ui.conversation

import android.view.LayoutInflater
import android.view.ViewGroup

import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.PresenterLifeCycleBinder
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.messagetemplate.MessageTemplateAction
import com.oblera.domain.messaging.ui.messagetemplate.MessageTemplateRenderer

class MessageTemplateAdapter(private val messageTemplateAction: MessageTemplateAction) :
  UpdatableAdapter<RendererViewHolder<MessageTemplate>, MessageTemplate>() {

  private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

  /**
   * viewType is ignored because every row uses the same layout.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<MessageTemplate> =
    createMessageTemplateRenderer(parent)

  /**
   * The presenter is added when the view holder is created, so recycling a holder does not
   * register it again.
   */
  private fun createMessageTemplateRenderer(parent: ViewGroup): RendererViewHolder<MessageTemplate> =
    LayoutInflater.from(parent.context)
      .inflate(
          R.layout.mc_conversation_message_template_item,
          parent,
          false
      )
      .let { MessageTemplateRenderer(it, messageTemplateAction) }
      .apply { presenterLifeCycleBinder.add(presenter) }

  override fun onBindViewHolder(holder: RendererViewHolder<MessageTemplate>, position: Int) {
    // If there is no template at the position, the holder keeps its previous content.
    holder.initialise(get(position) ?: return)
  }

  /**
   * Terminates every presenter created by this adapter, and should be called when the owning
   * screen is destroyed.
   */
  fun onDestroy() = presenterLifeCycleBinder.terminate()
}
