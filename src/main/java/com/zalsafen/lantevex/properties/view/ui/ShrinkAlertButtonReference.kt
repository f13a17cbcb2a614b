/*
 * Function object that calls the create-alert button view model's shrink handler each time it is
 * invoked.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonViewModel

internal class ShrinkAlertButtonReference(
    private val viewModel: CreateAlertButtonViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onShrink()
    }
}
