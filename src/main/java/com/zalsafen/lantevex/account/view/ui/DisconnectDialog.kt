/*
 * Shows a disconnect confirmation and, on confirm, hands the caller's callback to a
 * DisconnectPresenter that it binds itself to as the view. The presenter then reports failures
 * back through disconnectError or the two toast methods. The context is cast to LifecycleOwner for
 * getLifecycle and to BaseActivity for logout, so it must be an activity implementing both.
 */
package com.zalsafen.lantevex.account.view.ui

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.view.presenter.DisconnectPresenter
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.baseui.R as baseuiR
import org.koin.java.KoinJavaComponent

class DisconnectDialog(private val context: Context) : DisconnectView {


    /**
     * Not cancelable, so only the two buttons close it: the positive one starts the disconnect,
     * and the negative one just cancels without touching the presenter.
     */
    fun disconnectLantevex(onDisconnect: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.DisconnectConfirmTitle))
            .setMessage(context.getString(R.string.DisconnectConfirmMessage).fromHtmlCompat())
            .setCancelable(false)
            .setPositiveButton(
                context.getString(R.string.DisconnectConfirmBtnOK)
            ) { _, _ -> disconnect(onDisconnect) }
            .setNegativeButton(
                context.getString(R.string.DisconnectConfirmBtnKO)
            ) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /**
     * Throws ClassCastException if the context is not a LifecycleOwner.
     */
    override fun getLifecycle(): Lifecycle = (context as LifecycleOwner).lifecycle

    private fun disconnect(onDisconnect: () -> Unit) {
        // The presenter is resolved from Koin only when the user confirms, and the view is bound
        // before onDisconnect runs.
        val presenter = KoinJavaComponent.get<DisconnectPresenter>(DisconnectPresenter::class.java)
        presenter.bindView(this)
        presenter.onDisconnect(onDisconnect)
    }

    fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * The dialog is built with create() and has no buttons; only its title and message are set.
     */
    override fun disconnectError() {
        val dialog = MaterialAlertDialogBuilder(context).create()
        dialog.setTitle(context.getString(R.string.DisconnectConfirmTitle))
        dialog.setMessage(context.getString(R.string.DisconnectKO).fromHtmlCompat())
        dialog.show()
    }

    override fun showGenericError() {
        context.toast(R.string.DisconnectKO)
    }

    /**
     * A connectivity failure gets its own base UI message, unlike the generic DisconnectKO toast.
     */
    override fun showInternetError() {
        context.toast(baseuiR.string.connectionInternetFailedTitle)
    }
}
