/*
 * Adds a disconnect-failure callback to the base presenter view contract.
 */
package com.zalsafen.lantevex.account.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface DisconnectView : BasePresenter.View {
    fun disconnectError()
}
