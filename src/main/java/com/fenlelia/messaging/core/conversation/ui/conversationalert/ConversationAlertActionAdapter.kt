/*
 * Shows the action buttons of one conversation alert in a RecyclerView.
 * syncConversationAlertActions diffs the current action list against the new alert's list, then
 * stores the new alert and actions and applies the diff as item updates. Each bind passes the
 * stored alert's id, type and title along with one action to the holder. Every holder gets the
 * same click UI. Sync must run before any bind, because the alert is only set there.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction
import com.fenlelia.messaging.core.conversation.ui.AdapterDiffCallback

import timber.log.Timber

internal class ConversationAlertActionAdapter(
  private val conversationAlertActionClickUi: ConversationAlertActionClickUi
) :
  RecyclerView.Adapter<ConversationAlertActionViewHolder>() {
  private val actions: MutableList<ConversationAlertAction> = mutableListOf()
  /**
   * Stays uninitialized until the first sync, so a bind before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var alert: ConversationAlert

  fun syncConversationAlertActions(newAlert: ConversationAlert) {
    try {
      // The diff must be computed before the list is cleared. Clearing first would compare the new
      // actions against an empty list and lose the move and change detection.
      val result = DiffUtil.calculateDiff(
        AdapterDiffCallback(actions, newAlert.actions)
      )
      // The alert is assigned before dispatching, so rows rebound by the dispatch read the new id,
      // type and title.
      this.alert = newAlert
      actions.clear()
      actions.addAll(newAlert.actions)
      result.dispatchUpdatesTo(this)
    } catch (e: NullPointerException) {
      // If the diff throws, this runs before any state changes, so the old alert and actions are
      // kept.
      Timber.tag("MESSAGING_TAG").wtf(e, "syncConversationAlertActions(..) NullPointerException $newAlert")
    }
  }

  override fun getItemCount() = actions.size

  override fun onBindViewHolder(holder: ConversationAlertActionViewHolder, position: Int) {
    val action = actions[position]
    holder.bind(
      alert.id,
      alert.type,
      alert.title,
      action
    )
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ConversationAlertActionViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return ConversationAlertActionViewHolder(
      inflater,
      parent,
      conversationAlertActionClickUi
    )
  }
}
