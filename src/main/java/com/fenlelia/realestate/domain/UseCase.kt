package com.fenlelia.realestate.domain

/**
 * The use case base class, under the package its current callers import it from.
 */
typealias UseCase = com.zalsafen.lantevex.base.coroutines.UseCase
