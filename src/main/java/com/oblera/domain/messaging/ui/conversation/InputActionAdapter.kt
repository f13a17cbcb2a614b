/*
 * Shows a row of input actions in a conversation, each drawn by one of three renderers chosen by
 * which field of the item is set. Each renderer's presenter is registered with one shared
 * lifecycle binder, and onDestroy terminates them all. When the list holds exactly one item and
 * the resource flag allows it, that item is laid out at full width. Every other case wraps its
 * content. syncList rebinds position 0 whenever the list enters or leaves that one-item state, so
 * its width follows the item count.
 */
package com.oblera.domain.messaging.ui.conversation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.PresenterLifeCycleBinder
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.integration.IntegrationActionRenderer
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.integration.IntegrationProviderRenderer
import com.oblera.domain.messaging.ui.messagetemplate.MessageTemplateAction
import com.oblera.domain.messaging.ui.messagetemplate.MessageTemplateRenderer
import com.oblera.domain.messaging.ui.utils.MessagingIntegrationActionResourceProvider
import com.oblera.domain.messaging.ui.utils.MessagingIntegrationProviderResourceProvider

internal class InputActionAdapter(
    private val integrationUi: IntegrationClickUi,
    private val messageTemplateAction: MessageTemplateAction,
    context: Context?,
    private val integrationProviderResourceProvider: MessagingIntegrationProviderResourceProvider,
    private val integrationActionResourceProvider: MessagingIntegrationActionResourceProvider
) : UpdatableAdapter<RendererViewHolder<InputActionItem>, InputActionItem>() {

    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    /**
     * When context is null the flag falls back to true, so a lone item still fills the width.
     */
    private val isAdjustedToWidth = context?.resources?.getBoolean(R.bool.mc_is_input_action_adjusted_to_width)
        ?: true

    private fun getOnlyOneItem() = itemCount == 1

    /**
     * Compares the one-item state before and after the base sync, because the base sync only
     * reports the inserted and removed rows.
     */
    override fun syncList(values: UpdatedValues<InputActionItem>, callback: ListUpdateCallback) {
        val before = getOnlyOneItem()
        super.syncList(values, callback)
        val after = getOnlyOneItem()
        // For example, going from 2 items to 1 leaves position 0 bound at WRAP_CONTENT, and
        // rebinding it switches it to MATCH_PARENT. Going from 1 item to 0 skips the call, since
        // position 0 no longer exists.
        if (before != after && itemCount > 0) {
            notifyItemChanged(0)
        }
    }

    /**
     * viewType comes from getItemViewType, and any value other than the action or provider type
     * falls through to the message template renderer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<InputActionItem> {
        return when (viewType) {
            INTEGRATION_ACTION_TYPE -> createActionRenderer(parent)
            INTEGRATION_PROVIDER_TYPE -> createProviderRenderer(parent)
            else -> createMessageTemplateRenderer(parent)
        }
    }

    private fun createProviderRenderer(group: ViewGroup): RendererViewHolder<InputActionItem> {
        val view = LayoutInflater.from(group.context).inflate(R.layout.mc_conversation_integration_provider_item, group, false)
        val renderer = IntegrationProviderRenderer(view, integrationUi, integrationProviderResourceProvider)
        // Every renderer created over the adapter's life is added here, so the binder can
        // terminate their presenters in onDestroy.
        presenterLifeCycleBinder.add(renderer.presenter)
        return renderer
    }

    private fun createActionRenderer(group: ViewGroup): RendererViewHolder<InputActionItem> {
        val view = LayoutInflater.from(group.context).inflate(R.layout.mc_conversation_integration_action_item, group, false)
        val renderer = IntegrationActionRenderer(view, integrationUi, integrationActionResourceProvider)
        presenterLifeCycleBinder.add(renderer.presenter)
        return renderer
    }

    private fun createMessageTemplateRenderer(group: ViewGroup): RendererViewHolder<InputActionItem> {
        val view = LayoutInflater.from(group.context).inflate(R.layout.mc_conversation_message_template_item, group, false)
        val renderer = MessageTemplateRenderer(view, messageTemplateAction)
        presenterLifeCycleBinder.add(renderer.presenter)
        return renderer
    }

    override fun onBindViewHolder(holder: RendererViewHolder<InputActionItem>, position: Int) {
        // The params are replaced on every bind, so a recycled holder that had been full width
        // gets WRAP_CONTENT again once the list grows.
        holder.itemView.layoutParams = adjustLayoutParams(position)
        holder.initialise(get(position))
    }

    // A single item fills the width when the resource flag asks for it
    private fun adjustLayoutParams(position: Int): RecyclerView.LayoutParams {
        // The width is MATCH_PARENT only when all three hold: the position is 0, the flag is true
        // and the list has exactly one item. The height always wraps.
        val params = RecyclerView.LayoutParams(
            if (position == 0 && isAdjustedToWidth && getOnlyOneItem()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return params
    }

    /**
     * Terminates the presenters of all renderers created so far; the host calls this when the
     * adapter's view goes away.
     */
    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }

    override fun getItemViewType(position: Int): Int {
        // The checks run in order, so an item with both an action and a provider is drawn as an
        // action. An item with none of the three fields set is typed as a message template.
        return if (get(position).hasIntegrationAction()) INTEGRATION_ACTION_TYPE
        else if (get(position).hasIntegrationProvider()) INTEGRATION_PROVIDER_TYPE
        else MESSAGE_TEMPLATE_TYPE
    }

    companion object {
        private const val INTEGRATION_ACTION_TYPE = 1
        private const val INTEGRATION_PROVIDER_TYPE = 2
        private const val MESSAGE_TEMPLATE_TYPE = 3
    }
}
