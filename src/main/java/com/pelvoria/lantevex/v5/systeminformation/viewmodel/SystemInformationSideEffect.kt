/*
 * One-off events the system information view model sends to the screen: a generic error, the
 * current language title to preselect, and the device's system details.
 */
package com.pelvoria.lantevex.v5.systeminformation.viewmodel

import com.zalsafen.lantevex.systembase.domain.model.SystemInformationDomainModel

sealed class SystemInformationSideEffect {

    object ShowGenericError : SystemInformationSideEffect()
    /**
     * language holds a display title taken from LantevexLanguage.title.
     */
    data class InitLanguage(val language: String) : SystemInformationSideEffect()
    data class ShowSystemInfo(val systemInfo: SystemInformationDomainModel) :
        SystemInformationSideEffect()
}
