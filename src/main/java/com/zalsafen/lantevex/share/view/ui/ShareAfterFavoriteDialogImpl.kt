/*
 * Shows an Android dialog that acts as the view for ShareAfterFavoritePresenter. The show method
 * binds this view, stores the share model and tells the presenter that the view is shown. The
 * render override inflates the layout, builds and shows a Material dialog, and wires its buttons
 * back to the presenter. Errors appear as long toasts.
 */
package com.zalsafen.lantevex.share.view.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.share.databinding.ViewShareAfterFavoriteBinding
import com.zalsafen.lantevex.share.view.ShareAfterFavoriteView
import com.zalsafen.lantevex.share.view.presenter.ShareAfterFavoritePresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ShareAfterFavoriteDialogImpl(
    private val context: Context,
) : ShareAfterFavoriteView, KoinComponent, ShareAfterFavoriteDialog {

    /**
     * Koin injects this lazily, passing the context as a parameter, so the first access happens in
     * show.
     */
    private val presenter: ShareAfterFavoritePresenter by inject { parametersOf(context) }

    private var dialog: AlertDialog? = null
    /**
     * The Ok listener reads this, so it must be set before that button is clicked; show sets it
     * before calling onViewShown.
     */
    private lateinit var iconShare: PropertyIconShareViewModel

    override fun show(iconShare: PropertyIconShareViewModel) {
        presenter.bindView(this)
        this.iconShare = iconShare
        presenter.onViewShown()
    }

    override fun render() {
        val binding = ViewShareAfterFavoriteBinding.inflate(LayoutInflater.from(context), null, false)
        // Each render builds a new dialog and replaces the reference, so dismiss only closes the
        // most recent one.
        dialog = MaterialAlertDialogBuilder(context).setView(binding.root).create()
        doBind(binding)
        dialog?.show()
    }

    override fun dismiss() {
        dialog?.dismiss()
    }

    override fun showGenericError() {
        context.longToast(R.string.error_generic_description)
    }

    override fun showInternetError() {
        context.longToast(R.string.connectionInternetFailed)
    }

    /**
     * The safe cast makes logout do nothing when the context is not a BaseActivity.
     */
    override fun logout() {
        (context as? BaseActivity)?.logout()
    }

    override val navigationContext: Context
        get() = context

    /**
     * The hard cast throws ClassCastException if the context is not a LifecycleOwner.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    /**
     * Cancel and close both report onClosed with the checkbox state, while Ok reports onShared
     * with that state and the stored model. None of the listeners dismisses the dialog itself.
     */
    private fun doBind(binding: ViewShareAfterFavoriteBinding) {
        binding.shareAfterFavoriteButtonCancel.setOnClickListener {
            presenter.onClosed(binding.shareAfterFavoriteCheck.isChecked)
        }
        binding.shareAfterFavoriteButtonClose.setOnClickListener {
            presenter.onClosed(binding.shareAfterFavoriteCheck.isChecked)
        }
        binding.shareAfterFavoriteButtonOk.setOnClickListener {
            presenter.onShared(binding.shareAfterFavoriteCheck.isChecked, iconShare)
        }
    }
}
