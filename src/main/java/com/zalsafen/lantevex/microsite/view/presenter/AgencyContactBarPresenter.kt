/*
 * Presenter based on BasePresenter that holds a phone-dial navigator, an email-message navigator
 * and the contact-bar mapper as private constructor dependencies. It declares no methods of its
 * own.
 */
package com.zalsafen.lantevex.microsite.view.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.contact.ui.navigator.EmailMessageNavigator
import com.zalsafen.lantevex.contact.ui.navigator.PhoneCallDialNavigator
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyContactBarMapper

class AgencyContactBarPresenter(
    private val phoneCallDialNavigator: PhoneCallDialNavigator,
    private val emailMessageNavigator: EmailMessageNavigator,
    private val mapper: AgencyContactBarMapper
) : BasePresenter()
