/*
 * Custom LinearLayout that inflates the contact-bar layout into itself and shows a phone button
 * and an email button for an agency. loadData copies the view model's phone and email into
 * lateinit fields, and the render steps and click listeners read those fields, so loadData must
 * run before any of them. Tapping phone passes the number to an injected PhoneCallDialNavigator,
 * with this view as the navigation source. Tapping email builds a send intent and opens a chooser.
 */
package com.zalsafen.lantevex.microsite.view.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.zalsafen.lantevex.base.enums.DeviceType
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.contact.databinding.DetailContactBarBinding
import com.zalsafen.lantevex.contact.ui.navigator.PhoneCallDialNavigator
import com.zalsafen.lantevex.microsite.R
import com.zalsafen.lantevex.microsite.view.model.AgencyContactBarViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.zalsafen.lantevex.base.R as RBase

class AgencyContactBarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), KoinComponent, NavigationAwareView {

    override val navigationContext: Context
        get() = context

    /**
     * Resolved lazily by Koin on first access, which is the first phone tap.
     */
    private val phoneCallDialNavigator: PhoneCallDialNavigator by inject()

    private val binding: DetailContactBarBinding

    private lateinit var phone: String
    private lateinit var email: String

    init {
        binding = DetailContactBarBinding.inflate(LayoutInflater.from(context), this, true)

        // Both buttons start hidden, so a button becomes visible only when loadData finds a value
        // for it.
        binding.contactBarPhone.visibility = View.GONE
        binding.contactBarMessage.visibility = View.GONE
    }

    fun loadData(agencyContactBar: AgencyContactBarViewModel) {
        phone = agencyContactBar.phone
        email = agencyContactBar.email

        // The bar shows if either value has non-whitespace text. For example, phone "  " and email
        // "x" show the bar with only the email button visible.
        if (phone.isNotBlank() || email.isNotBlank()) {
            renderData()
            binding.contactBar.visibility = View.VISIBLE
        } else {
            binding.contactBar.visibility = View.GONE
        }
    }

    private fun renderData() {
        renderMessage()
        if (phone.isNotBlank()) {
            binding.contactBarPhone.visibility = View.VISIBLE
            setOnClickActionsToPhoneButton()
            // On tablets the number is also written into the phone text view. On other devices
            // that text is not set here.
            if (isTabletDevice()) renderPhoneForTablet()
        } else {
            binding.contactBarPhone.visibility = View.GONE
        }
    }

    /**
     * Only reveals the email button. A blank email sets nothing here, so the button keeps its
     * current visibility.
     */
    private fun renderMessage() {
        if (email.isNotBlank()) {
            binding.contactBarMessage.visibility = View.VISIBLE
            setOnClickActionsToEmailButton()
        }
    }

    private fun isTabletDevice(): Boolean {
        // DeviceType decides from the integer resource value whether this is a tablet.
        return DeviceType.isTabletDevice(resources.getInteger(RBase.integer.DeviceType))
    }

    private fun renderPhoneForTablet() {
        binding.contactBarPhoneText.text = phone
    }

    private fun setOnClickActionsToPhoneButton() {
        binding.contactBarPhone.setOnClickListener {
            // The listener reads the phone field at tap time, so it dials the number from the
            // latest loadData call.
            phoneCallDialNavigator.open(this, phone)
        }
    }

    private fun setOnClickActionsToEmailButton() {
        binding.contactBarMessage.setOnClickListener {
            initializeIntentEmail()
        }
    }

    private fun initializeIntentEmail() {
        // The recipient goes into EXTRA_EMAIL as a one-element array, because that extra takes a
        // string array. The subject and body come from string resources. The body is converted
        // from HTML before it is added, and the chooser lets the user pick the sending app.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/html"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.MailMicrositeAsunto))
        val sourceBody: String = context.getString(R.string.MailMicrositeText)
        val body = sourceBody.fromHtmlCompat()
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        val agencyContactEmail = context.getString(R.string.agency_contact_intent_title_send_mail)
        context.startActivity(Intent.createChooser(emailIntent, agencyContactEmail))
    }
}
