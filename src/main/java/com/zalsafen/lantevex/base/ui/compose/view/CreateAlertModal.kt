/*
 * Shows an alert as a dialog fragment whose content is drawn in Compose. An inflated layout hosts
 * a compose view that renders AlertModalComposeComponent inside a themed Dialog, using the texts
 * and illustration from CreateAlertModalViewModel. Each button and the close action first dismiss
 * the fragment and then report to the Listener. The modal must be created with the two-argument
 * constructor, because the view model and listener are lateinit and are set nowhere else.
 */
package com.zalsafen.lantevex.base.ui.compose.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.window.Dialog
import androidx.fragment.app.DialogFragment

import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.databinding.CreateAlertModalBinding
import com.zalsafen.lantevex.base.ui.compose.view.components.AlertModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.model.CreateAlertModalViewModel

class CreateAlertModal() : DialogFragment() {

    lateinit var viewModel: CreateAlertModalViewModel
        private set
    lateinit var listener: Listener
        private set

    /**
     * Fills both lateinit properties; their private setters mean nothing outside the class can set
     * them later.
     */
    constructor(viewModel: CreateAlertModalViewModel, listener: Listener) : this() {
        this.viewModel = viewModel
        this.listener = listener
    }

    /**
     * Nullable because it exists only once onViewCreated has bound the inflated view.
     */
    private var binding: CreateAlertModalBinding? = null

    /**
     * The fragment manager rebuilds the modal through the empty constructor after a rotation or a
     * process recreation; its view model and listener are not kept, so the rebuilt modal closes
     * without showing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::viewModel.isInitialized) {
            showsDialog = false
            dismiss()
        }
    }

    /**
     * Inflates with an inflater built from the fragment's context rather than the one passed in,
     * and with attachToParent false because the fragment manager adds the root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CreateAlertModalBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        ).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CreateAlertModalBinding.bind(view)
        binding?.alertComposeView?.setContent {
            LantevexTheme {
                Dialog(
                    onDismissRequest = {},
                    content = {
                        val title = viewModel.title
                        val message = viewModel.description
                        val illustration = viewModel.illustration
                        val highlightedText = viewModel.highlightedText
                        val primaryButton = AlertModalComposeComponent.Button(
                            text = viewModel.primaryButtonText,
                            onButtonClick = {
                                dismiss()
                                listener.onPrimaryButtonPressed()
                            },
                        )
                        val secondaryButton = viewModel.secondaryButtonText?.let {
                            AlertModalComposeComponent.Button(
                                text = it,
                                onButtonClick = {
                                    dismiss()
                                    listener.onSecondaryButtonPressed()
                                },
                            )
                        }
                        AlertModalComposeComponent(
                            title = title,
                            illustration = illustration,
                            message = message,
                            highlightedText = highlightedText,
                            primaryButton = primaryButton,
                            secondaryButton = secondaryButton,
                            onCloseClick = {
                                dismiss()
                                listener.onClosePressed()
                            },
                        )
                    },
                )
            }
        }
    }

    /**
     * Callbacks for the three ways the user can leave the modal; one of them runs right after each
     * dismissal triggered from the buttons or the close action.
     */
    interface Listener {
        fun onPrimaryButtonPressed()
        fun onSecondaryButtonPressed()
        fun onClosePressed()
    }

    companion object
}
