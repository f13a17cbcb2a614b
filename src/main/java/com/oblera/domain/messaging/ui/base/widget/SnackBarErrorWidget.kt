/*
 * Shows messages, optionally with an undo button, as long Snackbars on a fragment's root view, and
 * serves as an ErrorWidget. Both showSnackBar overloads lead to internalShowSnackBar. The
 * resource-id overload first resolves the string through the fragment's activity, so it does
 * nothing when no activity is attached. showError passes the error's message id with no undo
 * action.
 */
package com.oblera.domain.messaging.ui.base.widget

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.error.ErrorWidget
import com.oblera.domain.messaging.ui.base.error.UiError
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper
import com.oblera.domain.messaging.ui.presenters.InboxPresenter

/**
 * Error widget that shows its messages in a Snackbar.
 */
class SnackBarErrorWidget(private val fragment: Fragment) : ErrorWidget {

    private val colorProviderWrapper: ColorProviderWrapper = ColorProviderWrapper()

    @JvmOverloads
    fun showSnackBar(resourceMessage: Int, undoAction: InboxPresenter.UndoAction? = null) {
        fragment.activity?.resources?.let {
            internalShowSnackBar(it.getString(resourceMessage), undoAction)
        }
    }

    fun showSnackBar(resourceMessage: String, undoAction: InboxPresenter.UndoAction? = null) {
        internalShowSnackBar(resourceMessage, undoAction)
    }

    private fun internalShowSnackBar(resourceMessage: String, undoAction: InboxPresenter.UndoAction?) {
        // The message is dropped silently when the fragment is detached, has no activity or has no
        // view yet.
        if (fragment.isDetached || fragment.activity == null) {
            return
        }
        fragment.view?.let { rootView ->
            val snackBar = Snackbar.make(rootView, resourceMessage, Snackbar.LENGTH_LONG)
            // The undo button is added only when an action is given, and its text colour is set
            // only while an activity is available.
            undoAction?.let {
                snackBar.setAction(R.string.mc_undo_action) {
                    undoAction.execute()
                }
                fragment.activity?.let {
                    snackBar.setActionTextColor(colorProviderWrapper.getColor(it, R.color.mc_undo_color))
                }
            }
            snackBar.show()
        }
    }

    override fun showError(uiError: UiError) {
        showSnackBar(uiError.errorMessageId)
    }
}
