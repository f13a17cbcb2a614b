/*
 * Wraps the view model's onNavToSettings as a no-argument function object that forwards each call.
 */
package com.fenlelia.lantevex.inbox.ui

import com.fenlelia.lantevex.inbox.viewmodel.InboxViewModel

internal class OnNavToSettings(private val viewModel: InboxViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onNavToSettings()
    }
}
