/*
 * The contract the benefits presenter calls to render a variant's content and to leave the screen.
 */
package com.zalsafen.lantevex.account.benefits.view.ui

import com.zalsafen.lantevex.account.benefits.view.model.BenefitsViewModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface BenefitsView : BasePresenter.View {
    fun bindViews(viewModel: BenefitsViewModel)

    fun goBack()
}
