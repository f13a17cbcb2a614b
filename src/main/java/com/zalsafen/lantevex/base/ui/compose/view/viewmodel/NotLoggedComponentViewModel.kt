/*
 * Declares a view model whose three BaseViewModel type arguments are all Nothing, holding an
 * AuthRouter given at construction.
 */
package com.zalsafen.lantevex.base.ui.compose.view.viewmodel

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.account.AuthRouter

@OpenClassOnDebug
class NotLoggedComponentViewModel(
    private val authRouter: AuthRouter
) : BaseViewModel<Nothing, Nothing, Nothing>()
