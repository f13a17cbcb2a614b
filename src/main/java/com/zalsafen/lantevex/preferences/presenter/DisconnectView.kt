/*
 * View contract for reporting that a disconnect attempt failed.
 */
package com.zalsafen.lantevex.preferences.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface DisconnectView : BasePresenter.View {
    fun disconnectError()
}
