/*
 * Declares the callbacks that a discard-property screen adds on top of the base presenter view
 * contract.
 */
package com.zalsafen.lantevex.discard.add.view

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface DiscardPropertyView : BasePresenter.View {
    fun discardPropertyClick()
    fun showTutorial()
    fun discardOk()
    fun discardError()
}
