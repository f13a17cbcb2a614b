/*
 * Wraps presenter.onEnterLantevexPressed as a no-argument function object for use as a () -> Unit
 * callback.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter

internal class EnterLantevexHandler(private val presenter: NewHomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.onEnterLantevexPressed()
    }
}
