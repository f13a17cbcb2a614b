/*
 * Lists IntegrationItem entries, each rendered as either an action or a provider by its own
 * renderer and presenter. Each renderer's presenter is registered with a PresenterLifeCycleBinder,
 * and onDestroy terminates them all, so the owner has to call onDestroy when the list goes away.
 * The adapter also decides whether the first item stretches to full width: it recomputes this
 * after every syncList and whenever the owner reports how many other items share the area. On a
 * change it rebinds position 0, so onBindViewHolder applies the new width.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListUpdateCallback
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.PresenterLifeCycleBinder
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.integration.ui.IntegrationActionRenderer
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationProviderRenderer

/**
 * View type values returned by getItemViewType and switched on in onCreateViewHolder.
 */
private const val ACTION_HANDLER = 1

private const val TRIGGER_HANDLER = 2

/**
 * An adapter to show [IntegrationItem].
 * This renders the following:
 * - [IntegrationAction] items for supported actions
 * - [IntegrationProvider] items for supported providers
 *
 * @param integrationUi interface which handles click events on an integration action
 * @param areaElementsCount Number of elements in the Info Area
 * @param fitWidthConfiguration For the first element if it's the only element in the Info Area, the IntegrationAdapter should match it's layout parent (MATCH_PARENT)
 */
internal class IntegrationAdapter(
    private val integrationUi: IntegrationClickUi,
    private val areaElementsCount: Int,
    private val fitWidthConfiguration: Boolean
) : UpdatableAdapter<RendererViewHolder<IntegrationItem>, IntegrationItem>() {

    /**
     * Collects the presenter of every renderer created, so that onDestroy can terminate them
     * together.
     */
    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()
    /**
     * Number of other elements in the same area, set only through updateOtherItemsCountInArea.
     */
    private var otherItemCountInArea = 0

    /**
     * Starts as true, so the first computation that yields false counts as a change and notifies
     * position 0.
     */
    private var fitWidth = true

    override fun syncList(
        updatedValues: UpdatedValues<IntegrationItem>,
        callback: ListUpdateCallback
    ) {
        // The width rule reads itemCount, so it has to run after super.syncList has applied the
        // new list.
        super.syncList(updatedValues, callback)
        updateFitWidth()
    }

    fun updateOtherItemsCountInArea(count: Int) {
        otherItemCountInArea = count
        updateFitWidth()
    }

    private fun updateFitWidth() {
        // Example: with fitWidthConfiguration true, one item, otherItemCountInArea 2 and
        // areaElementsCount 1 gives true; the same with areaElementsCount 3 gives false; two
        // items, or fitWidthConfiguration false, always give false.
        val fitWidth = if (fitWidthConfiguration) itemCount == 1 && (otherItemCountInArea == 0 || areaElementsCount == 1) else false
        if (this.fitWidth != fitWidth) {
            this.fitWidth = fitWidth
            // Only position 0 is rebound, because fit width can only be true when there is exactly
            // one item.
            notifyItemChanged(0)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RendererViewHolder<IntegrationItem> {
        // Any unknown view type falls back to the action renderer.
        return when (viewType) {
            ACTION_HANDLER -> {
                createActionRenderer(parent)
            }
            TRIGGER_HANDLER -> {
                createProviderRenderer(parent)
            }
            else -> {
                createActionRenderer(parent)
            }
        }
    }

    /**
     * The presenter is added to the binder as each holder is created, for termination in
     * onDestroy.
     */
    private fun createProviderRenderer(parent: ViewGroup) =
        IntegrationProviderRenderer(
            container = LayoutInflater.from(parent.context).inflate(
                R.layout.mc_conversation_integration_provider_item,
                parent,
                false
            ),
            integrationClickUi = integrationUi,
            integrationProviderResourceProvider = MessagingUI.integrationProviderResourceProvider
        ).also { presenterLifeCycleBinder.add(it.presenter) }

    private fun createActionRenderer(parent: ViewGroup) =
        IntegrationActionRenderer(
            container = LayoutInflater.from(parent.context).inflate(
                R.layout.mc_conversation_integration_action_item,
                parent,
                false
            ),
            integrationUi = integrationUi,
            integrationActionResourceProvider = MessagingUI.integrationActionResourceProvider
        ).also { presenterLifeCycleBinder.add(it.presenter) }

    override fun onBindViewHolder(
        holder: RendererViewHolder<IntegrationItem>,
        position: Int
    ) {
        // Width is applied on every bind because recycled holders may keep the width from an
        // earlier bind or from before fitWidth changed.
        adjustLayoutParams(holder.itemView)

        val integrationItem = get(position)
        if (integrationItem != null) {
            holder.initialise(integrationItem)
        }
    }

    private fun adjustLayoutParams(itemView: View) {
        val newWidth = if (fitWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // Layout params are reassigned only when the width differs, so an unchanged width does not
        // cause a relayout.
        if (itemView.layoutParams.width != newWidth) {
            itemView.layoutParams = itemView.layoutParams.apply {
                width = newWidth
            }
        }
    }

    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }

    override fun getItemViewType(position: Int): Int {
        val item = get(position)

        // An item with both an action and a provider renders as an action, and so does one with
        // neither or a null item.
        return item?.let {
            when {
                it.hasIntegrationAction() -> ACTION_HANDLER
                it.hasIntegrationProvider() -> TRIGGER_HANDLER
                else -> ACTION_HANDLER
            }
        } ?: run { ACTION_HANDLER }
    }
}
