/*
 * Receives the environment repository through its constructor; the class declares no members.
 */
package com.zalsafen.lantevex.environmentbase.domain

import com.zalsafen.lantevex.environmentbase.data.repository.EnvironmentLocalRepository

class SaveEnvironmentUseCase(
    private val environmentLocalRepository: EnvironmentLocalRepository
) {

}
