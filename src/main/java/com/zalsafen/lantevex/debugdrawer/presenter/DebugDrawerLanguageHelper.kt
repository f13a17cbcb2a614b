/*
 * Gives the debug drawer access to the language use cases. It also holds a lazily built list of
 * every language constant and a coroutine scope on the main thread.
 */
package com.zalsafen.lantevex.debugdrawer.presenter

import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.language.domain.usecase.SwitchLanguageUseCase
import kotlinx.coroutines.MainScope

class DebugDrawerLanguageHelper(
    private val getLanguageUseCase: GetLanguageUseCase,
    private val switchLanguageUseCase: SwitchLanguageUseCase
) {

    /**
     * Lists every LantevexLanguage constant in declaration order.
     */
    private val languages by lazy { LantevexLanguage.values().toList() }

    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so a failing child coroutine does
     * not cancel its siblings.
     */
    private val scope = MainScope()

}
