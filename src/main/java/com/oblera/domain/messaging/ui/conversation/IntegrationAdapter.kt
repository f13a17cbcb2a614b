/*
 * Shows a row of integration entries, each holding either an action or a provider, with a separate
 * layout and renderer for each kind. getItemViewType picks the kind per position, and
 * onCreateViewHolder builds the matching renderer. Each new renderer's presenter joins one shared
 * binder, which onDestroy terminates. Row width depends on whether the list holds exactly one
 * item, so syncList compares that state before and after an update and rebinds the first row when
 * it changes.
 */
package com.oblera.domain.messaging.ui.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.ListUpdateCallback

import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.PresenterLifeCycleBinder
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.integration.IntegrationActionRenderer
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.integration.IntegrationProviderRenderer
import com.oblera.domain.messaging.ui.integration.MessagingIntegrationActionResourceProvider
import com.oblera.domain.messaging.ui.integration.MessagingIntegrationProviderResourceProvider

class IntegrationAdapter(private val integrationUi: IntegrationClickUi, private val areaElementsCount: Int) :
  UpdatableAdapter<RendererViewHolder<IntegrationItem>, IntegrationItem>() {

  private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

  /**
   * Recomputed from itemCount on every read, so it always reflects the current list.
   */
  private val onlyOneItem
    get() = itemCount == 1

  override fun syncList(updatedValues: UpdatedValues<IntegrationItem>, callback: ListUpdateCallback) {
    // Captured before super.syncList changes the list. For example, going from 2 items to 1 turns
    // false into true, so item 0 is rebound and can widen to MATCH_PARENT.
    val previousOnlyOneItem = this.onlyOneItem
    super.syncList(updatedValues, callback)
    // The itemCount check skips the notify when the update empties the list, since position 0
    // would not exist.
    if (previousOnlyOneItem != this.onlyOneItem && itemCount > 0) {
      notifyItemChanged(0)
    }
  }

  /**
   * Any view type other than provider, including one this adapter never returns, gets the action
   * renderer.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<IntegrationItem> =
    when (viewType) {
      ITEM_INTEGRATION_PROVIDER -> createProviderRenderer(parent)
      ITEM_INTEGRATION_ACTION -> createActionRenderer(parent)
      else                    -> createActionRenderer(parent)
    }

  private fun createProviderRenderer(parent: ViewGroup): RendererViewHolder<IntegrationItem> {
    val itemView = LayoutInflater.from(parent.context).inflate(
        R.layout.mc_conversation_integration_provider_item,
        parent,
        false
    )
    val integrationProviderResourceProvider: MessagingIntegrationProviderResourceProvider =
      MessagingUI.integrationProviderResourceProvider
    // The presenter is registered when the holder is created, not when it is bound, so a recycled
    // holder is added to the binder only once.
    return IntegrationProviderRenderer(
        itemView,
        integrationUi,
        integrationProviderResourceProvider
    ).apply { presenterLifeCycleBinder.add(presenter) }
  }

  private fun createActionRenderer(parent: ViewGroup): RendererViewHolder<IntegrationItem> {
    val itemView = LayoutInflater.from(parent.context).inflate(
        R.layout.mc_conversation_integration_action_item,
        parent,
        false
    )
    val integrationActionResourceProvider: MessagingIntegrationActionResourceProvider =
      MessagingUI.integrationActionResourceProvider
    return IntegrationActionRenderer(
        itemView,
        integrationUi,
        integrationActionResourceProvider
    ).apply { presenterLifeCycleBinder.add(presenter) }
  }

  /**
   * Layout params are set on every bind because holders are recycled and the single-item state may
   * have changed since the view was last laid out.
   */
  override fun onBindViewHolder(holder: RendererViewHolder<IntegrationItem>, position: Int) {
    val view = holder.itemView
    adjustLayoutParams(view)
    // If there is no item at the position, the method returns early, and the view keeps its new
    // width but its old content.
    holder.initialise(get(position) ?: return)
  }

  // Match parent width when this is the only item and the area holds a single element
  private fun adjustLayoutParams(view: View) {
    // A new params object replaces the inflated one each time, so only the width and height given
    // here apply.
    view.layoutParams = LinearLayout.LayoutParams(
        if (onlyOneItem && areaElementsCount == 1) ViewGroup.LayoutParams.MATCH_PARENT
        else ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  /**
   * When an item has both an action and a provider, the action wins. An item with neither, or a
   * position with no item, falls back to the action type.
   */
  override fun getItemViewType(position: Int): Int =
    get(position)?.let {
      if (it.hasIntegrationAction()) ITEM_INTEGRATION_ACTION
      else {
        if (it.hasIntegrationProvider()) ITEM_INTEGRATION_PROVIDER
        else ITEM_INTEGRATION_ACTION
      }
    } ?: ITEM_INTEGRATION_ACTION

  /**
   * Must be called by the owner when the adapter is discarded, so that every presenter created so
   * far is terminated.
   */
  fun onDestroy() = presenterLifeCycleBinder.terminate()

  companion object {
    private const val ITEM_INTEGRATION_ACTION = 1
    private const val ITEM_INTEGRATION_PROVIDER = 2
  }
}
