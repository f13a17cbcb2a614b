/*
 * Fragment extensions that show a long snackbar with an undo action. The resource overload
 * resolves the string first, and nothing is shown unless the fragment's view lifecycle has reached
 * RESUMED.
 */
package com.fenlelia.messaging.core.common.ui.base.widget

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.fenlelia.messaging.core.R
import com.google.android.material.snackbar.Snackbar

fun Fragment.showSnackBar(message: Int, undoAction: Runnable? = null) {
    val messageText = context?.getString(message) ?: return
    showSnackBar(messageText, undoAction)
}

fun Fragment.showSnackBar(message: String, undoAction: Runnable? = null) {
    // Returns early when there is no view lifecycle owner, and also when the state is below
    // RESUMED.
    val hasStarted = viewLifecycleOwnerLiveData.value?.lifecycle
        ?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: return
    if (!hasStarted) {
        return
    }

    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
        .setAction(R.string.mc_undo_action, undoAction?.let { action ->
            View.OnClickListener { action.run() }
        })
        .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.mc_undo_color))
        .show()
}
