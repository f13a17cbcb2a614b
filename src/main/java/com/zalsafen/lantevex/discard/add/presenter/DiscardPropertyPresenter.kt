/*
 * Contract a discard view uses: bind itself, then request a discard with an optional callback that
 * defaults to doing nothing.
 */
package com.zalsafen.lantevex.discard.add.presenter

import com.zalsafen.lantevex.discard.add.view.DiscardPropertyView
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconViewModel

interface DiscardPropertyPresenter {
    fun bindView(view: DiscardPropertyView)
    fun discardProperty(discardIconViewModel: DiscardIconViewModel, applyDiscard: () -> Unit = {})
}
