/*
 * Asks the user to confirm disconnecting. On confirmation it starts Google sign-out and hands the
 * rest of the work to a DisconnectPresenter fetched from Koin. The dialog also serves as the
 * presenter's view, so the presenter reports back through the error, toast, lifecycle and logout
 * members. The flow is confirm, then disconnect, which binds this view before asking the presenter
 * to disconnect.
 */
package com.zalsafen.lantevex.preferences.view.ui

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.preferences.R
import com.zalsafen.lantevex.preferences.presenter.DisconnectPresenter
import com.zalsafen.lantevex.preferences.presenter.DisconnectView
import org.koin.java.KoinJavaComponent

/**
 * context must be both a LifecycleOwner and a BaseActivity, because lifecycle and logout cast
 * it.
 */
class DisconnectDialog(
    private val context: Context,
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate,
) : DisconnectView {

    /**
     * The dialog cannot be dismissed by back press or an outside tap, so only the two buttons
     * close it, and only the positive one proceeds.
     */
    fun disconnectLantevex(onDisconnect: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.DisconnectConfirmTitle))
            .setMessage(context.getString(R.string.DisconnectConfirmMessage).fromHtmlCompat())
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.DisconnectConfirmBtnOK)) { _, _ ->
                disconnect(onDisconnect = onDisconnect)
            }
            .setNegativeButton(context.getString(R.string.DisconnectConfirmBtnKO)) { dialog, _ -> dialog.cancel() }
            .show()
    }

    private fun disconnect(onDisconnect: () -> Unit) {
        // The presenter is resolved at each confirmation instead of being held in a field.
        val disconnectPresenter: DisconnectPresenter = KoinJavaComponent.get(DisconnectPresenter::class.java)
        // Binding first lets the presenter call back into this view while onDisconnect runs.
        disconnectPresenter.bindView(this)
        // Sign-out is started before the presenter's work, and its result is not awaited here.
        googleSignInActivityDelegate.triggerSignOut(context)
        disconnectPresenter.onDisconnect(onDisconnect)
    }

    override fun disconnectError() {
        // Unlike the confirmation dialog, this one sets no buttons and leaves cancelable at the
        // builder default.
        MaterialAlertDialogBuilder(context).create().apply {
            setTitle(context.getString(R.string.DisconnectConfirmTitle))
            setMessage(context.getString(R.string.DisconnectKO).fromHtmlCompat())
            show()
        }
    }

    override fun showGenericError() {
        context.toast(R.string.DisconnectKO)
    }

    override fun showInternetError() {
        context.toast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    override fun logout() {
        (context as BaseActivity).logout()
    }
}
