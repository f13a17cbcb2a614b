/*
 * Holds the use cases for saving and reading the environment and for deleting the application
 * cache, plus the list of environment choices and a main-thread coroutine scope.
 */
package com.zalsafen.lantevex.debugdrawer.presenter

import com.zalsafen.lantevex.cache.domain.DeleteApplicationCacheUseCase
import com.zalsafen.lantevex.environmentbase.domain.GetEnvironmentUseCase
import com.zalsafen.lantevex.environmentbase.domain.SaveEnvironmentUseCase
import com.zalsafen.lantevex.environmentbase.domain.model.Environment
import kotlinx.coroutines.MainScope

class DebugDrawerEnvironmentPresenter(
    private val saveEnvironmentUseCase: SaveEnvironmentUseCase,
    private val getEnvironmentUseCase: GetEnvironmentUseCase,
    private val deleteApplicationCacheUseCase: DeleteApplicationCacheUseCase
) {

    /**
     * Built on first access from every Environment constant, in declaration order.
     */
    private val environments by lazy { Environment.values().asList() }
    private val scope = MainScope()
}
