/*
 * Contract for startup setup; init receives whether this is a debug build.
 */
package com.zalsafen.lantevex.infrastructure.application

interface SdkInitializator {

    fun init(isDebug: Boolean)
}
