package com.zalsafen.lantevex.microsite.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.contact.databinding.DetailContactBarUikitBinding
import com.zalsafen.lantevex.microsite.view.presenter.AgencyContactBarPresenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Custom LinearLayout that inflates the UI-kit contact-bar layout into itself at construction and
 * keeps its binding. It exposes its own context as navigationContext and obtains an
 * AgencyContactBarPresenter through Koin.
 */
class AgencyContactBarUikitComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), KoinComponent, NavigationAwareView {

    override val navigationContext: Context
        get() = context

    /**
     * Koin's inject is lazy, so the presenter is created only when first accessed.
     */
    private val presenter: AgencyContactBarPresenter by inject()

    private val binding: DetailContactBarUikitBinding =
        DetailContactBarUikitBinding.inflate(LayoutInflater.from(context), this, true)
}
