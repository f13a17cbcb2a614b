/*
 * Renders one alert action as a clickable text row and acts as the Ui of its own presenter. A tap
 * goes to the presenter, and a URL error comes back as a snackbar on this row's view.
 */
package com.oblera.domain.messaging.ui.conversation.conversationalert

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.oblera.domain.messaging.model.ConversationAlertAction
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.utils.context

internal class ConversationAlertActionViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    conversationAlertActionClickUi: ConversationAlertActionClickUi
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.mc_conversation_alert_action, parent, false)),
    ConversationAlertActionPresenter.Ui {

    private val actionText: TextView = itemView.findViewById(R.id.mc_conversation_alert_action_text)
    /**
     * Each holder gets a separate presenter from the object locator. The presenter is created
     * once, with the holder itself as Ui, and is reused across rebinds.
     */
    private val presenter: ConversationAlertActionPresenter = MessagingUI.objectLocator
        .provideConversationAlertActionPresenter(
            this,
            conversationAlertActionClickUi,
            context())

    fun bind(alertId: String, alertType: String, alertTitle: String, action: ConversationAlertAction) {
        val conversationAlertResourceProvider = MessagingUI.conversationAlertResourceProvider
        actionText.text = action.text
        // The text appearance depends on the alert type, not on the action.
        TextViewCompat.setTextAppearance(actionText, conversationAlertResourceProvider.getActionTextStyle(alertType))

        // Setting the listener on every bind replaces the previous one, so a recycled holder
        // reports the action it now shows.
        actionText.setOnClickListener { presenter.onActionClicked(alertId, alertType, alertTitle, action) }
    }

    override fun showError() {
        Snackbar
            .make(itemView, R.string.conversation_alert_url_not_valid_error, Snackbar.LENGTH_LONG)
            .show()
    }
}
