/*
 * Holds the use cases for reading and switching the app language, plus a lazily built list of
 * every language and a main-thread coroutine scope.
 */
package com.zalsafen.lantevex.debugdrawer.presenter

import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.language.domain.usecase.SwitchLanguageUseCase
import kotlinx.coroutines.MainScope

class DebugDrawerLanguagePresenter(
    private val getLanguageUseCase: GetLanguageUseCase,
    private val switchLanguageUseCase: SwitchLanguageUseCase
) {

    /**
     * Built once on first use; holds every LantevexLanguage constant in declaration order.
     */
    private val languages by lazy { LantevexLanguage.values().toList() }
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed child does not
     * cancel the others.
     */
    private val scope = MainScope()
}
