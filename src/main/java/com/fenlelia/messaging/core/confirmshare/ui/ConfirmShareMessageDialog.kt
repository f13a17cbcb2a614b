/*
 * Shows a bottom sheet where the user confirms or declines sharing a message, and reports the
 * choice back through the fragment result API. newInstance stores the message text and a
 * conversation request in the arguments. onViewCreated wires the toolbar, cancel and both buttons
 * to the view model and collects its state while the lifecycle is at least started. When the state
 * becomes Finished, finish posts the share flag and the original message under REQUEST_KEY, then
 * closes the sheet.
 */
package com.fenlelia.messaging.core.confirmshare.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.databinding.McConversationConfirmShareDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Bottom sheet dialog asking the user to confirm sharing a message.
 */
class ConfirmShareMessageDialog : BottomSheetDialogFragment() {

    /**
     * The returned style is applied to the dialog this fragment creates, so it sets the sheet's
     * look.
     */
    override fun getTheme(): Int {
        return R.style.MC_Theme_ConfirmShareMessage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return McConversationConfirmShareDialogBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is created lazily on first access, scoped to this fragment, and built
        // with the factory from the object locator.
        val viewModel: ConfirmShareMessageViewModel by viewModels {
            MessagingUI.objectLocator.provideConfirmShareMessageViewModelFactory()
        }
        // Binds to the view already inflated in onCreateView; that binding is not kept, so a
        // second one is made here.
        val binding = McConversationConfirmShareDialogBinding.bind(view)
        // Handle state changes
        viewModel
            .state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is ConfirmShareMessageViewModel.State.Finished -> finish(state.share)
                    else -> Unit
                }
            }.launchIn(lifecycleScope)

        // Handle dismissal
        binding.mcConfirmShareMessageToolbar.setNavigationOnClickListener {
            viewModel.onDismissed()
        }

        // Handle dismissal when the dialog is cancelled
        dialog?.setOnCancelListener {
            // Back presses and outside taps that cancel the sheet go through the same onDismissed
            // path as the toolbar's navigation icon.
            viewModel.onDismissed()
        }

        // Handle "do not share"
        binding.mcConfirmShareMessageDoNotShareButton.setOnClickListener {
            viewModel.onDoNotShareClicked()
        }

        // Handle "share"
        binding.mcConfirmShareMessageShareButton.setOnClickListener {
            viewModel.onShareClicked()
        }

        // Handle links
        binding.mcConfirmShareMessageBody.movementMethod = LinkMovementMethod.getInstance()

        // Expand panel after creation
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Handles a user selection result.
     *
     * @param shareMessage Whether the user selected to share the message or not.
     */
    private fun finish(shareMessage: Boolean) {
        // The message is read back from the arguments, so it is null if none were set; the
        // conversation request is not included in the result.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                SHARE_RESULT_KEY to shareMessage,
                MESSAGE_KEY to (arguments?.getString(MESSAGE_KEY))
            )
        )
        // Dismissal happens only after the result is posted.
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "CONFIRM_SHARE_MESSAGE_REQUEST_KEY"
        const val SHARE_RESULT_KEY = "CONFIRM_SHARE_MESSAGE_RESULT_KEY"
        const val MESSAGE_KEY = "CONFIRM_SHARE_MESSAGE_MESSAGE"
        const val CONVERSATION_REQUEST_KEY = "CONFIRM_SHARE_MESSAGE_CONVERSATION_REQUEST_KEY"

        fun newInstance(message: String, request: ConversationRequest): ConfirmShareMessageDialog {
            return ConfirmShareMessageDialog().apply {
                // bundleOf throws IllegalArgumentException unless ConversationRequest is a type a
                // Bundle can hold, such as Parcelable or Serializable.
                arguments = bundleOf(
                    MESSAGE_KEY to message,
                    CONVERSATION_REQUEST_KEY to request
                )
            }
        }
    }
}
