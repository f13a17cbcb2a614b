/*
 * Shows an agency contact bar with message and phone buttons. loadData stores the phone and email,
 * hides the whole bar when both are blank, and otherwise shows only the buttons whose value is
 * non-blank. Click handlers read the stored fields when clicked, sending email through the
 * presenter and phone through the call launcher. loadData must run before any render or click,
 * because the lateinit fields are unset until then. On tablets the phone button also shows the
 * number as its text.
 */
package com.zalsafen.lantevex.propertyCard.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zalsafen.lantevex.base.R
import com.zalsafen.lantevex.base.enums.DeviceType
import com.zalsafen.lantevex.contact.ui.databinding.DetailContactBarUikitBinding
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.propertyCard.view.model.AgencyContactBarViewModel
import com.zalsafen.lantevex.propertyCard.view.presenter.AgencyContactBarPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AgencyContactBarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    private val binding = DetailContactBarUikitBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved lazily on first use, with this view's context passed as a Koin parameter.
     */
    private val presenter: AgencyContactBarPresenter by inject { parametersOf(context) }
    private val callPhoneLauncher: CallPhoneLauncher by inject()

    private lateinit var phone: String
    private lateinit var email: String

    fun loadData(agencyContactBar: AgencyContactBarViewModel) {
        phone = agencyContactBar.phone
        email = agencyContactBar.email

        // Whitespace counts as blank. For example, phone " " with email "" hides the bar, while
        // phone "123" with email "" shows only the phone button.
        if (phone.isBlank() && email.isBlank()){
            binding.contactBar.visibility = View.GONE
        }else{
            renderData()
            binding.contactBar.visibility = View.VISIBLE
        }
    }

    private fun renderData() {
        if (!email.isBlank()) {
            renderMessage()
        } else {
            binding.contactBarMessage.visibility = View.GONE
        }
        if (!phone.isBlank()) {
            renderPhone()
        } else {
            binding.contactBarPhone.visibility = View.GONE
        }
    }

    private fun renderMessage() {
        binding.contactBarMessage.visibility = View.VISIBLE
        setOnClickActionsToEmailButton()
    }

    private fun renderPhone() {
        binding.contactBarPhone.visibility = View.VISIBLE
        setOnClickActionsToPhoneButton()

        // On phones the button keeps whatever text it already has, and only tablets overwrite it
        // with the number.
        if (isTabletDevice()) {
            renderPhoneForTablet()
        }
    }

    private fun isTabletDevice() =
        DeviceType.isTabletDevice(resources.getInteger(R.integer.DeviceType))

    private fun renderPhoneForTablet() {
        binding.contactBarPhone.text = phone
    }

    private fun setOnClickActionsToPhoneButton() {
        binding.contactBarPhone.setOnClickListener {
            // Reads phone at click time, so a later loadData changes the number that is dialed.
            callPhoneLauncher.startFrom(context, phone)
        }
    }

    private fun setOnClickActionsToEmailButton() {
        binding.contactBarMessage.setOnClickListener {
            presenter.goToSendAgencyMessage(email)
        }
    }
}
