/*
 * Wraps presenter.onLastSearchSeeMorePressed as a no-argument function object for use as a () ->
 * Unit callback.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter

internal class LastSearchSeeMoreHandler(
    private val presenter: NewHomePresenter
) : () -> Unit {

    override fun invoke() {
        presenter.onLastSearchSeeMorePressed()
    }
}
