/*
 * Joins presenter-view and navigation contracts, adding a callback that receives the dialog whose
 * alert button was clicked.
 */
package com.zalsafen.lantevex.contact.ui.view

import android.content.DialogInterface

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView

interface ContactView : BasePresenter.View, NavigationAwareView {
    fun onClickAlertButton(dialogInterface: DialogInterface)
}
