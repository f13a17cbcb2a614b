/*
 * Hosts the contact form for a ContactViewModel passed in the launch intent and acts as the
 * ContactView for ContactPresenter. onCreate inflates the binding, wires the toolbar and the form,
 * binds itself to the presenter, and then initialises the presenter with the model. Presenter
 * callbacks drive the loading indicator and what happens after a send: a success alert that closes
 * itself after four seconds and finishes with RESULT_OK, or finishing the screen or notifying the
 * presenter when a message was sent. When the activity is already finishing, these callbacks log a
 * warning and show a toast instead.
 */
package com.zalsafen.lantevex.contact.ui.screen

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.databinding.ActivityContactBinding
import com.zalsafen.lantevex.contact.ui.model.ContactViewModel
import com.zalsafen.lantevex.contact.ui.presenter.ContactPresenter
import com.zalsafen.lantevex.contact.ui.view.ContactView

import org.koin.android.ext.android.inject

import timber.log.Timber

class ContactActivity : BaseActivity(), ContactView, ContactFormListener {

    private var binding: ActivityContactBinding? = null

    private val presenter: ContactPresenter by inject()
    /**
     * Read through ExtraDelegate under EXTRA_CONTACT, the same key that createIntent writes.
     */
    private val contactViewModel: ContactViewModel by ExtraDelegate(EXTRA_CONTACT)

    companion object {
        private const val EXTRA_CONTACT = "contact"

        // With a requestCode, the screen only starts when context is an Activity. Otherwise the
        // safe cast yields null and nothing opens.
        fun open(context: Context, contact: ContactViewModel, requestCode: Int? = null) {
            val intent = createIntent(context, contact)

            if (requestCode == null) {
                context.startActivity(intent)
            } else {
                (context as? Activity)?.startActivityForResult(intent, requestCode)
            }
        }

        fun createIntent(context: Context, contact: ContactViewModel): Intent {
            val intent = Intent(context, ContactActivity::class.java)
            intent.putExtra(EXTRA_CONTACT, contact)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }

        // initUI needs the binding set above. bindView comes before initialize so the presenter
        // already has its view when initialize runs.
        initUI()
        presenter.bindView(this)
        presenter.initialize(contactViewModel)
    }

    /**
     * Returns true for every item, so all menu events count as handled. Only the home button acts,
     * by finishing the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    private fun initUI() {
        binding?.apply {
            toolBarUikit.bind(this@ContactActivity)
            contactFormUikitViewComponent.apply {
                setContactFormListener(this@ContactActivity)
                initialize(contactViewModel, isFromDynamicFeature = true)
            }
        }
    }

    override fun getNavigationContext(): Context {
        return super.getNavigationContext()
    }

    // region View
    override fun contactSentSuccessfully() {
        if (!isFinishing) {
            val alert = createAlertContactSentSuccessfully()
            alert.show()
            setCountDownToClosingAlert(alert)
        } else {
            Timber.w("Error no Activity when show Alert Contact sent successfully")
            longToast(R.string.contact_send_ok)
        }
    }

    private fun setCountDownToClosingAlert(alert: AlertDialog) {
        // The one-second ticks do nothing. After 4000 ms onFinish closes the alert the same way
        // its button does, so the screen finishes with RESULT_OK even if the user never taps.
        object : CountDownTimer(4000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                onClickAlertButton(alert)
            }
        }.start()
    }

    /**
     * The dialog is not cancelable, so back or an outside tap cannot dismiss it. Only the button
     * or the countdown closes it.
     */
    private fun createAlertContactSentSuccessfully(): AlertDialog {
        return MaterialAlertDialogBuilder(this@ContactActivity, R.style.alertDialog)
            .setTitle(R.string.contact_send_ok)
            .setMessage(R.string.advertiser_response)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.DialogAddDemandBtn1)) { dialog, _ ->
                onClickAlertButton(dialog)
            }.create()
    }

    /**
     * Finishes without setting a result, unlike the alert path, which sets RESULT_OK.
     */
    override fun contactMessageNoUserSent() {
        if (!isFinishing) {
            presenter.onContactNoUserSentSuccessfully()
            finish()
        } else {
            Timber.w("Error no Activity when show Alert Contact sent successfully")
            longToast(R.string.contact_send_ok)
        }
    }

    /**
     * Only notifies the presenter and leaves the screen open.
     */
    override fun contactMessageUserSent() {
        if (!isFinishing) {
            presenter.onContactUserSentSuccessfully()
        } else {
            Timber.w("Error no Activity when show Alert Contact sent successfully")
            longToast(R.string.contact_send_ok)
        }
    }

    /**
     * Dismissing is skipped once the activity is destroyed, but the result is still set and the
     * screen still finishes.
     */
    override fun onClickAlertButton(dialog: DialogInterface?) {
        if (!isDestroyed) {
            dialog?.dismiss()
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showLoading() {
        binding?.apply {
            progressBarLayout.progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        binding?.apply {
            progressBarLayout.progressBar.visibility = View.GONE
        }
    }

    /**
     * Both error callbacks only log, and nothing is shown to the user.
     */
    override fun showGenericError() {
        Timber.w("Generic error")
    }

    override fun showInternetError() {
        Timber.w("Internet error")
    }
    // endregion
}
