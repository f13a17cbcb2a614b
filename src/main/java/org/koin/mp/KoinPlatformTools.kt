/*
 * Builds a fallback class name from a KClass hash code and generates random UUID strings to use as
 * identifiers.
 */
package org.koin.mp

import kotlin.reflect.KClass
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

fun KoinPlatformTools.getKClassDefaultName(kClass: KClass<*>): String = "KClass@${kClass.hashCode()}"

@OptIn(ExperimentalUuidApi::class)
fun KoinPlatformTools.generateId(): String = Uuid.random().toString()
