/*
 * Lets the user pick conversations to forward a message to, edit the forwarded text and send it.
 * The arguments written by newInstance are read in onActivityCreated to build the view model. The
 * fragment then observes the view model: the conversation list fills the adapter, the enable flag
 * drives the send button, and the forwarded event opens a dialog that finishes the activity. User
 * input flows back the other way. The adapter's selection callback and the text watcher write into
 * the view model, and the send button asks it to forward.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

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
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.oblera.domain.messaging.ui.base.view.decorators.DividerItemDecorator
import com.fenlelia.messaging.core.common.ui.utils.isTablet
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * This fragment is responsible for displaying a list of conversations available to send the
 * message the user wants to forward, also display a message input and a send button
 * where the user can expand the message that will be sent to the selected conversations.
 */
class ForwardMessageFragment : Fragment(R.layout.mc_forward_message_fragment) {

    /**
     * Each lookup runs once, on first access, and its result is kept by the lazy delegate; the
     * views are reached through the nullable view, so every use is null-safe.
     */
    private val mcToolbar: Toolbar? by lazy { view?.findViewById(R.id.mc_forward_message_toolbar) }
    private val mcConversationRecyclerView: RecyclerView? by lazy {
        view?.findViewById(
            R.id.mc_forward_message_conversations
        )
    }
    private val mcTextInput: EditText? by lazy { view?.findViewById(R.id.mc_forward_message_text_input) }
    private val mcSendButton: SendImageButton? by lazy { view?.findViewById(R.id.mc_forward_message_send_button) }
    private val mcConversationsSelectedLimitText: TextView? by lazy { view?.findViewById(R.id.mc_forward_message_conversations_selected_limit_text) }

    /**
     * The adapter is built on first use in onViewCreated, so requireContext and resources are
     * available there. It reports selection changes to onConversationSelected and caps selection
     * at the integer resource limit.
     */
    private val conversationsAdapter: ConversationPartnerAndIntegrationInfoAdapter by lazy {
        ConversationPartnerAndIntegrationInfoAdapter(
            MessagingUI.provideConversationListRendererBuilder(requireContext(), Glide.with(this)),
            ::onConversationSelected,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )
    }

