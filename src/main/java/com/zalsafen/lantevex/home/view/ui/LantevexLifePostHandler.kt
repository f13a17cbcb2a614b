/*
 * Forwards a tapped LantevexLifePost and its position to the presenter unchanged, so a list item
 * can take this object as its (LantevexLifePost, Int) -> Unit callback.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifePost

internal class LantevexLifePostHandler(private val presenter: NewHomePresenter) :
    (LantevexLifePost, Int) -> Unit {

    override fun invoke(lantevexLifePost: LantevexLifePost, position: Int) {
        presenter.onLantevexLifePostPressed(lantevexLifePost, position)
    }
}
