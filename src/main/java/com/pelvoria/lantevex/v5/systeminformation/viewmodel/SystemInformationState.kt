package com.pelvoria.lantevex.v5.systeminformation.viewmodel

sealed class SystemInformationState {

    /**
     * Titles follow LantevexLanguage.entries order; saveLanguage takes one of these back.
     */
    data class Loaded(val languagesList: List<String>) : SystemInformationState()
}
