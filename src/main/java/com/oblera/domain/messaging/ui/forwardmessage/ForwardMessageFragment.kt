/*
 * Shows a screen for forwarding one message: the user edits the text, picks target conversations
 * from a list, and sends. newInstance packs the message details into the fragment arguments.
 * onActivityCreated builds the view model from those arguments, subscribes to its LiveData,
 * restores any previous selection and starts the database load. The text field and the adapter's
 * selection callback push their changes into the view model, and the send button calls
 * forwardMessage. When the view model reports the message as forwarded, a blocking dialog closes
 * the host activity.
 */
package com.oblera.domain.messaging.ui.forwardmessage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.model.SenderType
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.view.decorators.DividerItemDecorator
import com.oblera.domain.messaging.ui.conversation.ConversationActivity
import com.oblera.domain.messaging.ui.conversation.views.SendImageButton
import com.oblera.domain.messaging.ui.utils.isTablet

internal class ForwardMessageFragment : Fragment(R.layout.mc_forward_message_fragment) {

    /**
     * Assigned only in onActivityCreated from the arguments, so the listeners set in onViewCreated
     * must not reach it before then.
     */
    private lateinit var viewModel: ForwardMessageViewModel

    /**
     * Each view lookup runs once, on first access, and the result is cached from then on;
     * setupToolbar and onViewCreated make those first accesses while the view exists.
     */
    private val mcToolbar: Toolbar? by lazy { view?.findViewById<Toolbar>(R.id.mc_forward_message_toolbar) }

    private val mcConversationRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.mc_forward_message_conversations) }

    private val mcTextInput by lazy { view?.findViewById<EditText>(R.id.mc_forward_message_text_input) }

    private val mcSendButton by lazy { view?.findViewById<SendImageButton>(R.id.mc_forward_message_send_button) }

    private val mcConversationsSelectedLimitText by lazy { view?.findViewById<TextView>(R.id.mc_forward_message_conversations_selected_limit_text) }

    /**
     * The third argument caps how many conversations the adapter lets the user select at once.
     */
    private val conversationsAdapter by lazy {
        ConversationPartnerAndIntegrationInfoAdapter(
            MessagingUI.provideConversationListRendererBuilder(requireContext(), Glide.with(this)),
            ::onConversationSelected,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )
    }

    private fun observeViewModel() {
        // Each new list replaces the adapter contents, then the list scrolls back to the top row.
        viewModel.conversationPartnerAndIntegrationInfoListLiveData.observe(viewLifecycleOwner, { conversationsPartnerIntegrationInfoList ->
            conversationsAdapter.syncList(conversationsPartnerIntegrationInfoList)
            mcConversationRecyclerView?.smoothScrollToPosition(0)
        })

        viewModel.isMessageForwardedEvent().observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.run {
                context?.let {
                    // Because the dialog cannot be cancelled, its single button is the only way
                    // out, and that button finishes the host activity.
                    MaterialAlertDialogBuilder(it)
                            .setTitle(R.string.mc_forward_message_confirmation_dialog_title)
                            .setMessage(R.string.mc_forward_message_confirmation_dialog_text)
                            .setPositiveButton(R.string.mc_forward_message_confirmation_dialog_action, { _, _ ->
                                activity?.finish()
                            })
                            .setCancelable(false)
                            .show()
                }
            }
        })

        viewModel.submitButtonEnableLiveData.observe(viewLifecycleOwner, { isEnabled ->
            mcSendButton?.isEnabled = isEnabled
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        mcConversationRecyclerView?.addItemDecoration(DividerItemDecorator(requireContext(), RecyclerView.VERTICAL))
        mcConversationRecyclerView?.adapter = conversationsAdapter

        // Starts the counter at zero selected out of the configured maximum;
        // updateSelectedConversationStatus overwrites it once the view model exists.
        mcConversationsSelectedLimitText?.text = getString(
            R.string.mc_forward_message_conversations_exceed_limit,
            0,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )

        mcSendButton?.setOnClickListener { viewModel.forwardMessage() }
        mcTextInput?.run {
            // The prefilled text is set before the watcher is attached, so it does not go through
            // setForwardMessageText; the view model gets the same text from the arguments instead.
            setText(arguments?.getString(FORWARD_MESSAGE_TEXT, ""))
            addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Every edit sends the whole current text, not only the changed range.
                    viewModel.setForwardMessageText(s.toString())
                }

                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            })
        }
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.run {
            setSupportActionBar(mcToolbar)

            // The up arrow shows on phones, and also on tablets when the host is
            // ConversationActivity.
            if (!isTablet(context) || this is ConversationActivity) {
                this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Arguments must be present, as newInstance provides; otherwise viewModel stays unassigned
        // and observeViewModel throws. Missing string keys fall back to empty strings.
        arguments?.run {
            viewModel = MessagingUI.objectLocator.provideForwardMessageViewModel(
                fragment = this@ForwardMessageFragment,
                messageId = getString(MESSAGE_ID, ""),
                forwardMessageText = getString(FORWARD_MESSAGE_TEXT, ""),
                isUserMessage = getBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", false),
                partnerId = getString(PARTNER_ID, ""),
                conversationId = getString(CONVERSATION_ID, ""),
                itemId = getString(ITEM_ID, ""),
                senderType = SenderType.fromString(getString("FORWARD_MESSAGE_SENDER_TYPE", "") ?: "")
            )
        }

        observeViewModel()

        // Restores the view model's current selection into the adapter and counter before the
        // load, so the loaded rows can show it.
        updateSelectedConversationStatus(viewModel.getSelectedConversationList())
        viewModel.loadConversationsFromDatabase()
    }

    private fun updateSelectedConversationStatus(selectedConversationList: List<ConversationModel>) {
        // Gives the adapter its own mutable copy rather than the view model's list.
        conversationsAdapter.selectedConversations = selectedConversationList.toMutableList()
        mcConversationsSelectedLimitText?.text = getString(
            R.string.mc_forward_message_conversations_exceed_limit,
            selectedConversationList.size,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )
    }

    /**
     * Called by the adapter with the full current selection; with 3 chosen, the counter is
     * formatted with 3 and the integer resource maximum.
     */
    private fun onConversationSelected(selectedConversationList: List<ConversationModel>) {
        mcConversationsSelectedLimitText?.text = getString(
            R.string.mc_forward_message_conversations_exceed_limit,
            selectedConversationList.size,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )
        viewModel.setSelectedConversationList(selectedConversationList)
    }

    companion object {

        val TAG: String = ForwardMessageFragment::class.java.simpleName

        /**
         * Each key written here must match the key onActivityCreated reads, including the two
         * literal keys for the user-message flag and the sender type.
         */
        fun newInstance(messageId: String,
                        messageText: String,
                        isUserMessage: Boolean,
                        partnerId: String,
                        conversationId: String,
                        itemId: String,
                        senderType: String): ForwardMessageFragment {
            val forwardMessageFragment = ForwardMessageFragment()
            val args = Bundle().apply {
                putString(MESSAGE_ID, messageId)
                putString(FORWARD_MESSAGE_TEXT, messageText)
                putBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", isUserMessage)
                putString(PARTNER_ID, partnerId)
                putString(CONVERSATION_ID, conversationId)
                putString(ITEM_ID, itemId)
                putString("FORWARD_MESSAGE_SENDER_TYPE", senderType)
            }
            forwardMessageFragment.arguments = args
            return forwardMessageFragment
        }
    }
}
