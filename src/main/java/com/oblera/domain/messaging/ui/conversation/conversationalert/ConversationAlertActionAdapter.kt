/*
 * Feeds a RecyclerView with the action buttons of one conversation alert. Each bound row receives
 * the alert's id, type and title along with its own action, so every sync replaces the stored
 * alert and the action list together.
 */
package com.oblera.domain.messaging.ui.conversation.conversationalert

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.oblera.domain.messaging.model.ConversationAlert
import com.oblera.domain.messaging.model.ConversationAlertAction
import com.oblera.domain.messaging.ui.conversation.AdapterDiffCallback

import timber.log.Timber

internal class ConversationAlertActionAdapter(
    private val conversationAlertActionClickUi: ConversationAlertActionClickUi
) : RecyclerView.Adapter<ConversationAlertActionViewHolder>() {
    private val actions = ArrayList<ConversationAlertAction>()
    /**
     * Set only by a sync. Before the first sync the item count is zero, so binding never reads
     * this while it is unset.
     */
    private lateinit var alert: ConversationAlert

    fun syncConversationAlertActions(newAlert: ConversationAlert) {
        try {
            // The old list is diffed before it is replaced, so the dispatched updates describe the
            // change from what is currently on screen.
            val diffResult = DiffUtil.calculateDiff(AdapterDiffCallback(actions, newAlert.actions))
            alert = newAlert
            actions.clear()
            actions.addAll(newAlert.actions)
            diffResult.dispatchUpdatesTo(this)
        } catch (e: NullPointerException) {
            // A NullPointerException is logged, not rethrown, so the adapter may keep its earlier
            // contents.
            Timber.tag("MESSAGING_TAG").wtf(e, "syncConversationAlertActions(..) NullPointerException $newAlert")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationAlertActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ConversationAlertActionViewHolder(inflater, parent, conversationAlertActionClickUi)
    }

    override fun getItemCount(): Int = actions.size

    override fun onBindViewHolder(holder: ConversationAlertActionViewHolder, position: Int) {
        holder.bind(alert.id, alert.type, alert.title, actions[position])
    }
}
