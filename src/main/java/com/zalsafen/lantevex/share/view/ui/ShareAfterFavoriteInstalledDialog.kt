/*
 * Shows the share-after-favorite prompt as a Material alert dialog and acts as the passive view
 * for a ShareAfterFavoritePresenter, which Koin resolves with this context as its parameter. A
 * call to show binds this view to the presenter, stores the share model and then tells the
 * presenter the view is shown. render builds and displays the dialog. Its three buttons send the
 * checkbox state back to the presenter, and the presenter reacts through dismiss, the error toasts
 * or logout.
 */
package com.zalsafen.lantevex.share.view.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.pelvoria.lantevex.R
import com.pelvoria.lantevex.databinding.ViewShareAfterFavoriteBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.share.view.ShareAfterFavoriteView
import com.zalsafen.lantevex.share.view.presenter.ShareAfterFavoritePresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ShareAfterFavoriteInstalledDialog(private val context: Context) : ShareAfterFavoriteView, KoinComponent, ShareAfterFavoriteDialog {

    private val presenter: ShareAfterFavoritePresenter by inject { parametersOf(context) }
    /**
     * Set only in show, and read when the OK button is clicked, so a click on a dialog rendered
     * without a prior show would throw UninitializedPropertyAccessException.
     */
    private lateinit var iconShare: PropertyIconShareViewModel
    private var dialog: AlertDialog? = null

    override val navigationContext: Context get() = context

    /**
     * This is an unchecked cast, so the context must be a LifecycleOwner or reading this property
     * throws ClassCastException.
     */
    override val lifecycle: Lifecycle get() = (context as LifecycleOwner).lifecycle

    override fun show(iconShare: PropertyIconShareViewModel) {
        presenter.bindView(this)
        // Stored before onViewShown so that anything the presenter triggers from that call,
        // including render and a later OK click, sees the model already set.
        this.iconShare = iconShare
        presenter.onViewShown()
    }

    override fun render() {
        // Inflated with no parent because the dialog takes ownership of the root view through
        // setView.
        val binding = ViewShareAfterFavoriteBinding.inflate(LayoutInflater.from(context), null, false)
        dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .create()
        doBind(binding)
        dialog?.show()
    }

    override fun dismiss() {
        dialog?.dismiss()
    }

    override fun showGenericError() {
        context.longToast(R.string.generic_error)
    }

    override fun showInternetError() {
        context.longToast(R.string.common_no_connection_available)
    }

    /**
     * This is a safe cast, so when the context is not a BaseActivity the call does nothing.
     */
    override fun logout() {
        (context as? BaseActivity)?.logout()
    }

    private fun doBind(binding: ViewShareAfterFavoriteBinding) {
        with(binding) {
            // Cancel and close report the same outcome with the checkbox state, and only OK also
            // hands over the share model.
            shareAfterFavoriteButtonCancel.setOnClickListener {
                presenter.onClosed(shareAfterFavoriteCheck.isChecked)
            }
            shareAfterFavoriteButtonClose.setOnClickListener {
                presenter.onClosed(shareAfterFavoriteCheck.isChecked)
            }
            shareAfterFavoriteButtonOk.setOnClickListener {
                presenter.onShared(shareAfterFavoriteCheck.isChecked, iconShare)
            }
        }
    }
}