    /**
     * This is assigned only in onActivityCreated, and only when arguments exist. Any access before
     * that, or without arguments, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ForwardMessageViewModel

    private fun observeViewModel() {
        // Each emitted list replaces the adapter contents and scrolls back to the top, so new
        // results are shown from the first row.
        viewModel.conversationPartnerAndIntegrationInfoListLiveData.observe(viewLifecycleOwner) { partnerList ->
            conversationsAdapter.syncList(partnerList)
            mcConversationRecyclerView?.smoothScrollToPosition(0)
        }

        viewModel.isMessageForwardedEvent.observe(viewLifecycleOwner) {
            // The dialog shows for any content that getContentIfNotHandled hands out. The success
            // value is not inspected, and the dialog cannot be dismissed except through its
            // button.
            it?.getContentIfNotHandled()?.let { success ->
                context?.let { context ->
                    MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.mc_forward_message_confirmation_dialog_title)
                        .setMessage(R.string.mc_forward_message_confirmation_dialog_text)
                        .setPositiveButton(R.string.mc_forward_message_confirmation_dialog_action) { _, _ ->
                            activity?.finish()
                        }
                        .setCancelable(false)
                        .show()
                }
            }
        }

        // The send button's enabled state is decided entirely by the view model; the fragment
        // never sets it itself.
        viewModel.submitButtonEnableLiveData.observe(viewLifecycleOwner) {
            mcSendButton?.isEnabled = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        mcConversationRecyclerView?.addItemDecoration(DividerItemDecorator(requireContext(), 1))
        mcConversationRecyclerView?.adapter = conversationsAdapter
        // The counter starts at zero selected: with a limit of 5, the format receives (0, 5).
        mcConversationsSelectedLimitText?.text = getString(
            R.string.mc_forward_message_conversations_exceed_limit,
            0,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )
        mcSendButton?.setOnClickListener {
            viewModel.forwardMessage()
        }

        // The initial text is set before the watcher is attached. Otherwise onTextChanged would
        // fire during onViewCreated and touch viewModel before onActivityCreated assigns it.
        mcTextInput?.let { mcTextInputIt ->
            mcTextInputIt.setText(arguments?.getString("FORWARD_MESSAGE_TEXT", ""))
            mcTextInputIt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) { }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    viewModel.forwardMessageText = s.toString()
                }
            })
        }
    }

    private fun setupToolbar() {
        activity?.let {
            // The cast throws ClassCastException if the host is not an AppCompatActivity.
            val activity: AppCompatActivity = it as AppCompatActivity
            activity.setSupportActionBar(mcToolbar)
            // The up arrow shows on phones, and on tablets only when the host is
            // ConversationActivity.
            if ((!context.isTablet() || activity is ConversationActivity)) {
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These keys match those written by newInstance. Missing strings default to empty, and a
        // missing sender type passes an empty string to SenderType.fromString.
        arguments?.let {
            viewModel = MessagingUI.objectLocator.provideForwardMessageViewModel(
                this,
                it.getString("MESSAGE_ID", ""),
                it.getString("FORWARD_MESSAGE_TEXT", ""),
                it.getBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", false),
                it.getString("PARTNER_ID", ""),
                it.getString("CONVERSATION_ID", ""),
                it.getString("ITEM_ID", ""),
                SenderType.fromString(it.getString("FORWARD_MESSAGE_SENDER_TYPE", "") ?: "")
            )
        }

        observeViewModel()
        // This pushes any selection the view model already holds into the adapter and counter
        // before the conversation list is loaded.
        updateSelectedConversationStatus(viewModel.selectedConversationList)
        viewModel.loadConversationsFromDatabase()
    }

    private fun updateSelectedConversationStatus(selectedConversationList: List<ConversationModel>) {
        // The adapter receives its own mutable copy, so its changes do not alter the view model's
        // list.
        conversationsAdapter.selectedConversations = selectedConversationList.toMutableList()
        mcConversationsSelectedLimitText?.let {
            it.text = getString(
                R.string.mc_forward_message_conversations_exceed_limit,
                selectedConversationList.size,
                resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
            )
        }
    }

    /**
     * The adapter passes the whole current selection, not a single change. For example, with three
     * picked and a limit of 5, the counter gets (3, 5), and the list then replaces the view
     * model's selection.
     */
    private fun onConversationSelected(selectedConversationList: List<ConversationModel>) {
        mcConversationsSelectedLimitText?.text = getString(
            R.string.mc_forward_message_conversations_exceed_limit,
            selectedConversationList.size,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )

        viewModel.selectedConversationList = selectedConversationList
    }

    companion object {
        /**
         * This is the simple class name, "ForwardMessageFragment", usable as a fragment
         * transaction tag.
         */
        val TAG: String = ForwardMessageFragment::class.java.simpleName

        /**
         * Create a new instance of [ForwardMessageFragment]
         * with all necessary parameters to perform the forward
         */
        fun newInstance(
            messageId: String,
            messageText: String,
            isUserMessage: Boolean,
            partnerId: String,
            conversationId: String,
            itemId: String,
            senderType: String
        ) = ForwardMessageFragment().apply {
            // The bundle keys must stay identical to those read in onViewCreated and
            // onActivityCreated. The sender type travels as a raw string and is parsed only on the
            // reading side.
            val bundle = Bundle()
            bundle.putString("MESSAGE_ID", messageId)
            bundle.putString("FORWARD_MESSAGE_TEXT", messageText)
            bundle.putBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", isUserMessage)
            bundle.putString("PARTNER_ID", partnerId)
            bundle.putString("CONVERSATION_ID", conversationId)
            bundle.putString("ITEM_ID", itemId)
            bundle.putString("FORWARD_MESSAGE_SENDER_TYPE", senderType)
            arguments = bundle
        }
    }
}
