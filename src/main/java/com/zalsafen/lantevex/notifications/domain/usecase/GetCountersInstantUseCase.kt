/*
 * Returns zero counters on every call, running the constant through UseCase.execute.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase

class GetCountersInstantUseCase : UseCase(), GetCountersUseCase {
    override suspend fun getCounters(): Int = execute {
        0
    }
}
