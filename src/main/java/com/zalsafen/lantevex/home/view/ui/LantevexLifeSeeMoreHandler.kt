package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter

/**
 * A callback with no arguments for the Lantevex Life see-more tap.
 */
internal class LantevexLifeSeeMoreHandler(private val presenter: NewHomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.onLantevexLifeSeeMorePressed()
    }
}
