/*
 * Row view for one alert action. It inflates the action layout and serves as the presenter's Ui,
 * so URL errors appear as a Snackbar anchored on this row. bind sets the label text and a text
 * style chosen by alert type, then wires taps to the presenter with the alert fields and action.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction
import com.google.android.material.snackbar.Snackbar

internal class ConversationAlertActionViewHolder(
  inflater: LayoutInflater,
  parent: ViewGroup,
  conversationAlertActionClickUi: ConversationAlertActionClickUi
) :
  RecyclerView.ViewHolder(
    inflater.inflate(R.layout.mc_conversation_alert_action, parent, false)
  ),
  ConversationAlertActionPresenter.Ui {

  private val actionText = itemView.findViewById<TextView>(R.id.mc_conversation_alert_action_text)
  /**
   * Created once per holder with this holder as Ui, so recycling reuses the same presenter and
   * only the listener changes.
   */
  private val presenter = MessagingUI.objectLocator
    .provideConversationAlertActionPresenter(this, conversationAlertActionClickUi, context())

  override fun showError() {
    Snackbar.make(itemView, R.string.conversation_alert_url_not_valid_error, Snackbar.LENGTH_LONG)
      .show()
  }

  fun bind(
    alertId: String,
    alertType: String,
    alertTitle: String,
    action: ConversationAlertAction
  ) {
    val conversationAlertResourceProvider =
      MessagingUI.conversationAlertResourceProvider
    actionText.text = action.text
    // The style comes from the shared resource provider, keyed on the alert type.
    TextViewCompat.setTextAppearance(
      actionText, conversationAlertResourceProvider.getActionTextStyle(alertType)
    )
    // The listener is replaced on every bind and captures that bind's values, so a recycled row
    // reports the action it now shows.
    actionText.setOnClickListener { presenter.onActionClicked(alertId, alertType, alertTitle, action) }
  }
}
