/*
 * Calls a presenter makes on a contact bar: colours, phone visibility and text, bar visibility,
 * tablet check and message label.
 */
package com.zalsafen.lantevex.contact.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface ContactBarView : BasePresenter.View {
    fun setBackgroundColor()
    fun setHighlightColor()
    fun hidePhone()
    fun showPhone()
    fun showBar()
    fun renderPhoneForTablet(phone: String)
    fun isTabletDevice(): Boolean
    fun setExternalUrlText()
}
