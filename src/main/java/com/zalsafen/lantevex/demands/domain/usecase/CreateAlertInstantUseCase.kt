/*
 * Implements alert creation without doing any work: addDemand ignores its arguments and gives
 * execute a block that builds a fixed pair.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import com.fenlelia.realestate.domain.UseCase

class CreateAlertInstantUseCase : UseCase(), CreateAlertUseCase {

    override suspend fun addDemand(arguments: CreateAlertUseCase.Arguments): Pair<String, String> {
        return execute { Pair("", "") }
    }

}
